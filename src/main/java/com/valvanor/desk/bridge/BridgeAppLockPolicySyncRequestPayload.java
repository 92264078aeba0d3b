/*
 * Wraps an app lock policy sync request as a JSON string paired with a
 * BridgeAppLockPolicySyncSignature, and converts it with kotlinx.serialization. Both elements are
 * required. The nested $serializer decodes canonicalPayloadJson as a plain string at index 0 and
 * the signature through that type's own nested serializer at index 1, then passes the seen mask to
 * the constructor, which rejects anything without both bits. Encoding writes both elements every
 * time, in index order.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeAppLockPolicySyncRequestPayload {
    public final String canonicalPayloadJson;
    public final BridgeAppLockPolicySyncSignature signature;
    public static final Companion Companion = new Companion();

    // Used by the serializer; each bit of seen marks an element that was decoded.
    public BridgeAppLockPolicySyncRequestPayload(int seen, String canonicalPayloadJson, BridgeAppLockPolicySyncSignature signature) {
        // Mask 3 needs bits 1 and 2. For example, seen 1 (only the JSON string was read) gives 1 &
        // 3 = 1, which is not 3, so it throws a missing field exception for signature.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.canonicalPayloadJson = canonicalPayloadJson;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppLockPolicySyncRequestPayload)) {
            return false;
        }
        BridgeAppLockPolicySyncRequestPayload bridgeAppLockPolicySyncRequestPayload = (BridgeAppLockPolicySyncRequestPayload) obj;
        if (!Intrinsics.areEqual(this.canonicalPayloadJson, bridgeAppLockPolicySyncRequestPayload.canonicalPayloadJson)) {
            return false;
        }
        // signature is compared through its own equals via areEqual, and the string is compared by
        // content.
        return Intrinsics.areEqual(this.signature, bridgeAppLockPolicySyncRequestPayload.signature);
    }

    @Override
    public final int hashCode() {
        // For example, a canonicalPayloadJson of "ab" hashes to 97*31 + 98 = 3105, so the result
        // is 3105*31 = 96255 plus the signature's hash. Neither field is null-checked here.
        return this.signature.hashCode() + (this.canonicalPayloadJson.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeAppLockPolicySyncRequestPayload(canonicalPayloadJson=" + this.canonicalPayloadJson + ", signature=" + this.signature + ")";
    }

    public static KSerializer<BridgeAppLockPolicySyncRequestPayload> serializer() { return BridgeAppLockPolicySyncRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppLockPolicySyncRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<BridgeAppLockPolicySyncRequestPayload> {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count is 2, and both elements are added as non-optional, which makes
            // mask 3 the required set.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppLockPolicySyncRequestPayload", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("canonicalPayloadJson", false);
            pluginGeneratedSerialDescriptor.addElement("signature", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The signature uses its nested $serializer directly rather than a lazy array. The
            // string uses the non-nullable StringSerializer, matching the plain
            // decodeStringElement call in deserialize.
            return new KSerializer[]{StringSerializer.INSTANCE, BridgeAppLockPolicySyncSignature.$serializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final BridgeAppLockPolicySyncRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String canonicalPayloadJson = null;
            BridgeAppLockPolicySyncSignature signature = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // -1 ends the loop. Index 0 reads the string, index 1 reads the signature, and any
                // other index throws UnknownFieldException.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    canonicalPayloadJson = input.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // The previous signature is passed in. If index 1 repeats, it is decoded again
                    // and bit 2 is set again.
                    signature = (BridgeAppLockPolicySyncSignature) input.decodeSerializableElement(serialDescriptor, 1, BridgeAppLockPolicySyncSignature.$serializer.INSTANCE, signature);
                    seen |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            return new BridgeAppLockPolicySyncRequestPayload(seen, canonicalPayloadJson, signature);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAppLockPolicySyncRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // There are no default checks here: both elements are always written, since a decoder
            // given only one of them would fail the mask 3 check.
            output.encodeStringElement(serialDescriptor, 0, value.canonicalPayloadJson);
            output.encodeSerializableElement(serialDescriptor, 1, BridgeAppLockPolicySyncSignature.$serializer.INSTANCE, value.signature);
            output.endStructure(serialDescriptor);
        }
    }
}

/*
 * Carries the AuthClearReason for an access-token clear event and maps it to and from
 * kotlinx.serialization formats. Callers build it with the one-argument constructor, which rejects
 * null. The nested $serializer instead reads element 'reason' at index 0 and rebuilds the object
 * through the bitmask constructor. That constructor throws when the reason never arrived, so
 * decoding fails rather than producing an instance without it. The enum serializer comes from a
 * lazily resolved entry in the static array.
 */
package com.valvanor.desk.bridge;

import app.bridge2.AuthClearReason;
import app.bridge2.EnumSerializerSupplier;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAuthAccessTokenClearEventPayload {
    public static final Companion Companion = new Companion();
    /**
     * This is the lazily resolved serializer for the reason enum. In PUBLICATION mode, concurrent
     * first reads may each run the supplier, and the first value is kept.
     */
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(9))};
    public final AuthClearReason reason;

    // Bit n of seenFields is set when element n was present in the decoded input.
    public BridgeAuthAccessTokenClearEventPayload(int seenFields, AuthClearReason reason) {
        // Mask 1 is the required reason element. A seenFields of 0 from an empty payload fails
        // this check and raises the missing-field exception.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            // This ends the branch abruptly, so Java treats the final reason field as assigned on
            // every path that continues.
            throw null;
        }
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BridgeAuthAccessTokenClearEventPayload) {
            // Enum constants are singletons, so they are compared by reference.
            return this.reason == ((BridgeAuthAccessTokenClearEventPayload) obj).reason;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The enum hash is identity-based: consistent within one JVM run, but not across runs.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeAuthAccessTokenClearEventPayload(reason=" + this.reason + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAuthAccessTokenClearEventPayload", $serializer, 1);
            // The false flag marks reason required. Being the only element, it gets index 0.
            generatedDescriptor.addElement("reason", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) BridgeAuthAccessTokenClearEventPayload.serializers[0].getValue()};
        }

        @Override
        public final BridgeAuthAccessTokenClearEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] fieldSerializers = BridgeAuthAccessTokenClearEventPayload.serializers;
            boolean decoding = true;
            int seenFields = 0;
            AuthClearReason reason = null;
            while (decoding) {
                // A return of -1 means the decoder has no more elements. Only index 0 is accepted;
                // anything else raises UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The prior value is passed in, so a repeated key replaces the earlier reason.
                    reason = (AuthClearReason) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) fieldSerializers[0].getValue(), reason);
                    seenFields |= 1;
                }
            }
            input.endStructure(serialDescriptor);
            return new BridgeAuthAccessTokenClearEventPayload(seenFields, reason);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeAuthAccessTokenClearEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The reason is written unconditionally because it has no default.
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) BridgeAuthAccessTokenClearEventPayload.serializers[0].getValue(), value.reason);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAuthAccessTokenClearEventPayload) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * The static accessor and the companion accessor return the same serializer singleton.
     */
    public static KSerializer<BridgeAuthAccessTokenClearEventPayload> serializer() { return BridgeAuthAccessTokenClearEventPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAuthAccessTokenClearEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public BridgeAuthAccessTokenClearEventPayload(AuthClearReason reason) {
        // Null is rejected with an exception before assignment, so this path cannot store a null
        // reason.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }
}

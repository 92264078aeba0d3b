/*
 * Carries the outcome of an OAuth callback: the intent id it belongs to, a status value and an
 * optional account handle. Decoding goes through $serializer.deserialize, which marks each element
 * read in a bit mask and passes the mask to the mask constructor. That constructor throws unless
 * intentId and status were both read, and leaves accountHandle null when it was absent. serialize
 * always writes intentId and status, and writes accountHandle only when it is non-null or defaults
 * are requested. Both directions take the status serializer from the shared, lazily built
 * fieldSerializers slot.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.bridge2.OAuthCallbackStatus;
import app.bridge2.SerializerProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class BridgeOAuthCallbackEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeOAuthCallbackEventPayload> serializer() { return BridgeOAuthCallbackEventPayload.$serializer.INSTANCE; }
    /**
     * Only slot 1 (status) has a Lazy serializer, supplied by SerializerProvider(9). Slots 0 and 2
     * stay null because the string serializers are referenced directly. PUBLICATION mode means one
     * published instance is shared after first access.
     */
    public static final Lazy[] fieldSerializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(9)), null};
    public final String intentId;
    public final OAuthCallbackStatus status;
    public final String accountHandle;

    public static final class Companion {
        public final KSerializer<BridgeOAuthCallbackEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * For example, reading intentId and status but no accountHandle gives mask 3. The check 3 & 3
     * = 3 passes and bit 4 is clear, so accountHandle is null. An explicit null on the wire sets
     * bit 4 and also stores null, so both inputs give equal objects.
     */
    public BridgeOAuthCallbackEventPayload(int seenMask, String intentId, OAuthCallbackStatus status, String accountHandle) {
        // intentId and status are required; accountHandle defaults to null.
        if (3 != (seenMask & 3)) {
            // Throws MissingFieldException listing which of intentId and status are missing; the
            // throw null below just ends the branch.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.intentId = intentId;
        this.status = status;
        if ((seenMask & 4) == 0) {
            this.accountHandle = null;
        } else {
            this.accountHandle = accountHandle;
        }
    }

    /**
     * Builds an instance directly and null-checks intentId. accountHandle may be null, while
     * status is expected to be non-null because hashCode dereferences it.
     */
    public BridgeOAuthCallbackEventPayload(String intentId, OAuthCallbackStatus status, String accountHandle) {
        Intrinsics.checkNotNullParameter(intentId, "intentId");
        this.intentId = intentId;
        this.status = status;
        this.accountHandle = accountHandle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeOAuthCallbackEventPayload)) {
            return false;
        }
        BridgeOAuthCallbackEventPayload bridgeOAuthCallbackEventPayload = (BridgeOAuthCallbackEventPayload) obj;
        // status is compared by reference with ==, and the other two by content via areEqual,
        // which treats two null account handles as equal.
        return Intrinsics.areEqual(this.intentId, bridgeOAuthCallbackEventPayload.intentId) && this.status == bridgeOAuthCallbackEventPayload.status && Intrinsics.areEqual(this.accountHandle, bridgeOAuthCallbackEventPayload.accountHandle);
    }

    @Override
    public final int hashCode() {
        // Equivalent to (intentId*31 + status)*31 + accountHandle, with a null account handle
        // contributing 0.
        int hash = (this.status.hashCode() + (this.intentId.hashCode() * 31)) * 31;
        String accountHandle = this.accountHandle;
        return hash + (accountHandle == null ? 0 : accountHandle.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeOAuthCallbackEventPayload(intentId=");
        sb.append(this.intentId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", accountHandle=");
        return sb.append(this.accountHandle).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Declares three elements, and only accountHandle is flagged optional. These indices 0
            // to 2 are the ones deserialize and serialize branch on.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeOAuthCallbackEventPayload", $serializer, 3);
            serialDescriptor.addElement("intentId", false);
            serialDescriptor.addElement("status", false);
            serialDescriptor.addElement("accountHandle", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns serializers in descriptor order: a plain string for intentId, the lazily
            // built status serializer, and a nullable string so accountHandle can carry an
            // explicit null.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) BridgeOAuthCallbackEventPayload.fieldSerializers[1].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeOAuthCallbackEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] serializers = BridgeOAuthCallbackEventPayload.fieldSerializers;
            String intentId = null;
            OAuthCallbackStatus status = null;
            String accountHandle = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                // -1 finishes the loop. Any index above 2 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    intentId = input.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // The status read so far is passed as the previous value to the serializer
                    // taken from the Lazy slot.
                    status = (OAuthCallbackStatus) input.decodeSerializableElement(serialDescriptor, 1, (KSerializer) serializers[1].getValue(), status);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    // The nullable decode accepts an explicit null here, and bit 4 is set even
                    // though the stored value is null.
                    accountHandle = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, accountHandle);
                    seenMask |= 4;
                }
            }
            input.endStructure(serialDescriptor);
            // The mask is validated only here, after the whole structure has been read and closed.
            return new BridgeOAuthCallbackEventPayload(seenMask, intentId, status, accountHandle);
        }

        public final void serialize(Encoder encoder, BridgeOAuthCallbackEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.intentId);
            output.encodeSerializableElement(serialDescriptor, 1, (KSerializer) BridgeOAuthCallbackEventPayload.fieldSerializers[1].getValue(), value.status);
            // A null accountHandle is omitted unless the format encodes defaults. Either way
            // decoding yields null, so the value round-trips.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.accountHandle != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.accountHandle);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped overload that casts and delegates, so an argument of the wrong type throws
            // ClassCastException.
            serialize(encoder, (BridgeOAuthCallbackEventPayload) obj);
        }
    }
}

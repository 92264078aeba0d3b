/*
 * Carries a cancel request that names a target correlation id and an UploadCancelReason, with the
 * reason defaulting to UploadCancelReason.user. The reason's serializer lives in the static
 * $childSerializers array as a lazily created value; deserialize, serialize and childSerializers()
 * all read it at index 1. Decoding records the keys present in a bitmask, and the constructor
 * enforces the id and supplies the default reason. Encoding always writes the id and omits the
 * reason when it is user, unless the encoder asks for defaults.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.SerializerProvider;
import app.bridge2.UploadCancelReason;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeUploadCancelRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeUploadCancelRequestPayload> serializer() { return BridgeUploadCancelRequestPayload.$serializer.INSTANCE; }
    /**
     * Indexed by element position: slot 0 is null because the id uses StringSerializer directly,
     * and slot 1 holds the reason serializer.
     */
    public static final Lazy[] $childSerializers;
    public final String targetCorrelationId;
    public final UploadCancelReason reason;

    static {
        Lazy[] childSerializers = new Lazy[2];
        childSerializers[0] = null;
        // PUBLICATION lets concurrent first readers each run the provider, but every reader gets
        // the first value stored.
        childSerializers[1] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(18));
        $childSerializers = childSerializers;
    }

    /**
     * Bit 0 of seen is targetCorrelationId (required) and bit 1 is reason (optional). For example,
     * seen = 1 sets reason to user, seen = 3 keeps the decoded reason, and seen = 0 or 2 throws.
     */
    public BridgeUploadCancelRequestPayload(int seen, String targetCorrelationId, UploadCancelReason reason) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Never reached, because the call above always throws; it only ends the branch.
            throw null;
        }
        this.targetCorrelationId = targetCorrelationId;
        if ((seen & 2) == 0) {
            // Fills the default when no reason key was read, so decoded objects without one hold
            // user rather than null.
            this.reason = UploadCancelReason.user;
        } else {
            this.reason = reason;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BridgeUploadCancelRequestPayload)) {
            return false;
        }
        BridgeUploadCancelRequestPayload bridgeUploadCancelRequestPayload = (BridgeUploadCancelRequestPayload) object;
        if (!Intrinsics.areEqual(this.targetCorrelationId, bridgeUploadCancelRequestPayload.targetCorrelationId)) {
            return false;
        }
        // reason is compared by identity, not through Intrinsics.areEqual.
        return this.reason == bridgeUploadCancelRequestPayload.reason;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * id hash + reason hash with int wraparound. It uses the same two fields as
        // equals, so equal objects hash equally.
        return this.reason.hashCode() + (this.targetCorrelationId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeUploadCancelRequestPayload(targetCorrelationId=" + this.targetCorrelationId + ", reason=" + this.reason + ")";
    }

    public static final class Companion {
        public final KSerializer<BridgeUploadCancelRequestPayload> serializer() {
            // Returns the same INSTANCE as the static serializer().
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE is set before the static block below runs, so the descriptor gets a non-null
         * owner.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUploadCancelRequestPayload", INSTANCE, 2);
            serialDesc.addElement("targetCorrelationId", false);
            // true marks reason optional, matching the default applied in the constructor; the id
            // is required.
            serialDesc.addElement("reason", true);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeUploadCancelRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The array is read once up front; the lazy reason serializer is forced only when a
            // reason key actually appears.
            Lazy[] childSerializers = BridgeUploadCancelRequestPayload.$childSerializers;
            UploadCancelReason reason = null;
            String targetCorrelationId = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends decoding, 0 is the id, 1 is the reason, and any other index throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    targetCorrelationId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index != 1) {
                    throw new UnknownFieldException(index);
                } else {
                    // The first reason read here creates the serializer through the lazy holder; a
                    // repeated key overwrites the earlier reason.
                    reason = (UploadCancelReason) input.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), reason);
                    seen |= 2;
                }
            }
            input.endStructure(descriptor);
            // An absent id is detected inside the constructor, which throws MissingFieldException
            // from this call.
            return new BridgeUploadCancelRequestPayload(seen, targetCorrelationId, reason);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeUploadCancelRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The id has no default and is written unconditionally.
            output.encodeStringElement(descriptor, 0, value.targetCorrelationId);
            // The reason is only written when it differs from its default or defaults are encoded
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.reason != UploadCancelReason.user) {
                // Example: under default Json settings a reason of user yields only the id key,
                // while any other reason is written here using the lazily created serializer.
                output.encodeSerializableElement(descriptor, 1, (KSerializer) BridgeUploadCancelRequestPayload.$childSerializers[1].getValue(), value.reason);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts before delegating; an argument of any other type throws ClassCastException.
            serialize(encoder, (BridgeUploadCancelRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = BridgeUploadCancelRequestPayload.$childSerializers;
            // Element 0 is served by StringSerializer instead of the array, whose slot 0 is null;
            // calling getValue on that slot would throw NullPointerException.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue()};
        }
    }
}

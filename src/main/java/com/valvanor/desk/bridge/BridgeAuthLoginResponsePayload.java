/*
 * Holds a required status string and an optional message that defaults to null. Decoding marks the
 * fields seen in seenMask, and the mask constructor rejects input without a status and stores null
 * for a missing message. Encoding always writes status and writes message only when it is non-null
 * or the format asks for defaults. The one-argument and two-argument constructors build values in
 * code without a mask.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class BridgeAuthLoginResponsePayload {
    public static final Companion Companion = new Companion();
    public final String message;
    public final String status;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload", INSTANCE, 2);
            // status (index 0) is required, and message (index 1) is optional.
            generatedDescriptor.addElement("status", false);
            generatedDescriptor.addElement("message", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // message uses a nullable string serializer, so an explicit null on the wire is
            // accepted.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final BridgeAuthLoginResponsePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String status = null;
            boolean reading = true;
            String message = null;
            int seenMask = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    status = input.decodeStringElement(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // Passes the message decoded so far as the old value, which matters only if
                    // the element repeats.
                    message = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, message);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The arguments go in the order (status, mask, message); the constructor performs the
            // required-field check.
            return new BridgeAuthLoginResponsePayload(status, seenMask, message);
        }

        public final void serialize(Encoder encoder, BridgeAuthLoginResponsePayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.status);
            // A null message is left out by default, which the decoder turns back into null
            // because bit 2 stays unset.
            if (output.shouldEncodeElementDefault(desc, 1) || value.message != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.message);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeAuthLoginResponsePayload) o);
        }
    }

    public static KSerializer<BridgeAuthLoginResponsePayload> serializer() { return BridgeAuthLoginResponsePayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAuthLoginResponsePayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; status is required, message is optional.
    public BridgeAuthLoginResponsePayload(String status, int seenMask, String message) {
        // Only bit 1 (status) is required; for example, a mask of 2 (message alone) gives 2 & 1 =
        // 0 and throws MissingFieldException.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // Ends the branch so the final fields need no assignment on this path; it runs only if
            // the call above returns.
            throw null;
        }
        this.status = status;
        if ((seenMask & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    /**
     * Produces the same value as decoding input that has a status but no message.
     */
    public BridgeAuthLoginResponsePayload(String status) {
        this.status = status;
        this.message = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAuthLoginResponsePayload)) {
            return false;
        }
        BridgeAuthLoginResponsePayload bridgeAuthLoginResponsePayload = (BridgeAuthLoginResponsePayload) obj;
        if (!Intrinsics.areEqual(this.status, bridgeAuthLoginResponsePayload.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, bridgeAuthLoginResponsePayload.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes status*31 plus the message hash, where a null message contributes 0.
        int hash = this.status.hashCode() * 31;
        String message = this.message;
        return hash + (message == null ? 0 : message.hashCode());
    }

    @Override
    public final String toString() {
        return "BridgeAuthLoginResponsePayload(status=" + this.status + ", message=" + this.message + ")";
    }

    /**
     * Stores both values as given; message may be null.
     */
    public BridgeAuthLoginResponsePayload(String status, String message) {
        this.status = status;
        this.message = message;
    }
}

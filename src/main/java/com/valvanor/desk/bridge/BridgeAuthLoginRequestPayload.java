/*
 * Holds two strings, reason and mode, that are both optional on the wire, with defaults "user" and
 * "auto". Decoding records the fields present in seenMask, and the constructor fills in the
 * default for any field whose bit is unset. Encoding skips a field equal to its default unless the
 * format asks for defaults. As a result, an all-default value is written as an empty structure and
 * decodes back equal to the original.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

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

public final class BridgeAuthLoginRequestPayload {
    public static final Companion Companion = new Companion();
    public final String mode;
    public final String reason;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // reason is index 0 and mode is index 1; both are marked optional, so an input lacking
            // either still decodes.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAuthLoginRequestPayload", INSTANCE, 2);
            generatedDescriptor.addElement("reason", true);
            generatedDescriptor.addElement("mode", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both elements use the plain non-nullable string serializer, so neither field accepts
            // null on the wire.
            return new KSerializer[]{stringSerializer, stringSerializer};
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
        public final BridgeAuthLoginRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String reason = null;
            boolean reading = true;
            int seenMask = 0;
            String mode = null;
            while (reading) {
                // The loop reads until -1; an index above 1 raises UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    reason = input.decodeStringElement(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    mode = input.decodeStringElement(desc, 1);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The argument order is (reason, mask, mode), which differs from the field declaration
            // order.
            return new BridgeAuthLoginRequestPayload(reason, seenMask, mode);
        }

        public final void serialize(Encoder encoder, BridgeAuthLoginRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // The comparison is by value: reason "user" is skipped when defaults are off, while
            // any other string, for example "x", is written.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.reason, "user")) {
                output.encodeStringElement(desc, 0, value.reason);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.mode, "auto")) {
                output.encodeStringElement(desc, 1, value.mode);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeAuthLoginRequestPayload) o);
        }
    }

    public static KSerializer<BridgeAuthLoginRequestPayload> serializer() { return BridgeAuthLoginRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAuthLoginRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Fields whose bit is missing from seenMask take their defaults.
    public BridgeAuthLoginRequestPayload(String reason, int seenMask, String mode) {
        // Example: a mask of 2 (only mode seen) gives reason "user" and the decoded mode, and a
        // mask of 0 gives "user" and "auto".
        this.reason = (seenMask & 1) == 0 ? "user" : reason;
        if ((seenMask & 2) == 0) {
            this.mode = "auto";
        } else {
            this.mode = mode;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAuthLoginRequestPayload)) {
            return false;
        }
        BridgeAuthLoginRequestPayload bridgeAuthLoginRequestPayload = (BridgeAuthLoginRequestPayload) obj;
        if (!Intrinsics.areEqual(this.reason, bridgeAuthLoginRequestPayload.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, bridgeAuthLoginRequestPayload.mode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as reason*31 + mode, so swapping the two values usually changes
        // the hash.
        return this.mode.hashCode() + (this.reason.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeAuthLoginRequestPayload(reason=" + this.reason + ", mode=" + this.mode + ")";
    }
}

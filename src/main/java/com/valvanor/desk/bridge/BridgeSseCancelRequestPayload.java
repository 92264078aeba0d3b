/*
 * Holds a single required string, correlationId, and converts it to and from a
 * kotlinx.serialization structure. The nested $serializer keeps one descriptor with that field at
 * index 0. Its serialize method writes the field, and its deserialize method reads it and hands a
 * bitmask of decoded fields to the mask-taking constructor. That constructor throws when the field
 * was never read, so an object built by decoding always carries a correlationId. The static
 * serializer(), Companion.serializer() and $serializer.INSTANCE all lead to the same serializer
 * object.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeSseCancelRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeSseCancelRequestPayload> serializer() { return BridgeSseCancelRequestPayload.$serializer.INSTANCE; }
    /**
     * The payload's only state; it is assigned once in the constructor and used by equals,
     * hashCode and toString.
     */
    public final String correlationId;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The element count of 1 must equal the number of addElement calls, and index 0 is the
            // position that both serialize and deserialize use for correlationId.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeSseCancelRequestPayload", INSTANCE, 1);
            // Flagged non-optional, so the constructor insists on bit 1 in the mask.
            generatedDescriptor.addElement("correlationId", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order, so index 0 maps to the string
            // serializer.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final BridgeSseCancelRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Remains 0 when the input lacks correlationId, which makes the constructor throw
            // rather than keep the null left in correlationId.
            int seenMask = 0;
            String correlationId = null;
            while (reading) {
                // The loop ends on -1. Any index other than 0 throws UnknownFieldException
                // rather than being ignored.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    correlationId = input.decodeStringElement(serialDescriptor, 0);
                    // Plain assignment works because bit 1 is the only bit this payload uses.
                    seenMask = 1;
                }
            }
            // The structure is closed before construction, so a missing-field failure is raised
            // only after the decoder has finished reading it.
            input.endStructure(serialDescriptor);
            return new BridgeSseCancelRequestPayload(seenMask, correlationId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeSseCancelRequestPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // correlationId is written every time, because there is no default that could let it
            // be skipped.
            output.encodeStringElement(serialDescriptor, 0, payload.correlationId);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Routes the untyped call to the typed overload; any other type fails the cast with
            // ClassCastException.
            serialize(encoder, (BridgeSseCancelRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeSseCancelRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeSseCancelRequestPayload(int seenMask, String correlationId) {
        // Example: seenMask 1 keeps correlationId, while seenMask 0 goes to
        // throwMissingFieldException, which names correlationId from the descriptor.
        if (1 == (seenMask & 1)) {
            this.correlationId = correlationId;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line only ends the branch without
            // assigning the final field.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeSseCancelRequestPayload)) {
            return false;
        }
        BridgeSseCancelRequestPayload other = (BridgeSseCancelRequestPayload) obj;
        return Intrinsics.areEqual(this.correlationId, other.correlationId);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on correlationId directly, relying on it being non-null, as it is when it
        // comes from decodeStringElement through the mask check.
        return this.correlationId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("BridgeSseCancelRequestPayload(correlationId=").append(this.correlationId).append(")").toString();
    }
}

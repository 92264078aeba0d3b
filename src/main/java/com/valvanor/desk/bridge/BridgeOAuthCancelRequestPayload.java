/*
 * Holds a single required string, intentId, and converts it to and from a kotlinx.serialization
 * structure. The nested $serializer owns one shared descriptor listing that field. Its serialize
 * method writes the field, and its deserialize method reads it back and passes a bitmask of
 * decoded fields to the mask-taking constructor. That constructor rejects input lacking intentId
 * before any object exists, so every instance built by decoding has the field set. The static
 * serializer(), Companion.serializer() and $serializer.INSTANCE all return the same singleton.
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

public final class BridgeOAuthCancelRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * Static entry point matching Companion.serializer(); both return $serializer.INSTANCE, so
     * callers get the same serializer whichever they use.
     */
    public static KSerializer<BridgeOAuthCancelRequestPayload> serializer() { return BridgeOAuthCancelRequestPayload.$serializer.INSTANCE; }
    /**
     * Only state of the payload; it is set once in the constructor and read by equals, hashCode
     * and toString.
     */
    public final String intentId;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The element count of 1 must match the addElement calls below, and element index 0 is
            // the position that serialize and deserialize use for intentId.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeOAuthCancelRequestPayload", INSTANCE, 1);
            // The false flag marks intentId as not optional, which is why the constructor demands
            // bit 1 in the mask.
            generatedDescriptor.addElement("intentId", false);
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
        public final BridgeOAuthCancelRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String intentId = null;
            boolean reading = true;
            // Stays 0 if the input never supplies intentId, which makes the constructor throw
            // instead of storing the null still held in intentId.
            int seenMask = 0;
            while (reading) {
                // Reading stops only when the index is -1. Any index other than 0 throws
                // UnknownFieldException rather than being skipped.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    intentId = input.decodeStringElement(serialDescriptor, 0);
                    // Assigning 1 rather than ORing is enough here because bit 1 is the only bit
                    // this payload has.
                    seenMask = 1;
                }
            }
            // The structure opened by beginStructure is closed before the object is built, so a
            // constructor failure happens after the decoder has finished this structure.
            input.endStructure(serialDescriptor);
            return new BridgeOAuthCancelRequestPayload(seenMask, intentId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeOAuthCancelRequestPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // intentId is always written, because there is no default value that could be skipped.
            output.encodeStringElement(serialDescriptor, 0, payload.intentId);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped interface method to the typed overload; a value of another type
            // fails the cast with ClassCastException.
            serialize(encoder, (BridgeOAuthCancelRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeOAuthCancelRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeOAuthCancelRequestPayload(int seenMask, String intentId) {
        // Example: seenMask 1 keeps intentId, while seenMask 0 reaches throwMissingFieldException,
        // which reports intentId as missing using the descriptor's element names.
        if (1 == (seenMask & 1)) {
            this.intentId = intentId;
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
        if (!(obj instanceof BridgeOAuthCancelRequestPayload)) {
            return false;
        }
        BridgeOAuthCancelRequestPayload other = (BridgeOAuthCancelRequestPayload) obj;
        return Intrinsics.areEqual(this.intentId, other.intentId);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on intentId directly, so it relies on the field being non-null, as it is
        // when the object comes from decodeStringElement through the mask check.
        return this.intentId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("BridgeOAuthCancelRequestPayload(intentId=").append(this.intentId).append(")").toString();
    }
}

/*
 * Carries the single correlation id of a cancel request and converts it to and from any
 * kotlinx.serialization format. The nested $serializer holds a one-element descriptor. deserialize
 * reads elements by index until the decoder signals the end, records each element it saw in a bit
 * mask and hands that mask to the constructor, which throws if correlationId was never read.
 * serialize writes the one element back out, and both serializer() entry points return the same
 * shared $serializer instance.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAiProviderCancelRequestPayload {

    public static final Companion Companion = new Companion();

    public final String correlationId;

    public static final class $serializer implements GeneratedSerializer<BridgeAiProviderCancelRequestPayload> {

        /**
         * Single shared serializer, built in the static block below together with the descriptor;
         * the constructor's missing-field path reads the descriptor through it.
         */
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The descriptor is named with the fully qualified class name and declares one
            // element; the false flag marks correlationId as not optional, so the missing-field
            // check treats it as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAiProviderCancelRequestPayload", instance, 1);
            pluginGeneratedSerialDescriptor.addElement("correlationId", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeAiProviderCancelRequestPayload deserialize(Decoder decoder) {
            String correlationId = null;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            // Every element read below goes through this composite decoder, and endStructure
            // closes it after the loop.
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                // Indices arrive in whatever order the decoder yields them; -1 means no more
                // elements, so input with no fields ends the loop at once with seenMask still 0.
                int index = composite.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else {
                    // The descriptor has only index 0, so any other index the decoder returns is
                    // rejected rather than skipped.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    correlationId = composite.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                }
            }
            composite.endStructure(serialDesc);
            // Validation is left to the mask constructor: for example, empty input gives seenMask
            // 0, and 0 & 1 is not 1, so it throws a missing-field exception.
            return new BridgeAiProviderCancelRequestPayload(seenMask, correlationId);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAiProviderCancelRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.correlationId);
            output.endStructure(serialDesc);
        }
    }

    public static KSerializer<BridgeAiProviderCancelRequestPayload> serializer() { return BridgeAiProviderCancelRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAiProviderCancelRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only correlationId decides equality, matching hashCode below.
        return (other instanceof BridgeAiProviderCancelRequestPayload) && Intrinsics.areEqual(this.correlationId, ((BridgeAiProviderCancelRequestPayload) other).correlationId);
    }

    @Override
    public final int hashCode() {
        return this.correlationId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("BridgeAiProviderCancelRequestPayload(correlationId=").append(this.correlationId).append(")").toString();
    }

    // seenMask holds one bit per field found in the input; correlationId is required
    public BridgeAiProviderCancelRequestPayload(int seenMask, String correlationId) {
        // Bit 0 stands for correlationId; since this is the class's only constructor, a direct
        // caller must pass a mask with that bit set, e.g. 1.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingField does not return
            throw null;
        }
        this.correlationId = correlationId;
    }
}

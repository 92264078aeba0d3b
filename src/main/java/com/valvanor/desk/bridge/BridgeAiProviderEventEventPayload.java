/*
 * Carries three required strings, correlationId, kind and data, and converts them to and from any
 * kotlinx.serialization format. The nested $serializer's descriptor lists the three elements at
 * indices 0 to 2. deserialize reads them in whatever order the decoder yields and sets mask bits
 * 1, 2 and 4, and the mask constructor throws unless all three are present. serialize writes all
 * three unconditionally, since none of them has a default.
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

public final class BridgeAiProviderEventEventPayload {

    public static final Companion Companion = new Companion();

    public final String correlationId;

    /**
     * Element 2; a free-form string that this class stores and compares but never parses.
     */
    public final String data;

    public final String kind;

    public static final class $serializer implements GeneratedSerializer<BridgeAiProviderEventEventPayload> {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Three elements, all added with the optional flag false, so none may be left out of
            // the input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAiProviderEventEventPayload", instance, 3);
            pluginGeneratedSerialDescriptor.addElement("correlationId", false);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            pluginGeneratedSerialDescriptor.addElement("data", false);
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One string serializer per element, in index order 0 to 2.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeAiProviderEventEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            // The composite decoder opened here is closed by endStructure after the loop, and
            // every element read goes through it.
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int seenMask = 0;
            String correlationId = null;
            String kind = null;
            String data = null;
            // Repeats until decodeElementIndex returns -1; an element that appears twice is read
            // twice, the later value wins, and setting its mask bit again changes nothing.
            while (reading) {
                int index = composite.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    correlationId = composite.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    kind = composite.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                } else {
                    // Indices above 2, or any other value not handled above, are rejected with
                    // UnknownFieldException.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    data = composite.decodeStringElement(serialDesc, 2);
                    seenMask |= 4;
                }
            }
            composite.endStructure(serialDesc);
            // Example: input with correlationId and data but no kind gives seenMask 1 | 4 = 5; 5 &
            // 7 = 5, not 7, so construction fails and kind is reported missing.
            return new BridgeAiProviderEventEventPayload(seenMask, correlationId, kind, data);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAiProviderEventEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.correlationId);
            output.encodeStringElement(serialDesc, 1, value.kind);
            // No shouldEncodeElementDefault checks are needed, because every element is required
            // and always written.
            output.encodeStringElement(serialDesc, 2, value.data);
            output.endStructure(serialDesc);
        }
    }

    /**
     * Static shortcut to the same instance that Companion.serializer() returns.
     */
    public static KSerializer<BridgeAiProviderEventEventPayload> serializer() { return BridgeAiProviderEventEventPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAiProviderEventEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Direct constructor; it null-checks correlationId and kind and stores data as given.
     */
    public BridgeAiProviderEventEventPayload(String correlationId, String kind, String data) {
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.correlationId = correlationId;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeAiProviderEventEventPayload)) {
            return false;
        }
        BridgeAiProviderEventEventPayload payload = (BridgeAiProviderEventEventPayload) other;
        // Equality compares all three fields, in the same order that hashCode combines them.
        return Intrinsics.areEqual(this.correlationId, payload.correlationId) && Intrinsics.areEqual(this.kind, payload.kind) && Intrinsics.areEqual(this.data, payload.data);
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31: (correlationId * 31 + kind) * 31 + data, using each string's
        // hashCode.
        int hash = (this.correlationId.hashCode() * 31 + this.kind.hashCode()) * 31;
        return this.data.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeAiProviderEventEventPayload(correlationId=");
        sb.append(this.correlationId);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", data=");
        return sb.append(this.data).append(")").toString();
    }

    // seenMask holds one bit per field found in the input; all three fields are required
    public BridgeAiProviderEventEventPayload(int seenMask, String correlationId, String kind, String data) {
        // Mask 7 is bits 0, 1 and 2, one per field; any missing bit means a required field was
        // absent from the input.
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            // throwMissingField does not return
            throw null;
        }
        this.correlationId = correlationId;
        this.kind = kind;
        this.data = data;
    }
}

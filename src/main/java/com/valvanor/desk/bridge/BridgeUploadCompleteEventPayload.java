/*
 * Holds the three string fields of an upload-complete event and converts them to and from any
 * kotlinx.serialization format through the nested $serializer. Encoding writes artifactId,
 * totalSize and committedAt as elements 0, 1 and 2. Decoding accepts elements in whatever order
 * the decoder reports them and records each arrival in a bit mask. The four-argument constructor
 * then rejects the result unless all three elements were present. Instances are immutable, and
 * equals, hashCode and toString cover the same three fields.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeUploadCompleteEventPayload {
    public static final Companion Companion = new Companion();
    /**
     * Static accessor that returns the same singleton as Companion.serializer(), so Java callers
     * and the companion path share one serializer instance.
     */
    public static KSerializer<BridgeUploadCompleteEventPayload> serializer() { return BridgeUploadCompleteEventPayload.$serializer.INSTANCE; }
    public final String artifactId;
    public final String committedAt;
    public final String totalSize;

    public static final class Companion {
        public final KSerializer<BridgeUploadCompleteEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Rejects a null for any of the three strings. The parameter order (artifactId, totalSize,
     * committedAt) follows the element indices, not the field declaration order.
     */
    public BridgeUploadCompleteEventPayload(String artifactId, String totalSize, String committedAt) {
        Intrinsics.checkNotNullParameter(artifactId, "artifactId");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
        Intrinsics.checkNotNullParameter(committedAt, "committedAt");
        this.artifactId = artifactId;
        this.totalSize = totalSize;
        this.committedAt = committedAt;
    }

    /**
     * Two payloads are equal only when all three strings match, and comparison stops at the first
     * field that differs.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeUploadCompleteEventPayload)) {
            return false;
        }
        BridgeUploadCompleteEventPayload payload = (BridgeUploadCompleteEventPayload) other;
        String artifactId = payload.artifactId;
        if (!Intrinsics.areEqual(this.artifactId, artifactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalSize, payload.totalSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.committedAt, payload.committedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in element order with multiplier 31. For example, artifactId "a"
        // (97), totalSize "b" (98) and committedAt "c" (99) give (97*31+98)*31 = 96255, plus 99 =
        // 96354.
        int hash = (this.artifactId.hashCode() * 31 + this.totalSize.hashCode()) * 31;
        return this.committedAt.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BridgeUploadCompleteEventPayload(artifactId=").append(this.artifactId).append(", totalSize=").append(this.totalSize).append(", committedAt=").append(this.committedAt).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            // The singleton is created first because the descriptor takes it as an argument. All
            // three elements are registered with false, so none of them is optional.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = 
              new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUploadCompleteEventPayload", 
              instance, 3);
            pluginGeneratedSerialDescriptor.addElement("artifactId", false);
            pluginGeneratedSerialDescriptor.addElement("totalSize", false);
            pluginGeneratedSerialDescriptor.addElement("committedAt", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeUploadCompleteEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String artifactId = null;
            String totalSize = null;
            String committedAt = null;
            int seen = 0;
            boolean reading = true;
            // decodeElementIndex returns -1 when no elements remain, which ends the loop. Indices
            // 0 to 2 each decode one string and set bit 1, 2 or 4, and any other index throws
            // UnknownFieldException. A repeated element overwrites its earlier value.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                committedAt = input.decodeStringElement(serialDescriptor, 2);
                                seen |= 4;
                            } else {
                                throw new UnknownFieldException(index);
                            }
                        } else {
                            totalSize = input.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                        }
                    } else {
                        artifactId = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor validates the mask. For example, input with only artifactId and
            // committedAt yields seen = 1|4 = 5, which fails the check.
            return new BridgeUploadCompleteEventPayload(seen, artifactId, totalSize, committedAt);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so no parameter serializers are supplied.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeUploadCompleteEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Every field is written unconditionally, in index order, between beginStructure and
            // endStructure.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.artifactId);
            output.encodeStringElement(serialDescriptor, 1, value.totalSize);
            output.encodeStringElement(serialDescriptor, 2, value.committedAt);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeUploadCompleteEventPayload) value);
        }
    }

    // Bits of seen mark the fields that were present in the decoded input.
    public BridgeUploadCompleteEventPayload(int seen, String artifactId, String totalSize, String committedAt) {
        // 7 is the mask with all three bits set. If any bit is clear, throwMissingFieldException
        // reports the missing element names from the descriptor and throws, so the assignments
        // below run only for complete input.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.artifactId = artifactId;
        this.totalSize = totalSize;
        this.committedAt = committedAt;
    }
}

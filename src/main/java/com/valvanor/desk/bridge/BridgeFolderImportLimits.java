/*
 * Holds three optional limits (maxFiles and maxDepth as nullable Integers, maxBytes as a nullable
 * String) and the serializer that maps them to a structure in which every element is optional. The
 * only declared constructor is the seen-mask one, so instances here are produced by decoding.
 * Encoding writes a limit only when it is non-null or the format asks for defaults. Decoding reads
 * whatever elements appear, in any order, and the constructor turns each absent one into null. A
 * null limit therefore comes back as null whether it was omitted or written as an explicit null.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeFolderImportLimits {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportLimits> serializer() { return BridgeFolderImportLimits.$serializer.INSTANCE; }
    /**
     * The fields are declared in a different order from the descriptor, which numbers them
     * maxFiles 0, maxBytes 1 and maxDepth 2. The seen bits and the constructor parameters follow
     * the descriptor order, not this one.
     */
    public final Integer maxFiles;
    public final Integer maxDepth;
    /**
     * maxBytes is kept and encoded as a String, with StringSerializer, not as a number.
     */
    public final String maxBytes;

    // Used by the serializer; each bit of seen marks a decoded field.
    public BridgeFolderImportLimits(int seen, Integer maxFiles, String maxBytes, Integer maxDepth) {
        // No bit is required, so seen = 0 gives three nulls. Example: seen = 5 (bits 1 and 4)
        // keeps maxFiles and maxDepth and sets maxBytes to null, even if a value was passed.
        if ((seen & 1) == 0) {
            this.maxFiles = null;
        } else {
            this.maxFiles = maxFiles;
        }
        if ((seen & 2) == 0) {
            this.maxBytes = null;
        } else {
            this.maxBytes = maxBytes;
        }
        if ((seen & 4) == 0) {
            this.maxDepth = null;
        } else {
            this.maxDepth = maxDepth;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFolderImportLimits)) {
            return false;
        }
        BridgeFolderImportLimits other = (BridgeFolderImportLimits) obj;
        // Intrinsics.areEqual is null-safe, so two all-null limits compare equal.
        return Intrinsics.areEqual(this.maxFiles, other.maxFiles) && Intrinsics.areEqual(this.maxBytes, other.maxBytes) && Intrinsics.areEqual(this.maxDepth, other.maxDepth);
    }

    @Override
    public final int hashCode() {
        Integer maxFiles = this.maxFiles;
        int hash = maxFiles == null ? 0 : maxFiles.hashCode();
        String maxBytes = this.maxBytes;
        // Combines the fields in descriptor order as ((maxFiles * 31) + maxBytes) * 31 + maxDepth,
        // with 0 for each null. Example: maxFiles = 1 with the others null gives (1 * 31 + 0) * 31
        // + 0 = 961. With all three null the result is 0.
        int afterMaxBytes = 31 * ((31 * hash) + (maxBytes == null ? 0 : maxBytes.hashCode()));
        Integer maxDepth = this.maxDepth;
        return afterMaxBytes + (maxDepth != null ? maxDepth.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BridgeFolderImportLimits(maxFiles=" + this.maxFiles + ", maxBytes=" + this.maxBytes + ", maxDepth=" + this.maxDepth + ')';
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportLimits", INSTANCE, 3);
            // true marks each element optional, so input that lacks any or all of them still
            // decodes.
            elements.addElement("maxFiles", true);
            elements.addElement("maxBytes", true);
            elements.addElement("maxDepth", true);
            descriptor = elements;
        }

        private $serializer() {
        }

        @Override
        public final BridgeFolderImportLimits deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            Integer maxFiles = null;
            String maxBytes = null;
            Integer maxDepth = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Nullable decoding accepts an explicit null. That still sets the bit, and the
                    // constructor then stores null.
                    maxFiles = (Integer) composite.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, maxFiles);
                    seen |= 1;
                } else if (index == 1) {
                    maxBytes = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, maxBytes);
                    seen |= 2;
                } else {
                    // An index outside 0 to 2 throws UnknownFieldException; -1 ends the loop
                    // instead.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    maxDepth = (Integer) composite.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, maxDepth);
                    seen |= 4;
                }
            }
            composite.endStructure(desc);
            // The mask here only chooses between null and the decoded value, so this construction
            // cannot fail on missing fields.
            return new BridgeFolderImportLimits(seen, maxFiles, maxBytes, maxDepth);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportLimits value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // A null maxFiles is skipped unless the format forces defaults. Decoding then leaves
            // bit 1 clear, which yields null again. The same rule applies to the two checks below.
            if (composite.shouldEncodeElementDefault(desc, 0) || value.maxFiles != null) {
                composite.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, value.maxFiles);
            }
            if (composite.shouldEncodeElementDefault(desc, 1) || value.maxBytes != null) {
                composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.maxBytes);
            }
            if (composite.shouldEncodeElementDefault(desc, 2) || value.maxDepth != null) {
                composite.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, value.maxDepth);
            }
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportLimits) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // All three are nullable wrappers, matching the nullable element calls in deserialize
            // and serialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeFolderImportLimits> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Carries the summary of a finished folder import: batch id, handle, three file counts, a byte
 * total kept as a string, a completedAt string and an item list. It converts the summary to and
 * from kotlinx.serialization formats. $serializer.deserialize reads the eight elements in any
 * order into locals and tracks which arrived in a bit mask. It then hands everything to the
 * mask-taking constructor, which demands every element except failedFiles and defaults that one to
 * 0. serialize writes elements in index order, and the item list's serializer is taken lazily from
 * the shared serializers array by deserialize, serialize and childSerializers alike.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.IntSerializer;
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

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.bridge2.EnumSerializerSupplier;

public final class BridgeFolderImportCompletedEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportCompletedEventPayload> serializer() { return BridgeFolderImportCompletedEventPayload.$serializer.INSTANCE; }
    /**
     * One slot per element index; only index 7 (items) has an entry. That entry is a Lazy in
     * PUBLICATION mode, so concurrent first reads may each build a serializer but all of them see
     * one published value. The other slots are null and are never read.
     */
    public static final Lazy[] serializers = {null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(24))};
    public final String batchId;
    public final BridgeFolderImportHandle handle;
    public final int totalFiles;
    public final int completedFiles;
    public final int failedFiles;
    /**
     * Kept as a String and written with the string serializer, so no numeric range is enforced on
     * it here.
     */
    public final String totalBytes;
    public final String completedAt;
    /**
     * Raw List whose serializer comes from serializers[7] in both directions.
     */
    public final List items;

    // seen is the bit mask of the fields read by the deserializer
    public BridgeFolderImportCompletedEventPayload(int seen, String batchId, BridgeFolderImportHandle handle, int totalFiles, int completedFiles, int failedFiles, String totalBytes, String completedAt, List items) {
        // 239 is 1+2+4+8+32+64+128, so every bit except 16 (failedFiles) is required. For example,
        // seen 255 or 239 passes, while input lacking totalBytes gives seen 223, and 223 & 239 =
        // 207, so the constructor throws.
        if (239 != (seen & 239)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 239, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.batchId = batchId;
        this.handle = handle;
        this.totalFiles = totalFiles;
        this.completedFiles = completedFiles;
        // failedFiles is the only element with a fallback; when bit 16 is clear, the local passed
        // in (still 0 from deserialize) is ignored and 0 is stored.
        if ((seen & 16) == 0) {
            this.failedFiles = 0;
        } else {
            this.failedFiles = failedFiles;
        }
        this.totalBytes = totalBytes;
        this.completedAt = completedAt;
        this.items = items;
    }

    /**
     * Builds a payload directly, with failedFiles fixed at 0. Only batchId and handle are
     * null-checked here, but hashCode also dereferences totalBytes, completedAt and items, so
     * callers pass non-null values for those as well.
     */
    public BridgeFolderImportCompletedEventPayload(String batchId, BridgeFolderImportHandle handle, int totalFiles, int completedFiles, String totalBytes, String completedAt, List items) {
        Intrinsics.checkNotNullParameter(batchId, "batchId");
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.batchId = batchId;
        this.handle = handle;
        this.totalFiles = totalFiles;
        this.completedFiles = completedFiles;
        // Matches the decoding default, so serialize skips failedFiles for objects built here
        // unless the format encodes defaults.
        this.failedFiles = 0;
        this.totalBytes = totalBytes;
        this.completedAt = completedAt;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeFolderImportCompletedEventPayload)) {
            return false;
        }
        String otherBatchId = ((BridgeFolderImportCompletedEventPayload) other).batchId;
        // Compares fields in declaration order, using areEqual for references and != for the three
        // int counts, and returns false at the first mismatch.
        if (!Intrinsics.areEqual(this.batchId, otherBatchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.handle, ((BridgeFolderImportCompletedEventPayload) other).handle)) {
            return false;
        }
        if (this.totalFiles != ((BridgeFolderImportCompletedEventPayload) other).totalFiles) {
            return false;
        }
        if (this.completedFiles != ((BridgeFolderImportCompletedEventPayload) other).completedFiles) {
            return false;
        }
        if (this.failedFiles != ((BridgeFolderImportCompletedEventPayload) other).failedFiles) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalBytes, ((BridgeFolderImportCompletedEventPayload) other).totalBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.completedAt, ((BridgeFolderImportCompletedEventPayload) other).completedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, ((BridgeFolderImportCompletedEventPayload) other).items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds all eight fields in declaration order with multiplier 31: batchId*31 + handle,
        // then each later field as h*31 + field, ending with items added last. Integer.hashCode
        // returns the int itself, and since equals compares the same fields, equal payloads hash
        // alike.
        return this.items.hashCode() + ((((((this.handle.hashCode() + (this.batchId.hashCode() * 31)) * 31 + Integer.hashCode(this.totalFiles)) * 31 + Integer.hashCode(this.completedFiles)) * 31 + Integer.hashCode(this.failedFiles)) * 31 + this.totalBytes.hashCode()) * 31 + this.completedAt.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, including the raw items list through its own
        // toString.
        return "BridgeFolderImportCompletedEventPayload(batchId=" + this.batchId + ", handle=" + this.handle
                + ", totalFiles=" + this.totalFiles + ", completedFiles=" + this.completedFiles
                + ", failedFiles=" + this.failedFiles + ", totalBytes=" + this.totalBytes
                + ", completedAt=" + this.completedAt + ", items=" + this.items + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Eight elements; only failedFiles (index 4) is marked optional, which is why bit 16
            // is the one left out of the mask 239 the constructor checks.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportCompletedEventPayload", serializer, 8);
            pluginGeneratedSerialDescriptor.addElement("batchId", false);
            pluginGeneratedSerialDescriptor.addElement("handle", false);
            pluginGeneratedSerialDescriptor.addElement("totalFiles", false);
            pluginGeneratedSerialDescriptor.addElement("completedFiles", false);
            pluginGeneratedSerialDescriptor.addElement("failedFiles", true);
            pluginGeneratedSerialDescriptor.addElement("totalBytes", false);
            pluginGeneratedSerialDescriptor.addElement("completedAt", false);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public BridgeFolderImportCompletedEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Reads the array once; the Lazy at index 7 builds the items serializer on first use.
            Lazy[] lazySerializers = BridgeFolderImportCompletedEventPayload.serializers;
            String batchId = null;
            BridgeFolderImportHandle handle = null;
            String totalBytes = null;
            String completedAt = null;
            List items = null;
            // The primitive locals start at 0 and the references at null; they are only
            // placeholders, because the constructor either rejects a missing required element or
            // overrides failedFiles.
            int seen = 0;
            int totalFiles = 0;
            int completedFiles = 0;
            int failedFiles = 0;
            boolean decoding = true;
            while (decoding) {
                // Elements may arrive in any order; -1 ends the loop.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        batchId = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        handle = (BridgeFolderImportHandle) input.decodeSerializableElement(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                        seen |= 2;
                        break;
                    case 2:
                        totalFiles = input.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        completedFiles = input.decodeIntElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        failedFiles = input.decodeIntElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        totalBytes = input.decodeStringElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        completedAt = input.decodeStringElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        // The items list goes through the lazily resolved list serializer, with
                        // the list read so far passed in as the previous value.
                        items = (List) input.decodeSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializers[7].getValue(), items);
                        seen |= 128;
                        break;
                    default:
                        // An index outside 0 to 7 fails the whole decode.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // Whether a required element is missing, and whether failedFiles falls back to 0, is
            // decided inside the constructor.
            return new BridgeFolderImportCompletedEventPayload(seen, batchId, handle, totalFiles, completedFiles, failedFiles, totalBytes, completedAt, items);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportCompletedEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Output keeps index order; batchId, handle, totalFiles and completedFiles are written
            // unconditionally.
            output.encodeStringElement(serialDescriptor, 0, value.batchId);
            output.encodeSerializableElement(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
            output.encodeIntElement(serialDescriptor, 2, value.totalFiles);
            output.encodeIntElement(serialDescriptor, 3, value.completedFiles);
            boolean encodeDefaults = output.shouldEncodeElementDefault(serialDescriptor, 4);
            int failedFiles = value.failedFiles;
            // failedFiles is written when defaults are encoded or when it is nonzero. A dropped 0
            // decodes back to 0 through the constructor default.
            if (encodeDefaults || failedFiles != 0) {
                output.encodeIntElement(serialDescriptor, 4, failedFiles);
            }
            // totalBytes and completedAt are written as plain strings with no default check.
            output.encodeStringElement(serialDescriptor, 5, value.totalBytes);
            output.encodeStringElement(serialDescriptor, 6, value.completedAt);
            // Uses the same lazy serializer as deserialize, so both directions agree on the list
            // format.
            output.encodeSerializableElement(serialDescriptor, 7, (KSerializer) BridgeFolderImportCompletedEventPayload.serializers[7].getValue(), value.items);
            // endStructure closes the composite opened at the top, and it must follow the last
            // element write.
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportCompletedEventPayload) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            Lazy[] lazySerializers = BridgeFolderImportCompletedEventPayload.serializers;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // One entry per descriptor index: IntSerializer for indexes 2 to 4 and the lazily
            // resolved list serializer at index 7, so calling this method also triggers that Lazy.
            return new KSerializer[]{StringSerializer.INSTANCE, BridgeFolderImportHandle.$serializer.INSTANCE, intSerializer, intSerializer, intSerializer, StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) lazySerializers[7].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeFolderImportCompletedEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

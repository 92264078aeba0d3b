/*
 * Carries the outcome of a failed folder import: batch id, an optional handle, a code, an optional
 * message, a retry flag, three file counts and a list of failed handles. It converts that outcome
 * to and from kotlinx.serialization formats. Only batchId and code are required. deserialize
 * collects elements in any order with a bit mask, and the mask-taking constructor rejects input
 * lacking either required element and fills the rest with fallback values. serialize skips each
 * optional element that still holds its fallback unless the format encodes defaults, and a second
 * constructor builds a fixed handle-not-found failure.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.IntSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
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

import kotlin.collections.EmptyList;

import app.bridge2.EnumSerializerSupplier;

public final class BridgeFolderImportFailedEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportFailedEventPayload> serializer() { return BridgeFolderImportFailedEventPayload.$serializer.INSTANCE; }
    /**
     * One slot per element index; only index 8 (failedHandles) is filled, with a Lazy created in
     * the static block below. The other slots are null and are never read.
     */
    public static final Lazy[] serializers;
    public final String batchId;
    public final BridgeFolderImportHandle handle;
    /**
     * Required element 2, alongside batchId; the only other element whose bit is demanded by the
     * constructor.
     */
    public final String code;
    public final String message;
    /**
     * retryable and the three counts are optional primitives that fall back to false and 0 when
     * absent.
     */
    public final boolean retryable;
    public final int totalFiles;
    public final int completedFiles;
    public final int failedFiles;
    /**
     * On the decoding path, holds either the list read from input or EmptyList.INSTANCE when
     * element 8 is absent.
     */
    public final List failedHandles;

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode lets concurrent first reads each build a serializer, but only one value
        // is published and kept.
        serializers = new Lazy[]{null, null, null, null, null, null, null, null, LazyKt.lazy(lazyThreadSafetyMode, new EnumSerializerSupplier(25))};
    }

    // seen is the bit mask of the fields read by the deserializer
    public BridgeFolderImportFailedEventPayload(int seen, String batchId, BridgeFolderImportHandle handle, String code, String message, boolean retryable, int totalFiles, int completedFiles, int failedFiles, List failedHandles) {
        // Mask 5 is bit 1 (batchId) plus bit 4 (code). For example, seen 13 (batchId, code,
        // message) gives 13 & 5 = 5 and passes, while seen 3 (batchId, handle) gives 3 & 5 = 1 and
        // throws.
        if (5 != (seen & 5)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 5, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.batchId = batchId;
        // Each optional field falls back to the value serialize leaves out: null for handle and
        // message, false for retryable, 0 for the three counts and an empty list for failedHandles.
        if ((seen & 2) == 0) {
            this.handle = null;
        } else {
            this.handle = handle;
        }
        this.code = code;
        if ((seen & 8) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seen & 16) == 0) {
            this.retryable = false;
        } else {
            this.retryable = retryable;
        }
        if ((seen & 32) == 0) {
            this.totalFiles = 0;
        } else {
            this.totalFiles = totalFiles;
        }
        if ((seen & 64) == 0) {
            this.completedFiles = 0;
        } else {
            this.completedFiles = completedFiles;
        }
        if ((seen & 128) == 0) {
            this.failedFiles = 0;
        } else {
            this.failedFiles = failedFiles;
        }
        if ((seen & 256) == 0) {
            this.failedHandles = EmptyList.INSTANCE;
        } else {
            this.failedHandles = failedHandles;
        }
    }

    /**
     * Builds the handle-not-found failure with a fixed code and message, retryable false and all
     * counts 0. Unlike batchId, handle is not null-checked and may be null. hashCode and
     * serialize both accept a null handle.
     */
    public BridgeFolderImportFailedEventPayload(String batchId, BridgeFolderImportHandle handle) {
        // The same empty list the decoding constructor uses when failedHandles is absent.
        List failedHandles = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(batchId, "batchId");
        this.batchId = batchId;
        this.handle = handle;
        // With these fixed strings, retryable false and zero counts, serialize writes only
        // batchId, code, message and, if non-null, handle; everything else is skipped unless the
        // format encodes defaults.
        this.code = "FOLDER_IMPORT.HANDLE_NOT_FOUND";
        this.message = "folder handle not found";
        this.retryable = false;
        this.totalFiles = 0;
        this.completedFiles = 0;
        this.failedFiles = 0;
        this.failedHandles = failedHandles;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeFolderImportFailedEventPayload)) {
            return false;
        }
        String otherBatchId = ((BridgeFolderImportFailedEventPayload) other).batchId;
        // Compares all nine fields in declaration order; areEqual treats two null handles or two
        // null messages as equal.
        if (!Intrinsics.areEqual(this.batchId, otherBatchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.handle, ((BridgeFolderImportFailedEventPayload) other).handle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, ((BridgeFolderImportFailedEventPayload) other).code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((BridgeFolderImportFailedEventPayload) other).message)) {
            return false;
        }
        if (this.retryable != ((BridgeFolderImportFailedEventPayload) other).retryable) {
            return false;
        }
        if (this.totalFiles != ((BridgeFolderImportFailedEventPayload) other).totalFiles) {
            return false;
        }
        if (this.completedFiles != ((BridgeFolderImportFailedEventPayload) other).completedFiles) {
            return false;
        }
        if (this.failedFiles != ((BridgeFolderImportFailedEventPayload) other).failedFiles) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failedHandles, ((BridgeFolderImportFailedEventPayload) other).failedHandles)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null handle or message contributes 0 instead of calling hashCode. The remaining fields
        // fold in declaration order with multiplier 31, ending with failedHandles added last.
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int hash = this.batchId.hashCode() * 31;
        BridgeFolderImportHandle handle = this.handle;
        int afterCode = ((hash + (handle == null ? 0 : handle.hashCode())) * 31 + this.code.hashCode()) * 31;
        String message = this.message;
        return this.failedHandles.hashCode() + (((((afterCode + (message != null ? message.hashCode() : 0)) * 31 + Boolean.hashCode(this.retryable)) * 31 + Integer.hashCode(this.totalFiles)) * 31 + Integer.hashCode(this.completedFiles)) * 31 + Integer.hashCode(this.failedFiles)) * 31;
    }

    @Override
    public String toString() {
        // A null handle or message prints as "null" through string concatenation.
        return "BridgeFolderImportFailedEventPayload(batchId=" + this.batchId + ", handle=" + this.handle
                + ", code=" + this.code + ", message=" + this.message + ", retryable=" + this.retryable
                + ", totalFiles=" + this.totalFiles + ", completedFiles=" + this.completedFiles
                + ", failedFiles=" + this.failedFiles + ", failedHandles=" + this.failedHandles + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Nine elements; seven are marked optional, which leaves batchId (bit 1) and code (bit
            // 4) as the required pair behind mask 5.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportFailedEventPayload", serializer, 9);
            pluginGeneratedSerialDescriptor.addElement("batchId", false);
            pluginGeneratedSerialDescriptor.addElement("handle", true);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            pluginGeneratedSerialDescriptor.addElement("retryable", true);
            pluginGeneratedSerialDescriptor.addElement("totalFiles", true);
            pluginGeneratedSerialDescriptor.addElement("completedFiles", true);
            pluginGeneratedSerialDescriptor.addElement("failedFiles", true);
            pluginGeneratedSerialDescriptor.addElement("failedHandles", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public BridgeFolderImportFailedEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Reads the array once; the Lazy at index 8 builds the failedHandles serializer on
            // first use.
            Lazy[] lazySerializers = BridgeFolderImportFailedEventPayload.serializers;
            List failedHandles = null;
            String batchId = null;
            BridgeFolderImportHandle handle = null;
            String code = null;
            String message = null;
            boolean decoding = true;
            // seen starts empty, and the placeholders below are replaced by the constructor's
            // fallbacks for every element whose bit stays clear.
            int seen = 0;
            boolean retryable = false;
            int totalFiles = 0;
            int completedFiles = 0;
            int failedFiles = 0;
            while (decoding) {
                // Elements may come in any order; -1 ends the loop, and setting an element's bit
                // again when it repeats leaves seen unchanged.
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
                        // handle and message are read as nullable elements, unlike the required
                        // batchId and code, which are read as plain strings.
                        handle = (BridgeFolderImportHandle) input.decodeNullableSerializableElement(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                        seen |= 2;
                        break;
                    case 2:
                        code = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        message = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, message);
                        seen |= 8;
                        break;
                    case 4:
                        retryable = input.decodeBooleanElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        totalFiles = input.decodeIntElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        completedFiles = input.decodeIntElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        failedFiles = input.decodeIntElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        // failedHandles goes through the lazily resolved list serializer, with the
                        // list read so far passed in as the previous value.
                        failedHandles = (List) input.decodeSerializableElement(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), failedHandles);
                        seen |= 256;
                        break;
                    default:
                        // Any index outside 0 to 8, other than -1, aborts the decode.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor applies the required-element check and every optional fallback based
            // on seen.
            return new BridgeFolderImportFailedEventPayload(seen, batchId, handle, code, message, retryable, totalFiles, completedFiles, failedFiles, failedHandles);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportFailedEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // batchId here and code below are written unconditionally; every other element passes
            // a shouldEncodeElementDefault check first.
            output.encodeStringElement(serialDescriptor, 0, value.batchId);
            boolean encodeHandle = output.shouldEncodeElementDefault(serialDescriptor, 1);
            BridgeFolderImportHandle handle = value.handle;
            // Each optional field below is written when defaults are encoded or when it differs from its
            // constructor default. Omitted fields therefore decode back to equal values.
            if (encodeHandle || handle != null) {
                // The nullable encoder is required because, when defaults are encoded, a null
                // handle is still written as an explicit null.
                output.encodeNullableSerializableElement(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            }
            output.encodeStringElement(serialDescriptor, 2, value.code);
            boolean encodeMessage = output.shouldEncodeElementDefault(serialDescriptor, 3);
            String message = value.message;
            if (encodeMessage || message != null) {
                // Same as handle: with defaults encoded, a null message is written as an explicit
                // null.
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, message);
            }
            boolean encodeRetryable = output.shouldEncodeElementDefault(serialDescriptor, 4);
            boolean retryable = value.retryable;
            if (encodeRetryable || retryable) {
                // Written for true, or for false only when the format encodes defaults.
                output.encodeBooleanElement(serialDescriptor, 4, retryable);
            }
            boolean encodeTotalFiles = output.shouldEncodeElementDefault(serialDescriptor, 5);
            int totalFiles = value.totalFiles;
            if (encodeTotalFiles || totalFiles != 0) {
                // For example, totalFiles 5 with completedFiles 0 writes index 5 and skips index
                // 6, which decodes back to 0.
                output.encodeIntElement(serialDescriptor, 5, totalFiles);
            }
            boolean encodeCompletedFiles = output.shouldEncodeElementDefault(serialDescriptor, 6);
            int completedFiles = value.completedFiles;
            if (encodeCompletedFiles || completedFiles != 0) {
                output.encodeIntElement(serialDescriptor, 6, completedFiles);
            }
            boolean encodeFailedFiles = output.shouldEncodeElementDefault(serialDescriptor, 7);
            int failedFiles = value.failedFiles;
            if (encodeFailedFiles || failedFiles != 0) {
                output.encodeIntElement(serialDescriptor, 7, failedFiles);
            }
            boolean encodeFailedHandles = output.shouldEncodeElementDefault(serialDescriptor, 8);
            List failedHandles = value.failedHandles;
            // failedHandles is compared with the empty list, the value the constructor supplies when index
            // 8 is absent, and is written whenever it differs.
            if (encodeFailedHandles || !Intrinsics.areEqual(failedHandles, EmptyList.INSTANCE)) {
                // Because List equality is by content, an empty list of any class counts as the
                // default and is skipped when defaults are not encoded.
                output.encodeSerializableElement(serialDescriptor, 8, (KSerializer) BridgeFolderImportFailedEventPayload.serializers[8].getValue(), failedHandles);
            }
            // Closes the composite opened by beginStructure after the last optional element.
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped KSerializer entry point to the typed overload; any value of
            // another class fails the cast.
            serialize(encoder, (BridgeFolderImportFailedEventPayload) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Reading index 8 here also forces creation of the lazily built list serializer.
            Lazy[] lazySerializers = BridgeFolderImportFailedEventPayload.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Positions 1 and 3 wrap the handle and string serializers with getNullable. These are
            // the two fields the constructor allows to be null. The order must follow the field
            // indexes.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(BridgeFolderImportHandle.$serializer.INSTANCE), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) lazySerializers[8].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeFolderImportFailedEventPayload> serializer() {
            // Returns the same singleton as the static serializer() method.
            return $serializer.INSTANCE;
        }
    }
}

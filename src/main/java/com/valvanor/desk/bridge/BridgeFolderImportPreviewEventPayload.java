/*
 * Holds a preview result: an optional handle, a display name, a persisted flag, counts of
 * candidate and skipped files, a total byte size kept as a String, and a sample list. Its
 * serializer writes the first six elements every time. It writes sample only when it is not
 * EmptyList.INSTANCE or when the format asks for defaults. Decoding accepts elements in any order
 * and sets bit 1 << index for each. The seen constructor then demands the first six bits and turns
 * an absent sample into the empty list. The handle nests through BridgeFolderImportHandle's
 * serializer as a nullable element, while sample's serializer comes lazily from slot 6 of the
 * static serializers array.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.UnknownFieldException;

import app.bridge2.SerializerProvider;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeFolderImportPreviewEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportPreviewEventPayload> serializer() { return BridgeFolderImportPreviewEventPayload.$serializer.INSTANCE; }
    /**
     * Only slot 6, for sample, needs a lazily built serializer. The other six elements use fixed
     * serializers named inline in deserialize, serialize and childSerializers.
     */
    public static final Lazy[] serializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(0))};
    public final int candidateFiles;
    public final String displayName;
    public final BridgeFolderImportHandle handle;
    public final boolean persisted;
    public final List sample;
    public final int skippedFiles;
    public final String totalBytes;

    /**
     * Only totalBytes is checked for null. handle may be null, which matches the nullable handle
     * element in the serialized form.
     */
    public BridgeFolderImportPreviewEventPayload(BridgeFolderImportHandle handle, String displayName, boolean persisted, int candidateFiles, int skippedFiles, String totalBytes, List sample) {
        Intrinsics.checkNotNullParameter(totalBytes, "totalBytes");
        this.handle = handle;
        this.displayName = displayName;
        this.persisted = persisted;
        this.candidateFiles = candidateFiles;
        this.skippedFiles = skippedFiles;
        this.totalBytes = totalBytes;
        this.sample = sample;
    }

    // Used by the serializer; each bit of seen marks a decoded field.
    public BridgeFolderImportPreviewEventPayload(int seen, BridgeFolderImportHandle handle, String displayName, boolean persisted, int candidateFiles, int skippedFiles, String totalBytes, List sample) {
        // 63 covers bits 1 to 32, the six elements before sample. Example: everything except
        // sample gives seen = 63, so the check passes. Missing persisted, bit 4, gives 59, and 59
        // & 63 = 59, which is not 63, so it throws.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached.
            throw null;
        }
        this.handle = handle;
        this.displayName = displayName;
        this.persisted = persisted;
        this.candidateFiles = candidateFiles;
        this.skippedFiles = skippedFiles;
        this.totalBytes = totalBytes;
        // 64 is sample's bit, index 6. It is the only element that may be absent without failing.
        if ((seen & 64) == 0) {
            // A missing sample becomes the shared EmptyList.INSTANCE, never null.
            this.sample = EmptyList.INSTANCE;
        } else {
            this.sample = sample;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFolderImportPreviewEventPayload)) {
            return false;
        }
        BridgeFolderImportPreviewEventPayload other = (BridgeFolderImportPreviewEventPayload) obj;
        // handle is compared null-safely through areEqual. The boolean and int fields are compared
        // with ==, and the strings and sample by content.
        return Intrinsics.areEqual(this.handle, other.handle) && Intrinsics.areEqual(this.displayName, other.displayName) && this.persisted == other.persisted && this.candidateFiles == other.candidateFiles && this.skippedFiles == other.skippedFiles && Intrinsics.areEqual(this.totalBytes, other.totalBytes) && Intrinsics.areEqual(this.sample, other.sample);
    }

    @Override
    public final int hashCode() {
        BridgeFolderImportHandle handle = this.handle;
        // Folds the fields in equals order, each step as previous * 31 + next: first handle (0
        // when null), then displayName, then Boolean.hashCode(persisted), which is 1231 for true
        // and 1237 for false. The lines below continue the same chain.
        int afterPersisted = (((handle == null ? 0 : handle.hashCode()) * 31 + this.displayName.hashCode()) * 31 + Boolean.hashCode(this.persisted)) * 31;
        int afterCandidateFiles = (afterPersisted + Integer.hashCode(this.candidateFiles)) * 31;
        int afterTotalBytes = ((afterCandidateFiles + Integer.hashCode(this.skippedFiles)) * 31 + this.totalBytes.hashCode()) * 31;
        // The last step adds sample's hash. An empty list adds 1, so every empty sample hashes
        // alike.
        return this.sample.hashCode() + afterTotalBytes;
    }

    @Override
    public final String toString() {
        return "BridgeFolderImportPreviewEventPayload(handle=" + this.handle + ", displayName=" + this.displayName + ", persisted=" + this.persisted + ", candidateFiles=" + this.candidateFiles + ", skippedFiles=" + this.skippedFiles + ", totalBytes=" + this.totalBytes + ", sample=" + this.sample + ')';
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportPreviewEventPayload", INSTANCE, 7);
            // handle through totalBytes are added with false and only sample with true. That is
            // why the constructor needs bits 0 to 5 and defaults bit 6.
            elements.addElement("handle", false);
            elements.addElement("displayName", false);
            elements.addElement("persisted", false);
            elements.addElement("candidateFiles", false);
            elements.addElement("skippedFiles", false);
            elements.addElement("totalBytes", false);
            elements.addElement("sample", true);
            descriptor = elements;
        }

        private $serializer() {
        }

        @Override
        public final BridgeFolderImportPreviewEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            Lazy[] lazySerializers = BridgeFolderImportPreviewEventPayload.serializers;
            BridgeFolderImportHandle handle = null;
            String displayName = null;
            String totalBytes = null;
            List sample = null;
            // These primitive defaults never reach an instance. If any of these three elements is
            // absent, its bit stays clear and the constructor throws.
            boolean persisted = false;
            int candidateFiles = 0;
            int skippedFiles = 0;
            int seen = 0;
            boolean loop = true;
            while (loop) {
                int index = composite.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        loop = false;
                        continue;
                    case 0:
                        // handle is decoded as nullable, so an explicit null sets bit 1, passes
                        // the required check and stores null.
                        handle = (BridgeFolderImportHandle) composite.decodeNullableSerializableElement(desc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                        seen |= 1;
                        continue;
                    case 1:
                        displayName = composite.decodeStringElement(desc, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        persisted = composite.decodeBooleanElement(desc, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        candidateFiles = composite.decodeIntElement(desc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        skippedFiles = composite.decodeIntElement(desc, 4);
                        seen |= 16;
                        continue;
                    case 5:
                        totalBytes = composite.decodeStringElement(desc, 5);
                        seen |= 32;
                        continue;
                    case 6:
                        // The list decoded so far is passed in as the previous value. Slot 6 is
                        // built on its first use here.
                        sample = (List) composite.decodeSerializableElement(desc, 6, (KSerializer) lazySerializers[6].getValue(), sample);
                        seen |= 64;
                        continue;
                    default:
                        // Any index outside 0 to 6 throws UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            // The required-element check runs in the constructor, after endStructure.
            return new BridgeFolderImportPreviewEventPayload(seen, handle, displayName, persisted, candidateFiles, skippedFiles, totalBytes, sample);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportPreviewEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // handle is required but nullable, so a null handle is written as an explicit null
            // rather than left out. This keeps bit 1 set on decode.
            composite.encodeNullableSerializableElement(desc, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
            composite.encodeStringElement(desc, 1, value.displayName);
            composite.encodeBooleanElement(desc, 2, value.persisted);
            composite.encodeIntElement(desc, 3, value.candidateFiles);
            composite.encodeIntElement(desc, 4, value.skippedFiles);
            composite.encodeStringElement(desc, 5, value.totalBytes);
            // An empty sample is left out unless defaults are encoded. Decoding restores
            // EmptyList.INSTANCE, so equality holds after a round trip.
            if (composite.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(value.sample, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(desc, 6, (KSerializer) BridgeFolderImportPreviewEventPayload.serializers[6].getValue(), value.sample);
            }
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportPreviewEventPayload) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = BridgeFolderImportPreviewEventPayload.serializers;
            // Order matches indexes 0 to 6. handle is wrapped as nullable, and sample uses the
            // slot 6 serializer, the same one used by deserialize and serialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(BridgeFolderImportHandle.$serializer.INSTANCE), StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) lazySerializers[6].getValue()};
        }
    }

    public static final class Companion {
        /**
         * Returns the same shared instance as the static serializer() accessor.
         */
        public final KSerializer<BridgeFolderImportPreviewEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

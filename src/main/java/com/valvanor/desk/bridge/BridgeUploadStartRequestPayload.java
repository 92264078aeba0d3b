/*
 * Holds the eight fields of an upload-start request and converts them to and from a structured
 * format through the nested $serializer. Decoding reads elements in any order into locals and
 * records each element it reads as one bit of seenFields. It then passes the mask to the first
 * constructor, which rejects input missing a required field and sets the two optional fields to
 * null when they are absent. Encoding writes the fields in descriptor order and skips null
 * optional strings unless the format asks for defaults. Companion.serializer() and the static
 * serializer() both return the single $serializer.INSTANCE.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeUploadStartRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeUploadStartRequestPayload> serializer() { return BridgeUploadStartRequestPayload.$serializer.INSTANCE; }
    public final String endpoint;
    public final String filename;
    public final String mimeType;
    /**
     * totalSize is carried as a String, not a number, both in this field and on the wire through
     * decodeStringElement and encodeStringElement.
     */
    public final String totalSize;
    public final String sha256;
    public final String idempotencyKey;
    public final String folderId;
    /**
     * bytesSource is kept as an untyped JsonElement, so this class accepts any JSON shape and
     * checks nothing about its structure.
     */
    public final JsonElement bytesSource;

    /**
     * Used by deserialize, where bit n of seenFields is set once element n has been read. Example:
     * a request with every field but bytesSource gives 47, and 47 & 175 = 47, not 175, so it fails
     * with a missing-field exception built from the mask and the descriptor.
     */
    public BridgeUploadStartRequestPayload(int seenFields, String endpoint, String filename, String mimeType, String totalSize, String sha256, String idempotencyKey, String folderId, JsonElement bytesSource) {
        // every field except sha256 (bit 0x10) and folderId (bit 0x40) is required
        if (175 != (seenFields & 175)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 175, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.endpoint = endpoint;
        this.filename = filename;
        this.mimeType = mimeType;
        this.totalSize = totalSize;
        // An absent optional field becomes null even if a non-null argument was passed, so the
        // mask, not the argument, decides the value; folderId below follows the same rule with bit
        // 64.
        if ((seenFields & 16) == 0) {
            this.sha256 = null;
        } else {
            this.sha256 = sha256;
        }
        this.idempotencyKey = idempotencyKey;
        if ((seenFields & 64) == 0) {
            this.folderId = null;
        } else {
            this.folderId = folderId;
        }
        this.bytesSource = bytesSource;
    }

    /**
     * Direct constructor. sha256 and folderId may be null; the other six are each null-checked
     * with their name.
     */
    public BridgeUploadStartRequestPayload(String endpoint, String filename, String mimeType, String totalSize, String sha256, String idempotencyKey, String folderId, JsonElement bytesSource) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
        Intrinsics.checkNotNullParameter(idempotencyKey, "idempotencyKey");
        Intrinsics.checkNotNullParameter(bytesSource, "bytesSource");
        this.endpoint = endpoint;
        this.filename = filename;
        this.mimeType = mimeType;
        this.totalSize = totalSize;
        this.sha256 = sha256;
        this.idempotencyKey = idempotencyKey;
        this.folderId = folderId;
        this.bytesSource = bytesSource;
    }

    /**
     * Compares all eight fields in declaration order and stops at the first difference;
     * Intrinsics.areEqual treats two nulls as equal, which matters for sha256 and folderId.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeUploadStartRequestPayload)) {
            return false;
        }
        BridgeUploadStartRequestPayload other = (BridgeUploadStartRequestPayload) obj;
        if (!Intrinsics.areEqual(this.endpoint, other.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, other.filename)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, other.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalSize, other.totalSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sha256, other.sha256)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idempotencyKey, other.idempotencyKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderId, other.folderId)) {
            return false;
        }
        // bytesSource falls to JsonElement.equals, so two payloads whose JSON values are
        // structurally equal compare equal.
        return Intrinsics.areEqual(this.bytesSource, other.bytesSource);
    }

    /**
     * Folds the fields in the same order equals uses, as h = h * 31 + fieldHash, so equal payloads
     * hash alike; a null sha256 or folderId adds 0 at its step.
     */
    public int hashCode() {
        // The six required fields are dereferenced with no null check, so they must be non-null;
        // the direct constructor enforces this for its arguments.
        int result = (((this.endpoint.hashCode() * 31 + this.filename.hashCode()) * 31 + this.mimeType.hashCode()) * 31 + this.totalSize.hashCode()) * 31;
        String sha256 = this.sha256;
        int withKey = ((result + (sha256 == null ? 0 : sha256.hashCode())) * 31 + this.idempotencyKey.hashCode()) * 31;
        String folderId = this.folderId;
        // bytesSource's hash is added last without a further multiply, since it is the final term.
        return this.bytesSource.hashCode() + ((withKey + (folderId != null ? folderId.hashCode() : 0)) * 31);
    }

    /**
     * A null optional field prints as the text null.
     */
    public String toString() {
        return "BridgeUploadStartRequestPayload(endpoint=" + this.endpoint + ", filename=" + this.filename + ", mimeType=" + this.mimeType + ", totalSize=" + this.totalSize + ", sha256=" + this.sha256 + ", idempotencyKey=" + this.idempotencyKey + ", folderId=" + this.folderId + ", bytesSource=" + this.bytesSource + ")";
    }

    /**
     * Singleton that maps the payload to and from the eight-element layout held in descriptor.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The count 8 and the order of the addElement calls fix the indices used by the switch,
            // serialize and childSerializers, so all four must change together.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUploadStartRequestPayload", INSTANCE, 8);
            // The boolean marks an element as optional. Only sha256 and folderId pass true, which
            // matches the two bits, 16 and 64, that are left out of 175.
            serialDescriptor.addElement("endpoint", false);
            serialDescriptor.addElement("filename", false);
            serialDescriptor.addElement("mimeType", false);
            serialDescriptor.addElement("totalSize", false);
            serialDescriptor.addElement("sha256", true);
            serialDescriptor.addElement("idempotencyKey", false);
            serialDescriptor.addElement("folderId", true);
            serialDescriptor.addElement("bytesSource", false);
            descriptor = serialDescriptor;
        }

        /**
         * Loops until decodeElementIndex reports the end, so keys may come in any order. Whether
         * every required field arrived is checked later, by the mask constructor.
         */
        @Override
        public final BridgeUploadStartRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // seenFields starts at 0 and gains 1 << index for each element read; the locals start
            // null, so an absent optional field stays null.
            int seenFields = 0;
            String endpoint = null;
            String filename = null;
            String mimeType = null;
            String totalSize = null;
            String sha256 = null;
            String idempotencyKey = null;
            String folderId = null;
            JsonElement bytesSource = null;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop; any index outside 0..7 reaches the default branch and raises
                // UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // A repeated key overwrites the earlier value; its bit is already set, so
                        // the mask does not change.
                        endpoint = composite.decodeStringElement(descriptor, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        filename = composite.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        mimeType = composite.decodeStringElement(descriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        totalSize = composite.decodeStringElement(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        // The nullable fields are read as nullable elements with the string
                        // serializer, while the required strings use decodeStringElement.
                        sha256 = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, sha256);
                        seenFields |= 16;
                        continue;
                    case 5:
                        idempotencyKey = composite.decodeStringElement(descriptor, 5);
                        seenFields |= 32;
                        continue;
                    case 6:
                        folderId = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, folderId);
                        seenFields |= 64;
                        continue;
                    case 7:
                        // bytesSource is decoded with JsonElementSerializer, so any JSON value is
                        // accepted; bit 128 is one of the required bits in 175.
                        bytesSource = (JsonElement) composite.decodeSerializableElement(descriptor, 7, JsonElementSerializer.INSTANCE, bytesSource);
                        seenFields |= 128;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before the constructor, so a missing-field error is raised only
            // after the whole structure has been consumed.
            composite.endStructure(descriptor);
            return new BridgeUploadStartRequestPayload(seenFields, endpoint, filename, mimeType, totalSize, sha256, idempotencyKey, folderId, bytesSource);
        }

        /**
         * Writes the elements in index order 0..7; the required strings are always written, while
         * the two optional ones depend on the checks below.
         */
        public final void serialize(Encoder encoder, BridgeUploadStartRequestPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, payload.endpoint);
            composite.encodeStringElement(descriptor, 1, payload.filename);
            composite.encodeStringElement(descriptor, 2, payload.mimeType);
            composite.encodeStringElement(descriptor, 3, payload.totalSize);
            // sha256 is left out when it is null, unless defaults are encoded. folderId below
            // follows the same rule.
            boolean encodeDefault = composite.shouldEncodeElementDefault(descriptor, 4);
            String sha256 = payload.sha256;
            // Round trip: with sha256 null and defaults off, the key is omitted, deserialize
            // leaves bit 16 unset, and the mask constructor restores null.
            if (encodeDefault || sha256 != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, sha256);
            }
            composite.encodeStringElement(descriptor, 5, payload.idempotencyKey);
            boolean encodeFolderDefault = composite.shouldEncodeElementDefault(descriptor, 6);
            String folderId = payload.folderId;
            if (encodeFolderDefault || folderId != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, folderId);
            }
            // bytesSource is always written through JsonElementSerializer, with no null branch.
            composite.encodeSerializableElement(descriptor, 7, JsonElementSerializer.INSTANCE, payload.bytesSource);
            composite.endStructure(descriptor);
        }

        /**
         * Untyped entry point; a value that is not a BridgeUploadStartRequestPayload fails with
         * ClassCastException at the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeUploadStartRequestPayload) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries must follow descriptor order. The two getNullable entries sit at 4 and 6, the
            // nullable fields.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), JsonElementSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns the shared empty array, since the payload has no type parameters.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the same INSTANCE as the static serializer(), so both paths share one
         * serializer.
         */
        public final KSerializer<BridgeUploadStartRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds a folder-import upload request made of a required handle, an optional nullable batch id
 * and a list of accepted handles, and converts it to and from any kotlinx.serialization format.
 * Decoding runs through $serializer.deserialize, which reads elements in whatever order the
 * decoder yields them. It records each index it reads as a bit in a mask and passes the mask to
 * the int-mask constructor. That constructor rejects a missing handle and fills in null or an
 * empty list for absent optional fields. serialize always writes the handle, and writes the other
 * two only when they differ from those defaults or the format asks for defaults.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.collections.EmptyList;

import kotlinx.serialization.UnknownFieldException;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.bridge2.SerializerProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class BridgeFolderImportUploadRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportUploadRequestPayload> serializer() { return BridgeFolderImportUploadRequestPayload.$serializer.INSTANCE; }
    /**
     * Indexed by element position. Only slot 2 (acceptHandles) needs a lazily built serializer;
     * the other slots are null because their serializers are referenced directly. PUBLICATION mode
     * lets concurrent first calls race to build it, but every caller then reads the same published
     * instance.
     */
    public static final Lazy[] fieldSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(3))};
    public final BridgeFolderImportHandle handle;
    public final String batchId;
    public final List acceptHandles;

    public static final class Companion {
        public final KSerializer<BridgeFolderImportUploadRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize with the mask of the elements actually read. For example, input with
     * only handle and acceptHandles gives mask 1|4 = 5, so bit 1 is clear: batchId becomes null
     * and the decoded list is kept. A mask of 6 lacks bit 0 and fails.
     */
    public BridgeFolderImportUploadRequestPayload(int seenMask, BridgeFolderImportHandle handle, String batchId, List acceptHandles) {
        // Bit n of seenMask marks field n as present; only the handle is required.
        if ((seenMask & 1) == 0) {
            // Throws MissingFieldException naming the required elements absent from the mask; the
            // throw null after it only marks the branch as ending.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.handle = handle;
        if ((seenMask & 2) == 0) {
            this.batchId = null;
        } else {
            this.batchId = batchId;
        }
        if ((seenMask & 4) == 0) {
            // An absent list becomes the shared empty list, which is also what serialize compares
            // against when deciding whether to skip the element. A payload decoded without the key
            // is therefore written back without it under default settings.
            this.acceptHandles = EmptyList.INSTANCE;
        } else {
            this.acceptHandles = acceptHandles;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFolderImportUploadRequestPayload)) {
            return false;
        }
        BridgeFolderImportUploadRequestPayload bridgeFolderImportUploadRequestPayload = (BridgeFolderImportUploadRequestPayload) obj;
        // Compares field by field by content. Lists compare by their elements, so two payloads
        // holding different empty list objects are equal.
        return Intrinsics.areEqual(this.handle, bridgeFolderImportUploadRequestPayload.handle) && Intrinsics.areEqual(this.batchId, bridgeFolderImportUploadRequestPayload.batchId) && Intrinsics.areEqual(this.acceptHandles, bridgeFolderImportUploadRequestPayload.acceptHandles);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (handle*31 + batchId)*31 + acceptHandles, with a null batchId
        // contributing 0, which keeps the hash consistent with equals.
        int hash = this.handle.hashCode() * 31;
        String batchId = this.batchId;
        return this.acceptHandles.hashCode() + ((hash + (batchId == null ? 0 : batchId.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "BridgeFolderImportUploadRequestPayload(handle=" + this.handle + ", batchId=" + this.batchId + ", acceptHandles=" + this.acceptHandles + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Element names, their order and the optional flags here define the indices 0 to 2
            // that deserialize and serialize switch on. The true flag marks batchId and
            // acceptHandles as allowed to be absent. Reordering elements here without changing
            // those index branches would pair values with the wrong fields.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportUploadRequestPayload", $serializer, 3);
            serialDescriptor.addElement("handle", false);
            serialDescriptor.addElement("batchId", true);
            serialDescriptor.addElement("acceptHandles", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one serializer per element in descriptor order. batchId is wrapped as
            // nullable so an explicit null value can be read and written.
            return new KSerializer[]{BridgeFolderImportHandle.$serializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) BridgeFolderImportUploadRequestPayload.fieldSerializers[2].getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeFolderImportUploadRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            // Locals start as null with mask 0. A local is only used if its bit gets set, because
            // the constructor substitutes a default or throws for every unset bit.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] serializers = BridgeFolderImportUploadRequestPayload.fieldSerializers;
            BridgeFolderImportHandle handle = null;
            boolean reading = true;
            int seenMask = 0;
            String batchId = null;
            List acceptHandles = null;
            while (reading) {
                // Returns the next present element's index, or -1 when the structure is finished.
                // Any index beyond 2 is an element this class does not know and raises
                // UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The value read so far is passed as the previous value. OR-ing the bit in
                    // means a repeated key leaves the mask unchanged.
                    handle = (BridgeFolderImportHandle) input.decodeSerializableElement(serialDescriptor, 0, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                    seenMask |= 1;
                } else if (index == 1) {
                    batchId = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, batchId);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    acceptHandles = (List) input.decodeSerializableElement(serialDescriptor, 2, (KSerializer) serializers[2].getValue(), acceptHandles);
                    seenMask |= 4;
                }
            }
            // Closes the structure opened by beginStructure above; the object is built and
            // validated only after this.
            input.endStructure(serialDescriptor);
            return new BridgeFolderImportUploadRequestPayload(seenMask, handle, batchId, acceptHandles);
        }

        public final void serialize(Encoder encoder, BridgeFolderImportUploadRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeSerializableElement(serialDescriptor, 0, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
            // Writes batchId only when it is non-null or the format asks for defaults. With
            // default settings a null batchId is omitted, and the constructor restores it to null
            // on decode.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.batchId != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.batchId);
            }
            // Any empty List equals EmptyList by content, so an empty acceptHandles is skipped
            // unless defaults are requested, whatever list type holds it.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.acceptHandles, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 2, (KSerializer) BridgeFolderImportUploadRequestPayload.fieldSerializers[2].getValue(), value.acceptHandles);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped serializer interface to the typed overload. An argument of
            // another type fails the cast with ClassCastException.
            serialize(encoder, (BridgeFolderImportUploadRequestPayload) obj);
        }
    }
}

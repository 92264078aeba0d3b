package com.valvanor.desk.bridge;

import checks.ParamChecks;

import codec.StructureDecoder;
import codec.StructureEncoder;

import core.GeneratedApi;
import core.InitMode;
import core.LazyValue;
import core.ResultHolder;

import errors.UnknownElementException;

import app.bridge2.EnumSerializerSupplier;
import app.bridge2.FolderImportMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import serialsupport.GeneratedClassSerializer;
import serialsupport.GeneratedDescriptor;
import serialsupport.PluginHelpers;
import serialsupport.TextValueSerializer;

/**
 * Value pair naming one folder import: a non-null id and a mode. Equality and hashing cover both
 * fields.
 */
public final class BridgeFolderImportHandle {
    public static final Companion Companion = new Companion();
    /**
     * Slots follow descriptor element order. Slot 0 stays null because id uses the string element
     * calls; slot 1 holds the mode serializer, built on first use.
     */
    public static final LazyValue[] serializers = {null, ResultHolder.create(InitMode.PUBLICATION, new EnumSerializerSupplier(26))};

    public final String id;
    public final FolderImportMode mode;

    /**
     * This path rejects a null id or mode before storing them.
     */
    public BridgeFolderImportHandle(String id, FolderImportMode folderImportMode) {
        ParamChecks.checkNotNull("id", id);
        ParamChecks.checkNotNull("mode", folderImportMode);
        this.id = id;
        this.mode = folderImportMode;
    }

    // Used by the serializer; each bit of seen marks a decoded field.
    public BridgeFolderImportHandle(int seen, String str, FolderImportMode folderImportMode) {
        // Mask 3 requires both id (bit 1) and mode (bit 2). Example: seen = 1 fails, since 1 & 3 =
        // 1.
        if (3 != (seen & 3)) {
            PluginHelpers.throwMissingFields(seen, 3, $serializer.INSTANCE.getDescriptor());
            // If throwMissingFields returns, throw null still raises NullPointerException, so no
            // half-filled handle is built.
            throw null;
        }
        this.id = str;
        this.mode = folderImportMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFolderImportHandle)) {
            return false;
        }
        BridgeFolderImportHandle other = (BridgeFolderImportHandle) obj;
        if (ParamChecks.areEqual(this.id, other.id)) {
            return this.mode == other.mode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes id.hashCode() * 31 + mode.hashCode(). Both fields are dereferenced without null
        // checks.
        int result = this.id.hashCode();
        return (result * 31) + this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeFolderImportHandle(id=" + this.id + ", mode=" + this.mode + ')';
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Element order fixes the indices used by deserialize, serialize, childSerializers and
            // the serializers array. Reordering means changing all of them.
            GeneratedDescriptor elements = new GeneratedDescriptor("com.valvanor.desk.bridge.BridgeFolderImportHandle", INSTANCE, 2);
            elements.addElement("id", false);
            elements.addElement("mode", false);
            descriptor = elements;
        }

        private $serializer() {
        }

        @Override
        public final BridgeFolderImportHandle deserialize(Decoder decoder) {
            ParamChecks.checkNotNull("decoder", decoder);
            SerialDescriptor desc = getDescriptor();
            StructureDecoder composite = decoder.a(desc);
            LazyValue[] lazySerializers = BridgeFolderImportHandle.serializers;
            String id = null;
            boolean reading = true;
            int seen = 0;
            FolderImportMode mode = null;
            // Fields may arrive in any order. An index of -1 ends the loop, and any index other
            // than 0 or 1 throws UnknownElementException.
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index != 1) {
                    throw new UnknownElementException(index);
                } else {
                    // A repeated mode key passes the earlier value in, and the last one decoded is
                    // kept.
                    mode = (FolderImportMode) composite.decodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), mode);
                    seen |= 2;
                }
            }
            // The required-field check runs only after the structure is closed, inside the seen
            // constructor.
            composite.endStructure(desc);
            return new BridgeFolderImportHandle(seen, id, mode);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZERS;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportHandle value) {
            ParamChecks.checkNotNull("encoder", encoder);
            ParamChecks.checkNotNull("value", value);
            SerialDescriptor desc = getDescriptor();
            StructureEncoder composite = encoder.a(desc);
            // Both fields are always written, in descriptor order.
            composite.encodeStringElement(desc, 0, value.id);
            composite.encodeSerializableElement(desc, 1, (KSerializer) BridgeFolderImportHandle.serializers[1].getValue(), value.mode);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportHandle) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            LazyValue[] lazySerializers = BridgeFolderImportHandle.serializers;
            // Order must match the descriptor: the string serializer for id, then the serializer
            // for mode.
            return new KSerializer[]{TextValueSerializer.INSTANCE, (KSerializer) lazySerializers[1].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

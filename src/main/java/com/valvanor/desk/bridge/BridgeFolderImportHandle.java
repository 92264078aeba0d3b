/*
 * Holds a folder import handle made of a non-null id string and a FolderImportMode, with
 * value-based equals, hashCode and toString, plus the serializer that writes and reads it as a
 * two-element structure. Encoding writes id at index 0 and mode at index 1. Decoding accepts them
 * in any order and records each one as a bit in a mask. The seen constructor then rejects the
 * result unless both bits are set. The mode serializer sits in slot 1 of the static serializers
 * array and is built lazily on first use, then shared by serialize, deserialize and
 * childSerializers.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.UnknownFieldException;

import app.bridge2.EnumSerializerSupplier;
import app.bridge2.FolderImportMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeFolderImportHandle {
    public static final Companion Companion = new Companion();
    /**
     * The static accessor and the Companion both return the single $serializer.INSTANCE, so all
     * callers share one serializer and one descriptor.
     */
    public static KSerializer<BridgeFolderImportHandle> serializer() { return BridgeFolderImportHandle.$serializer.INSTANCE; }
    /**
     * Slot 0 is null because id is read and written with the string element calls directly. Slot 1
     * builds the mode serializer on its first getValue. Under PUBLICATION mode, racing threads may
     * each run the supplier, but only one result is stored and returned afterwards.
     */
    public static final Lazy[] serializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(26))};

    public final String id;
    public final FolderImportMode mode;

    /**
     * checkNotNullParameter throws on a null argument before any field is assigned, so instances
     * built here always have both fields set.
     */
    public BridgeFolderImportHandle(String id, FolderImportMode mode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.id = id;
        this.mode = mode;
    }

    // Used by the serializer; each bit of seen marks a decoded field.
    public BridgeFolderImportHandle(int seen, String id, FolderImportMode mode) {
        // 3 covers bit 1 for id and bit 2 for mode. Example: a payload with only id gives seen =
        // 1, and 1 & 3 = 1, so the missing-field exception is raised. Both fields give 3 and
        // construction goes ahead. This path makes no null check of its own.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this throw null is never reached.
            throw null;
        }
        this.id = id;
        this.mode = mode;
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
        // id is compared by content; mode is compared with ==, by reference.
        if (Intrinsics.areEqual(this.id, other.id)) {
            return this.mode == other.mode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        // Uses the same two fields as equals, so equal handles hash alike. Example: an id hash of
        // 10 and a mode hash of 5 give 10 * 31 + 5 = 315.
        return (result * 31) + this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeFolderImportHandle(id=" + this.id + ", mode=" + this.mode + ')';
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Element order here fixes the indexes used everywhere else: id is 0 and mode is 1.
            // Both are added with false, meaning neither is optional.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportHandle", INSTANCE, 2);
            elements.addElement("id", false);
            elements.addElement("mode", false);
            descriptor = elements;
        }

        private $serializer() {
        }

        @Override
        public final BridgeFolderImportHandle deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            Lazy[] lazySerializers = BridgeFolderImportHandle.serializers;
            String id = null;
            boolean reading = true;
            int seen = 0;
            // A field that never appears keeps its null here and leaves its bit clear, which the
            // constructor then reports.
            FolderImportMode mode = null;
            // Fields may arrive in any order. An index of -1 ends the loop, and any index other
            // than 0 or 1 throws UnknownFieldException.
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index != 1) {
                    throw new UnknownFieldException(index);
                } else {
                    // The mode decoded so far is passed in as the previous value for the decoder
                    // to use.
                    mode = (FolderImportMode) composite.decodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), mode);
                    seen |= 2;
                }
            }
            // The structure is closed before the object is built, so a missing-field failure comes
            // only after the decoder has finished reading.
            composite.endStructure(desc);
            return new BridgeFolderImportHandle(seen, id, mode);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportHandle value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // Both elements are always written, in index order. Since neither is optional, no
            // shouldEncodeElementDefault check applies.
            composite.encodeStringElement(desc, 0, value.id);
            composite.encodeSerializableElement(desc, 1, (KSerializer) BridgeFolderImportHandle.serializers[1].getValue(), value.mode);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Entry point for the untyped KSerializer interface. A value of any other type fails
            // with ClassCastException.
            serialize(encoder, (BridgeFolderImportHandle) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = BridgeFolderImportHandle.serializers;
            // Order matches the descriptor: StringSerializer for id, then the lazily built mode
            // serializer.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazySerializers[1].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeFolderImportHandle> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

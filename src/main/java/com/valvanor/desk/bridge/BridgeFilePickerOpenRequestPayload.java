/*
 * Carries the request that opens a file picker. It has one required element, kind, and three
 * optional ones: mimeTypes defaults to an empty list, maxItems to 1 and oneShot to true. The
 * nested $serializer reads the elements in any order and ORs one bit per element into a mask, then
 * passes that mask to the constructor, which rejects a missing kind and fills in defaults for the
 * rest. On write it always emits kind and skips each optional element that equals its default
 * unless the encoder asks for defaults, so decoding that output restores the same values.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.EnumSerializerSupplier;
import app.bridge2.FilePickerKind;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.EmptyList;

public final class BridgeFilePickerOpenRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * Returns the same single $serializer instance that Companion.serializer() returns.
     */
    public static KSerializer<BridgeFilePickerOpenRequestPayload> serializer() { return BridgeFilePickerOpenRequestPayload.$serializer.INSTANCE; }
    // Serializers for the kind and mimeTypes elements; the primitive elements need none.
    public static final Lazy[] serializers;
    public final FilePickerKind kind;
    public final List mimeTypes;
    public final int maxItems;
    public final boolean oneShot;

    public static final class Companion {
        public final KSerializer<BridgeFilePickerOpenRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Each index matches an element index in the descriptor. Entries 2 and 3 stay null because
        // maxItems and oneShot go through IntSerializer, BooleanSerializer or the primitive decode
        // and encode calls. PUBLICATION mode lets concurrent first calls each build a serializer,
        // and every caller then sees the first value stored.
        serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(20)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(21)), null, null};
    }

    // seen is the bit mask of the elements present in the input; absent optional ones take their defaults.
    public BridgeFilePickerOpenRequestPayload(int seen, FilePickerKind kind, List mimeTypes, int maxItems, boolean oneShot) {
        // Bit 1 is kind, the only required element. For example, input holding only maxItems gives
        // seen = 4, and 4 & 1 = 0, so a missing-field exception carrying the descriptor is thrown.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        // Example: input with kind and maxItems 3 gives seen = 1 | 4 = 5, so mimeTypes becomes the
        // empty list, maxItems is 3 and oneShot is true.
        if ((seen & 2) == 0) {
            this.mimeTypes = EmptyList.INSTANCE;
        } else {
            this.mimeTypes = mimeTypes;
        }
        if ((seen & 4) == 0) {
            this.maxItems = 1;
        } else {
            this.maxItems = maxItems;
        }
        if ((seen & 8) == 0) {
            this.oneShot = true;
        } else {
            this.oneShot = oneShot;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // The order of addElement calls fixes indices 0 to 3, which childSerializers,
            // deserialize, serialize and the mask bits 1, 2, 4, 8 all rely on. The second argument
            // marks an element optional, so only kind is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFilePickerOpenRequestPayload", instance, 4);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            pluginGeneratedSerialDescriptor.addElement("mimeTypes", true);
            pluginGeneratedSerialDescriptor.addElement("maxItems", true);
            pluginGeneratedSerialDescriptor.addElement("oneShot", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = BridgeFilePickerOpenRequestPayload.serializers;
            // Must list serializers in the descriptor's index order, with the two lazies resolved
            // here.
            return new KSerializer[]{(KSerializer) lazySerializers[0].getValue(), (KSerializer) lazySerializers[1].getValue(), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final BridgeFilePickerOpenRequestPayload deserialize(Decoder decoder) {
            Lazy[] lazySerializers;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            lazySerializers = BridgeFilePickerOpenRequestPayload.serializers;
            // These start values are placeholders only. For an absent optional element the
            // constructor ignores them by the mask, so the maxItems 0 set here never survives.
            FilePickerKind kind = null;
            List mimeTypes = null;
            int seen = 0;
            int maxItems = 0;
            boolean oneShot = false;
            boolean reading = true;
            while (reading) {
                // An index of -1 ends the structure. Each index that is read sets its bit, so the
                // constructor knows what was present. A repeated key is read again, with the value
                // read so far passed as the previous value for kind and mimeTypes.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        kind = (FilePickerKind) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), kind);
                        seen |= 1;
                    } else if (index == 1) {
                        mimeTypes = (List) input.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), mimeTypes);
                        seen |= 2;
                    } else if (index == 2) {
                        maxItems = input.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                    } else {
                        if (index != 3) {
                            // Any index outside 0 to 3 makes the whole decode fail.
                            throw new UnknownFieldException(index);
                        }
                        oneShot = input.decodeBooleanElement(serialDescriptor, 3);
                        seen |= 8;
                    }
                } else {
                    reading = false;
                }
            }
            // The structure is closed before the object is built, so the decoder finishes
            // consuming the input even if the constructor then throws.
            input.endStructure(serialDescriptor);
            return new BridgeFilePickerOpenRequestPayload(seen, kind, mimeTypes, maxItems, oneShot);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFilePickerOpenRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = BridgeFilePickerOpenRequestPayload.serializers;
            // kind is written unconditionally because it has no default.
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), value.kind);
            boolean encodeMimeTypes = output.shouldEncodeElementDefault(serialDescriptor, 1);
            List mimeTypes = value.mimeTypes;
            // The list is compared with the empty list by equals, so any empty list counts as the
            // default and is left out when the encoder skips defaults.
            if (encodeMimeTypes || !Intrinsics.areEqual(mimeTypes, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), mimeTypes);
            }
            boolean encodeMaxItems = output.shouldEncodeElementDefault(serialDescriptor, 2);
            int maxItems = value.maxItems;
            // Example: maxItems 1 with an encoder that skips defaults writes nothing, and on
            // decode the missing bit 4 restores 1. A maxItems of 5 is always written.
            if (encodeMaxItems || maxItems != 1) {
                output.encodeIntElement(serialDescriptor, 2, maxItems);
            }
            boolean encodeOneShot = output.shouldEncodeElementDefault(serialDescriptor, 3);
            boolean oneShot = value.oneShot;
            // Only false is written when defaults are skipped, because true is the default.
            if (encodeOneShot || !oneShot) {
                output.encodeBooleanElement(serialDescriptor, 3, oneShot);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for the KSerializer interface. A value of another type fails with
            // ClassCastException.
            serialize(encoder, (BridgeFilePickerOpenRequestPayload) o);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFilePickerOpenRequestPayload)) {
            return false;
        }
        BridgeFilePickerOpenRequestPayload bridgeFilePickerOpenRequestPayload = (BridgeFilePickerOpenRequestPayload) obj;
        // kind is compared by reference and mimeTypes through equals, so two lists with equal
        // elements in the same order match.
        return this.kind == bridgeFilePickerOpenRequestPayload.kind && Intrinsics.areEqual(this.mimeTypes, bridgeFilePickerOpenRequestPayload.mimeTypes) && this.maxItems == bridgeFilePickerOpenRequestPayload.maxItems && this.oneShot == bridgeFilePickerOpenRequestPayload.oneShot;
    }

    @Override
    public final int hashCode() {
        // Expands to ((kind * 31 + mimeTypes) * 31 + maxItems) * 31 + oneShot. It draws on the
        // same four fields as equals, so equal payloads hash alike.
        return Boolean.hashCode(this.oneShot) + ((this.mimeTypes.hashCode() + (this.kind.hashCode() * 31)) * 31 + Integer.hashCode(this.maxItems)) * 31;
    }

    @Override
    public final String toString() {
        return "BridgeFilePickerOpenRequestPayload(kind=" + this.kind + ", mimeTypes=" + this.mimeTypes + ", maxItems=" + this.maxItems + ", oneShot=" + this.oneShot + ")";
    }
}

/*
 * Carries the event sent when a file picker finishes: a list of items and a cancelled flag, both
 * required. $serializer reads the items through the lazily built serializer in serializers[0] and
 * the flag as a plain boolean. It tracks them as mask bits 1 and 2 and hands the mask to a
 * constructor that throws if either is absent. A second constructor builds the event directly, and
 * encoding always writes both elements.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.EnumSerializerSupplier;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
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

public final class BridgeFilePickerResultEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFilePickerResultEventPayload> serializer() { return BridgeFilePickerResultEventPayload.$serializer.INSTANCE; }
    // Serializer for the items element; the cancelled flag needs none.
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(22)), null};
    public final List items;
    public final boolean cancelled;

    public static final class Companion {
        public final KSerializer<BridgeFilePickerResultEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // seen is the bit mask of the elements present in the input; both are required.
    public BridgeFilePickerResultEventPayload(int seen, List items, boolean cancelled) {
        // Example: input with only cancelled gives seen = 2, and 2 & 3 = 2, which is not 3, so a
        // missing-field exception is thrown. Items cannot be left out, even when empty.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.items = items;
        this.cancelled = cancelled;
    }

    /**
     * Direct construction with no presence check, for building an event in code.
     */
    public BridgeFilePickerResultEventPayload(List items, boolean cancelled) {
        this.items = items;
        this.cancelled = cancelled;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // Both elements are required. Index 0 is items and index 1 is cancelled, matching the
            // mask bits and the childSerializers order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFilePickerResultEventPayload", instance, 2);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            pluginGeneratedSerialDescriptor.addElement("cancelled", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Reads the same lazy that deserialize and serialize use, so all three share one items
            // serializer once it has been created.
            return new KSerializer[]{(KSerializer) BridgeFilePickerResultEventPayload.serializers[0].getValue(), BooleanSerializer.INSTANCE};
        }

        @Override
        public final BridgeFilePickerResultEventPayload deserialize(Decoder decoder) {
            Lazy[] lazySerializers;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            lazySerializers = BridgeFilePickerResultEventPayload.serializers;
            // Placeholders. The mask check guarantees that both were read before the constructor
            // stores them.
            List items = null;
            boolean cancelled = false;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // Loops until -1, and each index read sets its bit.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        // The items read so far are passed as the previous value when the key
                        // appears again.
                        items = (List) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), items);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than 0 or 1 aborts the decode.
                            throw new UnknownFieldException(index);
                        }
                        cancelled = input.decodeBooleanElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            return new BridgeFilePickerResultEventPayload(seen, items, cancelled);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFilePickerResultEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // items is written even when empty, since neither element has a default to skip.
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) BridgeFilePickerResultEventPayload.serializers[0].getValue(), value.items);
            output.encodeBooleanElement(serialDescriptor, 1, value.cancelled);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeFilePickerResultEventPayload) o);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFilePickerResultEventPayload)) {
            return false;
        }
        BridgeFilePickerResultEventPayload bridgeFilePickerResultEventPayload = (BridgeFilePickerResultEventPayload) obj;
        // items is compared through equals, so lists with equal elements in order match. cancelled
        // is compared directly.
        return Intrinsics.areEqual(this.items, bridgeFilePickerResultEventPayload.items) && this.cancelled == bridgeFilePickerResultEventPayload.cancelled;
    }

    @Override
    public final int hashCode() {
        // Computes items.hashCode() * 31 + the boolean's hash, using the same fields as equals.
        return Boolean.hashCode(this.cancelled) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeFilePickerResultEventPayload(items=" + this.items + ", cancelled=" + this.cancelled + ")";
    }
}

/*
 * Carries a request to read the bytes behind a picked file handle, capped by maxBytes, and both
 * elements are required. $serializer decodes the elements in any order into a bit mask, 1 for
 * handle and 2 for maxBytes. The mask constructor throws when either bit is missing. Encoding
 * always writes both elements in index order, and equals, hashCode and toString all use both
 * fields.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeFilePickerReadBytesRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFilePickerReadBytesRequestPayload> serializer() { return BridgeFilePickerReadBytesRequestPayload.$serializer.INSTANCE; }
    public final String handle;
    public final int maxBytes;

    public static final class Companion {
        public final KSerializer<BridgeFilePickerReadBytesRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // seen is the bit mask of the elements present in the input; both are required.
    public BridgeFilePickerReadBytesRequestPayload(int seen, String handle, int maxBytes) {
        // Example: input with only handle gives seen = 1, and 1 & 3 = 1, which is not 3, so a
        // missing-field exception follows. Only a mask with both bits set passes.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.handle = handle;
        this.maxBytes = maxBytes;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // Neither element is optional. Index 0 is handle and index 1 is maxBytes, matching the
            // mask bits and the childSerializers order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFilePickerReadBytesRequestPayload", instance, 2);
            pluginGeneratedSerialDescriptor.addElement("handle", false);
            pluginGeneratedSerialDescriptor.addElement("maxBytes", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Same order as the descriptor elements: the string for handle, then the int for
            // maxBytes.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final BridgeFilePickerReadBytesRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // These are placeholders. The mask check in the constructor ensures both were read
            // before the object is built.
            String handle = null;
            int maxBytes = 0;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 signals that no elements remain. The elements may arrive in any order, and
                // each one sets its own bit.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        handle = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than 0 or 1 aborts the decode.
                            throw new UnknownFieldException(index);
                        }
                        maxBytes = input.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            return new BridgeFilePickerReadBytesRequestPayload(seen, handle, maxBytes);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFilePickerReadBytesRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Neither element has a default, so both are written every time, whatever the
            // encoder's default setting.
            output.encodeStringElement(serialDescriptor, 0, value.handle);
            output.encodeIntElement(serialDescriptor, 1, value.maxBytes);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeFilePickerReadBytesRequestPayload) o);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFilePickerReadBytesRequestPayload)) {
            return false;
        }
        BridgeFilePickerReadBytesRequestPayload bridgeFilePickerReadBytesRequestPayload = (BridgeFilePickerReadBytesRequestPayload) obj;
        // handle is compared through equals and maxBytes numerically.
        return Intrinsics.areEqual(this.handle, bridgeFilePickerReadBytesRequestPayload.handle) && this.maxBytes == bridgeFilePickerReadBytesRequestPayload.maxBytes;
    }

    @Override
    public final int hashCode() {
        // Computes handle.hashCode() * 31 + maxBytes. For example, a handle hash of h and maxBytes
        // 10 give 31h + 10.
        return Integer.hashCode(this.maxBytes) + (this.handle.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeFilePickerReadBytesRequestPayload(handle=" + this.handle + ", maxBytes=" + this.maxBytes + ")";
    }
}

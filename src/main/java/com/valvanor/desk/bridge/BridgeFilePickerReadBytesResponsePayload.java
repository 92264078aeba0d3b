/*
 * Carries the result of a byte read: a mime type, the content as a base64 string, and its size,
 * all three required. Decoding through $serializer ORs a bit per element (1 mimeType, 2 base64, 4
 * size) and passes the mask to a constructor that throws unless all three bits are set. A second
 * constructor takes the values directly, with no mask, for building a response in code. Encoding
 * always writes the three elements in index order.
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

public final class BridgeFilePickerReadBytesResponsePayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFilePickerReadBytesResponsePayload> serializer() { return BridgeFilePickerReadBytesResponsePayload.$serializer.INSTANCE; }
    public final String mimeType;
    public final String base64;
    public final int size;

    public static final class Companion {
        public final KSerializer<BridgeFilePickerReadBytesResponsePayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // seen is the bit mask of the elements present in the input; all three are required.
    public BridgeFilePickerReadBytesResponsePayload(int seen, int size, String mimeType, String base64) {
        // Example: input lacking base64 gives seen = 1 | 4 = 5, and 5 & 7 = 5, which is not 7, so
        // a missing-field exception is thrown. Only a mask of 7 passes.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.mimeType = mimeType;
        this.base64 = base64;
        this.size = size;
    }

    /**
     * Builds a response directly, with no presence check. Its argument order is mimeType, size,
     * base64, which differs from the mask constructor.
     */
    public BridgeFilePickerReadBytesResponsePayload(String mimeType, int size, String base64) {
        this.mimeType = mimeType;
        this.base64 = base64;
        this.size = size;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // All three elements are required. Indices 0 mimeType, 1 base64 and 2 size set the
            // mask bits and the childSerializers order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFilePickerReadBytesResponsePayload", instance, 3);
            pluginGeneratedSerialDescriptor.addElement("mimeType", false);
            pluginGeneratedSerialDescriptor.addElement("base64", false);
            pluginGeneratedSerialDescriptor.addElement("size", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Same order as the descriptor: two strings, then the int for size.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final BridgeFilePickerReadBytesResponsePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Placeholders that the mask check guarantees are replaced before construction.
            String mimeType = null;
            String base64 = null;
            int size = 0;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // Reads until -1, accepting the elements in any order and setting one bit for
                // each.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        mimeType = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        base64 = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    } else {
                        if (index != 2) {
                            // Any index beyond 2 aborts the decode.
                            throw new UnknownFieldException(index);
                        }
                        size = input.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // Arguments go in the mask constructor's order: seen, size, mimeType, base64. mimeType
            // and base64 are both strings, so swapping them would still compile but would mix up
            // the fields.
            return new BridgeFilePickerReadBytesResponsePayload(seen, size, mimeType, base64);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFilePickerReadBytesResponsePayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // No element has a default, so all three are written every time.
            output.encodeStringElement(serialDescriptor, 0, value.mimeType);
            output.encodeStringElement(serialDescriptor, 1, value.base64);
            output.encodeIntElement(serialDescriptor, 2, value.size);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeFilePickerReadBytesResponsePayload) o);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFilePickerReadBytesResponsePayload)) {
            return false;
        }
        BridgeFilePickerReadBytesResponsePayload bridgeFilePickerReadBytesResponsePayload = (BridgeFilePickerReadBytesResponsePayload) obj;
        // Both strings are compared through equals and size numerically.
        return Intrinsics.areEqual(this.mimeType, bridgeFilePickerReadBytesResponsePayload.mimeType) && Intrinsics.areEqual(this.base64, bridgeFilePickerReadBytesResponsePayload.base64) && this.size == bridgeFilePickerReadBytesResponsePayload.size;
    }

    @Override
    public final int hashCode() {
        // Expands to (mimeType * 31 + base64) * 31 + size.
        return Integer.hashCode(this.size) + (this.mimeType.hashCode() * 31 + this.base64.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // The full base64 text is included, so the string grows with the size of the content.
        StringBuilder sb = new StringBuilder("BridgeFilePickerReadBytesResponsePayload(mimeType=");
        sb.append(this.mimeType);
        sb.append(", base64=");
        sb.append(this.base64);
        sb.append(", size=");
        return sb.append(this.size).append(")").toString();
    }
}

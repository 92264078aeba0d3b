package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Storage write request with a key and its ciphertext. Both are required and always written.
 */
public final class BridgeStorageSetRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeStorageSetRequestPayload> serializer() { return BridgeStorageSetRequestPayload.$serializer.INSTANCE; }
    public final String ciphertext;
    public final String key;
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Two non-nullable strings in element order: key, then ciphertext.
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final BridgeStorageSetRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder decoder3 = decoder.beginStructure(descriptor);
            String str = null;
            boolean z = true;
            int i = 0;
            String str2 = null;
            // Bits 1 and 2 record key and ciphertext. Index -1 ends the loop, and a repeated
            // element overwrites the earlier value.
            while (z) {
                int i2 = decoder3.decodeElementIndex(descriptor);
                if (i2 == -1) {
                    z = false;
                } else if (i2 == 0) {
                    str = decoder3.decodeStringElement(descriptor, 0);
                    i |= 1;
                } else if (i2 == 1) {
                    str2 = decoder3.decodeStringElement(descriptor, 1);
                    i |= 2;
                } else {
                    // Unknown element indices are rejected rather than skipped.
                    throw new UnknownFieldException(i2);
                }
            }
            decoder3.endStructure(descriptor);
            // The argument order is (key, mask, ciphertext) to match the mask constructor
            // signature.
            return new BridgeStorageSetRequestPayload(str, i, str2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeStorageSetRequestPayload bridgeStorageSetRequestPayload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(bridgeStorageSetRequestPayload, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
            // Writes follow the descriptor indices: key at 0, ciphertext at 1.
            encoder2.encodeStringElement(descriptor, 0, bridgeStorageSetRequestPayload.key);
            encoder2.encodeStringElement(descriptor, 1, bridgeStorageSetRequestPayload.ciphertext);
            encoder2.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeStorageSetRequestPayload) value);
        }

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeStorageSetRequestPayload", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("key", false);
            pluginGeneratedSerialDescriptor.addElement("ciphertext", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Requires mask 3. Example: input with only key gives mask 1, and 1 & 3 != 3, so
     * throwMissingFields runs before either field is assigned.
     */
    public BridgeStorageSetRequestPayload(String key2, int mask0, String ciphertext2) {
        if ((mask0 & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(mask0, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.key = key2;
        this.ciphertext = ciphertext2;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeStorageSetRequestPayload)) {
            return false;
        }
        BridgeStorageSetRequestPayload bridgeStorageSetRequestPayload = (BridgeStorageSetRequestPayload) other;
        return Intrinsics.areEqual(this.key, bridgeStorageSetRequestPayload.key) && Intrinsics.areEqual(this.ciphertext, bridgeStorageSetRequestPayload.ciphertext);
    }

    public final int hashCode() {
        // This equals key*31 + ciphertext. Both fields are dereferenced and must be non-null.
        return this.ciphertext.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return "BridgeStorageSetRequestPayload(key=" + this.key + ", ciphertext=" + this.ciphertext + ")";
    }

    public static final class Companion {
        public final KSerializer<BridgeStorageSetRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Carries two required strings, key and ciphertext, and converts them to and from
 * kotlinx.serialization formats. The nested $serializer decodes both elements in any order and
 * records each in a mask bit. It then calls the mask constructor, which throws unless both bits
 * are set. Writing emits key and then ciphertext unconditionally.
 */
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

public final class BridgeStorageSetRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeStorageSetRequestPayload> serializer() { return BridgeStorageSetRequestPayload.$serializer.INSTANCE; }
    /**
     * Declared before key, but serial order puts key at index 0 and ciphertext at index 1;
     * hashCode dereferences both fields, so each must be non-null.
     */
    public final String ciphertext;
    public final String key;
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Two non-null String serializers, for key and then ciphertext.
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final BridgeStorageSetRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String key = null;
            boolean reading = true;
            int mask = 0;
            String ciphertext = null;
            // Index 0 sets bit 1 and index 1 sets bit 2; a repeated element overwrites the earlier
            // value, and any other index throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    key = input.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    ciphertext = input.decodeStringElement(descriptor, 1);
                    mask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The mask sits between the two strings in this constructor's parameter order (key,
            // mask, ciphertext), unlike the other payload classes.
            return new BridgeStorageSetRequestPayload(key, mask, ciphertext);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeStorageSetRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.key);
            // Both elements are required, so both are written in index order with no default
            // checks.
            output.encodeStringElement(descriptor, 1, value.ciphertext);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeStorageSetRequestPayload) value);
        }

        static {
            $stable = 8;
            // Two elements, both added with false and so both required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeStorageSetRequestPayload", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("key", false);
            pluginGeneratedSerialDescriptor.addElement("ciphertext", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Both bits must be set: input with key only gives mask 1, and 1 & 3 is not 3, so a
     * missing-field exception is thrown with the seen mask and the required mask 3.
     */
    public BridgeStorageSetRequestPayload(String key, int mask, String ciphertext) {
        if ((mask & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.key = key;
        this.ciphertext = ciphertext;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeStorageSetRequestPayload)) {
            return false;
        }
        BridgeStorageSetRequestPayload bridgeStorageSetRequestPayload = (BridgeStorageSetRequestPayload) other;
        // Equal only when key and ciphertext both match.
        return Intrinsics.areEqual(this.key, bridgeStorageSetRequestPayload.key) && Intrinsics.areEqual(this.ciphertext, bridgeStorageSetRequestPayload.ciphertext);
    }

    public final int hashCode() {
        // Computes key.hashCode() * 31 + ciphertext.hashCode(), the same base-31 combination used
        // by the other payloads.
        return this.ciphertext.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        // The output includes the full ciphertext value alongside key.
        return "BridgeStorageSetRequestPayload(key=" + this.key + ", ciphertext=" + this.ciphertext + ")";
    }

    /**
     * Companion holder whose serializer() returns the shared singleton.
     */
    public static final class Companion {
        public final KSerializer<BridgeStorageSetRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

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
 * Storage lookup request holding one required key.
 */
public final class BridgeStorageGetRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeStorageGetRequestPayload> serializer() { return BridgeStorageGetRequestPayload.$serializer.INSTANCE; }
    public final String key;
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] {StringSerializer.INSTANCE};
        }

        @Override
        public final BridgeStorageGetRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder decoder3 = decoder.beginStructure(descriptor);
            String str = null;
            boolean z = true;
            int i = 0;
            // Only index 0 is valid, so the mask is set to 1 instead of ORed. A repeated key
            // overwrites the earlier value.
            while (z) {
                int i2 = decoder3.decodeElementIndex(descriptor);
                if (i2 == -1) {
                    z = false;
                } else if (i2 == 0) {
                    str = decoder3.decodeStringElement(descriptor, 0);
                    i = 1;
                } else {
                    // Any other index fails with UnknownFieldException.
                    throw new UnknownFieldException(i2);
                }
            }
            decoder3.endStructure(descriptor);
            return new BridgeStorageGetRequestPayload(i, str);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeStorageGetRequestPayload bridgeStorageGetRequestPayload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(bridgeStorageGetRequestPayload, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
            // key has no default, so it is always written.
            encoder2.encodeStringElement(descriptor, 0, bridgeStorageGetRequestPayload.key);
            encoder2.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeStorageGetRequestPayload) value);
        }

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeStorageGetRequestPayload", INSTANCE, 1);
            // false marks key as required in input.
            pluginGeneratedSerialDescriptor.addElement("key", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Mask constructor used by deserialize. If key never appeared, the mask is 0 and
     * throwMissingFields is called with required mask 1 before the field is set.
     */
    public BridgeStorageGetRequestPayload(int mask0, String key2) {
        if ((mask0 & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(mask0, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.key = key2;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeStorageGetRequestPayload)) {
            return false;
        }
        BridgeStorageGetRequestPayload bridgeStorageGetRequestPayload = (BridgeStorageGetRequestPayload) other;
        return Intrinsics.areEqual(this.key, bridgeStorageGetRequestPayload.key);
    }

    public final int hashCode() {
        // This dereferences key, so key must not be null for hashing.
        return this.key.hashCode();
    }

    public final String toString() {
        return "BridgeStorageGetRequestPayload(key=" + this.key + ")";
    }

    public static final class Companion {
        public final KSerializer<BridgeStorageGetRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

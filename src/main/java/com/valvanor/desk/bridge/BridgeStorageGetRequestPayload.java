/*
 * Carries a single required string key and converts it to and from kotlinx.serialization formats.
 * The nested $serializer reads the one element and records its presence in a mask. It then calls
 * the mask constructor, which throws when key is absent. Writing always emits key.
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

public final class BridgeStorageGetRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeStorageGetRequestPayload> serializer() { return BridgeStorageGetRequestPayload.$serializer.INSTANCE; }
    /**
     * Only ever set by the mask constructor, which assigns it after the presence check, and
     * hashCode dereferences it, so a null key makes hashCode throw NullPointerException.
     */
    public final String key;
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // A single non-null String serializer for key at index 0.
            return new KSerializer[] {StringSerializer.INSTANCE};
        }

        @Override
        public final BridgeStorageGetRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String key = null;
            boolean reading = true;
            int mask = 0;
            // Reads until index -1; any index other than 0 throws UnknownFieldException, and a
            // repeated key keeps the last value read.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    key = input.decodeStringElement(descriptor, 0);
                    // With a single element, assigning 1 gives the same mask as OR-ing bit 1.
                    mask = 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // An empty object leaves mask at 0, which the constructor rejects.
            return new BridgeStorageGetRequestPayload(mask, key);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeStorageGetRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Key is required, so it is written with no default check.
            output.encodeStringElement(descriptor, 0, value.key);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeStorageGetRequestPayload) value);
        }

        static {
            $stable = 8;
            // One element, "key", added as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeStorageGetRequestPayload", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("key", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Bit 1 must be set: mask 0 throws a missing-field exception naming key, and mask 1 stores key
     * as given.
     */
    public BridgeStorageGetRequestPayload(int mask, String key) {
        if ((mask & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.key = key;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeStorageGetRequestPayload)) {
            return false;
        }
        BridgeStorageGetRequestPayload bridgeStorageGetRequestPayload = (BridgeStorageGetRequestPayload) other;
        // Equality rests only on key.
        return Intrinsics.areEqual(this.key, bridgeStorageGetRequestPayload.key);
    }

    public final int hashCode() {
        // The hash is exactly key's hash, so it agrees with equals.
        return this.key.hashCode();
    }

    public final String toString() {
        // Renders as BridgeStorageGetRequestPayload(key=...).
        return "BridgeStorageGetRequestPayload(key=" + this.key + ")";
    }

    /**
     * Companion holder returning the singleton serializer.
     */
    public static final class Companion {
        public final KSerializer<BridgeStorageGetRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

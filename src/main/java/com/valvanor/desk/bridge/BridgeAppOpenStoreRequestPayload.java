/*
 * Carries a BridgeAppOpenStoreReason and an optional minimum-version string, and converts them to
 * and from any kotlinx.serialization format. The nested $serializer describes two elements:
 * 'requestedBy' is required at index 0 and 'minVersion' is optional at index 1. Both deserialize
 * and serialize address the fields by these indices. Deserialize collects the values and a bitmask
 * of the elements that arrived, then passes both to the bitmask constructor. That constructor
 * rejects a missing requestedBy and turns an absent minVersion into null.
 */
package com.valvanor.desk.bridge;

import app.bridge2.BridgeAppOpenStoreReason;
import app.bridge2.EnumSerializerSupplier;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAppOpenStoreRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 lazily supplies the enum serializer for requestedBy. Slot 1 is null because
     * minVersion uses StringSerializer directly. PUBLICATION mode lets concurrent first reads each
     * run the supplier, and the first finished value is kept.
     */
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(6)), null};
    public final BridgeAppOpenStoreReason requestedBy;
    public final String minVersion;

    // Bit n of seenFields is set when element n was present in the decoded input.
    public BridgeAppOpenStoreRequestPayload(int seenFields, BridgeAppOpenStoreReason requestedBy, String minVersion) {
        // Mask 1 covers the single required element. For example, input holding only minVersion
        // gives seenFields 2, and 2 & 1 = 0, so the missing-field exception names requestedBy.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            // The helper throws. This statement makes the branch end abruptly, so Java treats the
            // final fields as assigned on every path that continues.
            throw null;
        }
        this.requestedBy = requestedBy;
        // If bit 2 is clear, minVersion never appeared, so the field becomes null even when a
        // non-null argument was passed.
        if ((seenFields & 2) == 0) {
            this.minVersion = null;
        } else {
            this.minVersion = minVersion;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppOpenStoreRequestPayload)) {
            return false;
        }
        BridgeAppOpenStoreRequestPayload bridgeAppOpenStoreRequestPayload = (BridgeAppOpenStoreRequestPayload) obj;
        // Enum constants are singletons, so reference comparison is enough.
        if (this.requestedBy != bridgeAppOpenStoreRequestPayload.requestedBy) {
            return false;
        }
        return Intrinsics.areEqual(this.minVersion, bridgeAppOpenStoreRequestPayload.minVersion);
    }

    @Override
    public final int hashCode() {
        // The result is 31 * enum hash + string hash, using 0 for a null minVersion. The enum hash
        // is identity-based, so the result differs between JVM runs.
        int hash = this.requestedBy.hashCode() * 31;
        String minVersion = this.minVersion;
        return hash + (minVersion == null ? 0 : minVersion.hashCode());
    }

    @Override
    public final String toString() {
        return "BridgeAppOpenStoreRequestPayload(requestedBy=" + this.requestedBy + ", minVersion=" + this.minVersion + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The order of addElement calls fixes the indices that deserialize and serialize use.
            // The true flag marks minVersion optional, so decoders may leave it out.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppOpenStoreRequestPayload", $serializer, 2);
            generatedDescriptor.addElement("requestedBy", false);
            generatedDescriptor.addElement("minVersion", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order must match the descriptor. The nullable wrapper lets minVersion carry an
            // explicit null.
            return new KSerializer[]{(KSerializer) BridgeAppOpenStoreRequestPayload.serializers[0].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final BridgeAppOpenStoreRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] fieldSerializers = BridgeAppOpenStoreRequestPayload.serializers;
            boolean decoding = true;
            int seenFields = 0;
            BridgeAppOpenStoreReason requestedBy = null;
            String minVersion = null;
            while (decoding) {
                // A return of -1 ends the structure; any other value is a descriptor index. A
                // repeated key overwrites the earlier value, which is passed in as the previous
                // one.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    requestedBy = (BridgeAppOpenStoreReason) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) fieldSerializers[0].getValue(), requestedBy);
                    seenFields |= 1;
                } else {
                    if (index != 1) {
                        // Any index other than 0 or 1 cannot map to a field, so decoding stops
                        // here.
                        throw new UnknownFieldException(index);
                    }
                    minVersion = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, minVersion);
                    seenFields |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor, not this loop, enforces the required field and the null default.
            return new BridgeAppOpenStoreRequestPayload(seenFields, requestedBy, minVersion);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeAppOpenStoreRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) BridgeAppOpenStoreRequestPayload.serializers[0].getValue(), value.requestedBy);
            // A null minVersion is left out unless the encoder is set to write default values.
            // Decoding that output leaves bit 2 unset and restores null, so the round trip holds.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.minVersion != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.minVersion);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAppOpenStoreRequestPayload) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * This static method and the companion method return the same singleton serializer.
     */
    public static KSerializer<BridgeAppOpenStoreRequestPayload> serializer() { return BridgeAppOpenStoreRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppOpenStoreRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

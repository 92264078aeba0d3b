/*
 * Carries a signature triple of three required strings (alg, keyId and value) and converts it to
 * and from kotlinx.serialization formats. $serializer.deserialize collects the elements in any
 * order and marks each one in a bit mask. The mask constructor then throws unless all three were
 * present. serialize writes the three strings in descriptor order, with no optional handling, and
 * the static serializer() and Companion.serializer() both return the single $serializer.INSTANCE.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class BridgeAppLockPolicySyncSignature {
    public static final Companion Companion = new Companion();
    public final String alg;
    public final String keyId;
    public final String value;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // All three elements are registered as non-optional, so each one must appear in
            // decoded input. Their positions give the indices 0 = alg, 1 = keyId and 2 = value.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppLockPolicySyncSignature", $serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("alg", false);
            pluginGeneratedSerialDescriptor.addElement("keyId", false);
            pluginGeneratedSerialDescriptor.addElement("value", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final BridgeAppLockPolicySyncSignature deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = BridgeAppLockPolicySyncSignature.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int running = 1;
            String alg = null;
            String keyId = null;
            String value = null;
            // Bit 1 stands for alg, 2 for keyId and 4 for value; complete input ends with seen =
            // 7.
            int seen = 0;
            while (running != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    running = 0;
                } else if (index == 0) {
                    alg = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    keyId = composite.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    value = composite.decodeStringElement(descriptor, 2);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            return new BridgeAppLockPolicySyncSignature(seen, alg, keyId, value);
        }

        /**
         * Writes all three elements in index order, with no skipping of defaults or nulls, since
         * none of them is optional.
         */
        public final void serialize(Encoder encoder, BridgeAppLockPolicySyncSignature value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = BridgeAppLockPolicySyncSignature.$serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, value.alg);
            composite.encodeStringElement(descriptor, 1, value.keyId);
            composite.encodeStringElement(descriptor, 2, value.value);
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAppLockPolicySyncSignature) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One String serializer per element, in descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static KSerializer<BridgeAppLockPolicySyncSignature> serializer() { return BridgeAppLockPolicySyncSignature.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppLockPolicySyncSignature> serializer() {
            return BridgeAppLockPolicySyncSignature.$serializer.INSTANCE;
        }
    }

    /**
     * All three bits are required, so seen & 7 must equal 7. For example, seen = 5 (keyId absent)
     * gives 5 & 7 = 5, and the missing-field exception is thrown before any field is assigned.
     */
    public BridgeAppLockPolicySyncSignature(int seen, String alg, String keyId, String value) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.alg = alg;
        this.keyId = keyId;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppLockPolicySyncSignature)) {
            return false;
        }
        BridgeAppLockPolicySyncSignature bridgeAppLockPolicySyncSignature = (BridgeAppLockPolicySyncSignature) obj;
        // Equal only when alg, keyId and value all match under null-safe areEqual.
        if (!Intrinsics.areEqual(this.alg, bridgeAppLockPolicySyncSignature.alg) || !Intrinsics.areEqual(this.keyId, bridgeAppLockPolicySyncSignature.keyId) || !Intrinsics.areEqual(this.value, bridgeAppLockPolicySyncSignature.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (alg * 31 + keyId) * 31 + value, calling hashCode on each field directly, so
        // all three must be non-null. For example, "a", "b" and "c" (97, 98, 99) give (3007 + 98)
        // * 31 + 99 = 96354.
        return this.value.hashCode() + (this.alg.hashCode() * 31 + this.keyId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BridgeAppLockPolicySyncSignature(alg=")
                .append(this.alg).append(", keyId=").append(this.keyId).append(", value=").append(this.value).append(")").toString();
    }
}

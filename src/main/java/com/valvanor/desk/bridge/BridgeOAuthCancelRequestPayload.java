package com.valvanor.desk.bridge;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import Z4.e_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Wire payload with one required field, intentId. Decoding fails if intentId is absent.
 */
public final class BridgeOAuthCancelRequestPayload {
    public static final Companion Companion = new Companion();
    public final String intentId;

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Element order here sets the indices used by deserialize and serialize. intentId is
            // element 0, and the 1 is the element count.
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeOAuthCancelRequestPayload", INSTANCE, 1);
            generatedDescriptor.m("intentId", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{c0_2.a};
        }

        @Override
        public final BridgeOAuthCancelRequestPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            String intentId = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                // Reading stops only when the index is -1. Any index other than 0 throws e_2
                // rather than being skipped.
                int index = compositeDecoder.p(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new e_2(index);
                    }
                    intentId = compositeDecoder.l(serialDescriptor, 0);
                    // Assignment is enough because there is only one field. A repeated intentId
                    // overwrites the earlier value and leaves the mask at 1.
                    seenMask = 1;
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeOAuthCancelRequestPayload(seenMask, intentId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeOAuthCancelRequestPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            compositeEncoder.C(serialDescriptor, 0, payload.intentId);
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeOAuthCancelRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeOAuthCancelRequestPayload(int seenMask, String intentId) {
        // Bit 0 must be set. With no intentId, seenMask stays 0 and the constructor never returns
        // normally.
        if (1 == (seenMask & 1)) {
            this.intentId = intentId;
        } else {
            P_2.f(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeOAuthCancelRequestPayload)) {
            return false;
        }
        BridgeOAuthCancelRequestPayload other = (BridgeOAuthCancelRequestPayload) obj;
        return j_2.a(this.intentId, other.intentId);
    }

    @Override
    public final int hashCode() {
        // Only intentId is hashed, the same field equals compares, so equal payloads always hash
        // alike.
        return this.intentId.hashCode();
    }

    @Override
    public final String toString() {
        return org.bouncycastle.jcajce.provider.digest.a_2.i(new StringBuilder("BridgeOAuthCancelRequestPayload(intentId="), this.intentId, ")");
    }
}

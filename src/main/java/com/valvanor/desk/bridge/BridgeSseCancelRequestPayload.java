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
 * Wire payload carrying a single required correlationId. Decoding without it fails.
 */
public final class BridgeSseCancelRequestPayload {
    public static final Companion Companion = new Companion();
    public final String correlationId;

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // correlationId is element 0 of 1. Both the decoder index and seenMask bit 0 depend on
            // this position.
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeSseCancelRequestPayload", INSTANCE, 1);
            generatedDescriptor.m("correlationId", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{c0_2.a};
        }

        @Override
        public final BridgeSseCancelRequestPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            boolean reading = true;
            int seenMask = 0;
            String correlationId = null;
            while (reading) {
                // The loop ends on -1. Any index other than 0 throws e_2 rather than being
                // ignored.
                int index = compositeDecoder.p(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new e_2(index);
                    }
                    correlationId = compositeDecoder.l(serialDescriptor, 0);
                    // Plain assignment is enough with one field. A second correlationId overwrites
                    // the first, and the mask stays 1.
                    seenMask = 1;
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeSseCancelRequestPayload(seenMask, correlationId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeSseCancelRequestPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            compositeEncoder.C(serialDescriptor, 0, payload.correlationId);
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeSseCancelRequestPayload) obj);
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
    public BridgeSseCancelRequestPayload(int seenMask, String correlationId) {
        // Bit 0 must be set. An input with no correlationId leaves seenMask at 0, and the
        // constructor never returns normally.
        if (1 == (seenMask & 1)) {
            this.correlationId = correlationId;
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
        if (!(obj instanceof BridgeSseCancelRequestPayload)) {
            return false;
        }
        BridgeSseCancelRequestPayload other = (BridgeSseCancelRequestPayload) obj;
        return j_2.a(this.correlationId, other.correlationId);
    }

    @Override
    public final int hashCode() {
        // Hashes only correlationId, the one field equals compares.
        return this.correlationId.hashCode();
    }

    @Override
    public final String toString() {
        return org.bouncycastle.jcajce.provider.digest.a_2.i(new StringBuilder("BridgeSseCancelRequestPayload(correlationId="), this.correlationId, ")");
    }
}

package com.valvanor.desk.bridge;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Both fields are optional, with defaults "user" for reason and "auto" for mode. An empty object
 * decodes to those defaults.
 */
public final class BridgeAuthLoginRequestPayload {
    public static final Companion Companion = new Companion();
    public final String mode;
    public final String reason;

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Index 0 is reason and index 1 is mode, the reverse of the field declaration order.
            // deserialize and serialize rely on these indexes.
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeAuthLoginRequestPayload", INSTANCE, 2);
            generatedDescriptor.m("reason", true);
            generatedDescriptor.m("mode", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public final BridgeAuthLoginRequestPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor desc = getDescriptor();
            c5.a_2 input = decoder.a(desc);
            // Both start as null, but the constructor replaces any field whose bit stayed clear.
            String reason = null;
            boolean reading = true;
            int seenMask = 0;
            String mode = null;
            while (reading) {
                int index = input.p(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    reason = input.l(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    mode = input.l(desc, 1);
                    seenMask |= 2;
                } else {
                    throw new Z4.e_2(index);
                }
            }
            input.b(desc);
            return new BridgeAuthLoginRequestPayload(reason, seenMask, mode);
        }

        public final void serialize(Encoder encoder, BridgeAuthLoginRequestPayload bridgeAuthLoginRequestPayload) {
            j_2.e("encoder", encoder);
            j_2.e("value", bridgeAuthLoginRequestPayload);
            SerialDescriptor desc = getDescriptor();
            c5.b_2 output = encoder.a(desc);
            // A value equal to its default is normally omitted. For example, reason "user" with
            // mode "auto" encodes as an empty object, which decodes back to the same pair.
            if (output.z(desc) || !j_2.a(bridgeAuthLoginRequestPayload.reason, "user")) {
                output.C(desc, 0, bridgeAuthLoginRequestPayload.reason);
            }
            if (output.z(desc) || !j_2.a(bridgeAuthLoginRequestPayload.mode, "auto")) {
                output.C(desc, 1, bridgeAuthLoginRequestPayload.mode);
            }
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeAuthLoginRequestPayload) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Fields whose bit is missing from seenMask take their defaults.
    public BridgeAuthLoginRequestPayload(String reason, int seenMask, String mode) {
        // Bit 1 is reason and bit 2 is mode. There are no required bits, so a mask of 0 gives
        // ("user", "auto") and never fails.
        this.reason = (seenMask & 1) == 0 ? "user" : reason;
        if ((seenMask & 2) == 0) {
            this.mode = "auto";
        } else {
            this.mode = mode;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAuthLoginRequestPayload)) {
            return false;
        }
        BridgeAuthLoginRequestPayload bridgeAuthLoginRequestPayload = (BridgeAuthLoginRequestPayload) obj;
        if (!j_2.a(this.reason, bridgeAuthLoginRequestPayload.reason)) {
            return false;
        }
        if (!j_2.a(this.mode, bridgeAuthLoginRequestPayload.mode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same pair of fields as equals: 31 times the reason hash, plus the mode hash.
        return this.mode.hashCode() + (this.reason.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeAuthLoginRequestPayload(reason=" + this.reason + ", mode=" + this.mode + ")";
    }
}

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
 * Reply with a required status and an optional message that defaults to null.
 */
public final class BridgeAuthLoginResponsePayload {
    public static final Companion Companion = new Companion();
    public final String message;
    public final String status;

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload", INSTANCE, 2);
            // status is required and message is optional. The decoding constructor enforces bit 1
            // for status.
            generatedDescriptor.m("status", false);
            generatedDescriptor.m("message", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, V2.b_2.L(stringSerializer)};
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
        public final BridgeAuthLoginResponsePayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor desc = getDescriptor();
            c5.a_2 input = decoder.a(desc);
            String status = null;
            boolean reading = true;
            String message = null;
            int seenMask = 0;
            while (reading) {
                int index = input.p(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    status = input.l(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    message = (String) input.s(desc, 1, c0_2.a, message);
                    seenMask |= 2;
                } else {
                    throw new Z4.e_2(index);
                }
            }
            input.b(desc);
            return new BridgeAuthLoginResponsePayload(status, seenMask, message);
        }

        public final void serialize(Encoder encoder, BridgeAuthLoginResponsePayload bridgeAuthLoginResponsePayload) {
            j_2.e("encoder", encoder);
            j_2.e("value", bridgeAuthLoginResponsePayload);
            SerialDescriptor desc = getDescriptor();
            c5.b_2 output = encoder.a(desc);
            output.C(desc, 0, bridgeAuthLoginResponsePayload.status);
            // A null message is normally skipped. On decode the clear bit 2 restores null, so the
            // decoded object equals the original.
            if (output.z(desc) || bridgeAuthLoginResponsePayload.message != null) {
                output.D(desc, 1, c0_2.a, bridgeAuthLoginResponsePayload.message);
            }
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeAuthLoginResponsePayload) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; status is required, message is optional.
    public BridgeAuthLoginResponsePayload(String status, int seenMask, String message) {
        // Only bit 1, status, is required. A mask of 2 carries a message without a status, and
        // construction does not complete.
        if (1 != (seenMask & 1)) {
            P_2.f(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
        // A message that was never decoded is null, matching what serialize leaves out.
        if ((seenMask & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    /**
     * Status-only form. message is null, the same as when it is omitted on the wire.
     */
    public BridgeAuthLoginResponsePayload(String status) {
        this.status = status;
        this.message = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAuthLoginResponsePayload)) {
            return false;
        }
        BridgeAuthLoginResponsePayload bridgeAuthLoginResponsePayload = (BridgeAuthLoginResponsePayload) obj;
        if (!j_2.a(this.status, bridgeAuthLoginResponsePayload.status)) {
            return false;
        }
        if (!j_2.a(this.message, bridgeAuthLoginResponsePayload.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the status hash, plus the message hash. A null message adds 0.
        int hashCode = this.status.hashCode() * 31;
        String text = this.message;
        return hashCode + (text == null ? 0 : text.hashCode());
    }

    @Override
    public final String toString() {
        return "BridgeAuthLoginResponsePayload(status=" + this.status + ", message=" + this.message + ")";
    }

    /**
     * Direct construction; no seen mask is involved.
     */
    public BridgeAuthLoginResponsePayload(String status, String message) {
        this.status = status;
        this.message = message;
    }
}

package com.valvanor.desk.bridge;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.z_2;

import e5.m_2;
import e5.p_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Wire payload holding one required field, scope. The only constructor takes a bitmask of the
 * fields the decoder saw, ahead of the field values.
 */
public final class BridgeStorageWipeRequestPayload {
    public static final Companion Companion = new Companion();
    public final m_2 scope;

    public BridgeStorageWipeRequestPayload(int seen, m_2 scope) {
        // Bit 0 means scope was decoded. If that bit is missing, construction never completes, so
        // no instance is built with a null scope.
        if (1 != (seen & 1)) {
            P_2.f(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.scope = scope;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BridgeStorageWipeRequestPayload)) {
            return false;
        }
        return j_2.a(this.scope, ((BridgeStorageWipeRequestPayload) object).scope);
    }

    @Override
    public final int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeStorageWipeRequestPayload(scope=" + this.scope + ")";
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Field index 0 declared here must match the index used in deserialize, serialize and
            // childSerializers.
            S_2 serialDesc = new S_2("com.valvanor.desk.bridge.BridgeStorageWipeRequestPayload", INSTANCE, 1);
            // false marks scope as required, which is the bit the constructor checks.
            serialDesc.m("scope", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeStorageWipeRequestPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor descriptor = getDescriptor();
            c5.a_2 compositeDecoder = decoder.a(descriptor);
            m_2 scope = null;
            int seen = 0;
            boolean reading = true;
            // Reads fields until the decoder returns -1. Any index other than 0 throws, so an
            // unexpected field fails the whole decode.
            while (reading) {
                int index = compositeDecoder.p(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new Z4.e_2(index);
                } else {
                    // The earlier value is passed in and replaced by the result, so a repeated
                    // scope keeps the last one read.
                    scope = (m_2) compositeDecoder.v(descriptor, 0, p_2.a, scope);
                    seen = 1;
                }
            }
            // The structure is ended before construction, so a missing scope fails only after all
            // input is consumed.
            compositeDecoder.b(descriptor);
            return new BridgeStorageWipeRequestPayload(seen, scope);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeStorageWipeRequestPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor descriptor = getDescriptor();
            c5.b_2 compositeEncoder = encoder.a(descriptor);
            compositeEncoder.i(descriptor, 0, p_2.a, payload.scope);
            compositeEncoder.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeStorageWipeRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{p_2.a};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

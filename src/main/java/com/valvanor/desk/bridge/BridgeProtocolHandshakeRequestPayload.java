package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.SerializerProvider;

import d5.E_2;
import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import Z4.e_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Payload with three fields, all required when decoding. A missing field stops construction.
 */
public final class BridgeProtocolHandshakeRequestPayload {
    public static final Companion Companion = new Companion();
    public final int protocolVersion;
    public final String bundleVersion;
    public final List requested;
    /**
     * Slots line up with descriptor indices. Only requested (index 2) has an entry; indices 0 and
     * 1 are written without one and stay null.
     */
    public static final r4.g_2[] $childSerializers = {null, null, r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(11))};

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // This order defines indices 0 to 2, and the seenMask bits and encoder calls rely on
            // those indices. Reordering names here means changing deserialize, serialize and the
            // constructor together.
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeProtocolHandshakeRequestPayload", INSTANCE, 3);
            generatedDescriptor.m("protocolVersion", false);
            generatedDescriptor.m("bundleVersion", false);
            generatedDescriptor.m("requested", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            r4.g_2[] childSerializers = BridgeProtocolHandshakeRequestPayload.$childSerializers;
            return new KSerializer[]{E_2.a, c0_2.a, (KSerializer) childSerializers[2].getValue()};
        }

        @Override
        public final BridgeProtocolHandshakeRequestPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            r4.g_2[] childSerializers = BridgeProtocolHandshakeRequestPayload.$childSerializers;
            int seenMask = 0;
            int protocolVersion = 0;
            String bundleVersion = null;
            List list = null;
            boolean reading = true;
            while (reading) {
                // Fields may arrive in any order. Each one ORs in its own bit, so the mask records
                // what was seen regardless of order. An index above 2 throws e_2.
                int index = compositeDecoder.p(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new e_2(index);
                            }
                            list = (List) compositeDecoder.v(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), list);
                            seenMask |= 4;
                        } else {
                            bundleVersion = compositeDecoder.l(serialDescriptor, 1);
                            seenMask |= 2;
                        }
                    } else {
                        protocolVersion = compositeDecoder.x(serialDescriptor, 0);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeProtocolHandshakeRequestPayload(seenMask, protocolVersion, bundleVersion, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeProtocolHandshakeRequestPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            // All three fields are written every time, in descriptor order, so a payload encoded
            // here always decodes to a full mask of 7.
            compositeEncoder.p(0, payload.protocolVersion, serialDescriptor);
            compositeEncoder.C(serialDescriptor, 1, payload.bundleVersion);
            compositeEncoder.i(serialDescriptor, 2, (KSerializer) BridgeProtocolHandshakeRequestPayload.$childSerializers[2].getValue(), payload.requested);
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeProtocolHandshakeRequestPayload) obj);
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
    public BridgeProtocolHandshakeRequestPayload(int seenMask, int protocolVersion, String bundleVersion, List requested) {
        // 7 covers bits 0 to 2. For example, if bundleVersion is missing, seenMask is 1 | 4 = 5,
        // and 5 & 7 = 5, not 7, so no object is built.
        if (7 == (seenMask & 7)) {
            this.protocolVersion = protocolVersion;
            this.bundleVersion = bundleVersion;
            this.requested = requested;
        } else {
            P_2.f(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeProtocolHandshakeRequestPayload)) {
            return false;
        }
        BridgeProtocolHandshakeRequestPayload other = (BridgeProtocolHandshakeRequestPayload) obj;
        return this.protocolVersion == other.protocolVersion && j_2.a(this.bundleVersion, other.bundleVersion) && j_2.a(this.requested, other.requested);
    }

    @Override
    public final int hashCode() {
        // Combines exactly the three fields that equals compares, with protocolVersion first. This
        // keeps hashCode consistent with equals.
        return this.requested.hashCode() + B5.a_2.d(Integer.hashCode(this.protocolVersion) * 31, this.bundleVersion, 31);
    }

    @Override
    public final String toString() {
        return "BridgeProtocolHandshakeRequestPayload(protocolVersion=" + this.protocolVersion + ", bundleVersion=" + this.bundleVersion + ", requested=" + this.requested + ")";
    }
}

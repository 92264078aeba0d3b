package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.SerializerProvider;

import d5.E_2;
import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import Z4.e_2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Handshake payload with five fields, all required when decoding. granted and rejected each have
 * their own list serializer.
 */
public final class BridgeProtocolHandshakeResponsePayload {
    public static final Companion Companion = new Companion();
    public final List granted;
    public final String platform;
    public final int protocolVersion;
    public final List rejected;
    public final String shellVersion;
    /**
     * Index 3 (granted) and index 4 (rejected) carry serializers. Indices 0 to 2 are written
     * without an entry here, so their slots are null.
     */
    public static final r4.g_2[] $childSerializers = {null, null, null, r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(12)), r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(13))};

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Element order fixes the indices: 0 protocolVersion, 1 platform, 2 shellVersion, 3
            // granted, 4 rejected. The fields are declared in a different order in the class, but
            // only this order decides the indices.
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeProtocolHandshakeResponsePayload", INSTANCE, 5);
            generatedDescriptor.m("protocolVersion", false);
            generatedDescriptor.m("platform", false);
            generatedDescriptor.m("shellVersion", false);
            generatedDescriptor.m("granted", false);
            generatedDescriptor.m("rejected", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            r4.g_2[] childSerializers = BridgeProtocolHandshakeResponsePayload.$childSerializers;
            return new KSerializer[]{E_2.a, c0_2.a, c0_2.a, (KSerializer) childSerializers[3].getValue(), (KSerializer) childSerializers[4].getValue()};
        }

        @Override
        public final BridgeProtocolHandshakeResponsePayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            r4.g_2[] childSerializers = BridgeProtocolHandshakeResponsePayload.$childSerializers;
            int seenMask = 0;
            int protocolVersion = 0;
            List list = null;
            List list2 = null;
            String platform = null;
            String shellVersion = null;
            boolean reading = true;
            while (reading) {
                // Each index sets bit 1 << index, giving 1, 2, 4, 8 and 16. Any index above 4
                // throws e_2.
                int index = compositeDecoder.p(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    protocolVersion = compositeDecoder.x(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    platform = compositeDecoder.l(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    shellVersion = compositeDecoder.l(serialDescriptor, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    list = (List) compositeDecoder.v(serialDescriptor, 3, (KSerializer) childSerializers[3].getValue(), list);
                    seenMask |= 8;
                } else {
                    if (index != 4) {
                        throw new e_2(index);
                    }
                    list2 = (List) compositeDecoder.v(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), list2);
                    seenMask |= 16;
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeProtocolHandshakeResponsePayload(seenMask, protocolVersion, platform, shellVersion, list, list2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeProtocolHandshakeResponsePayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            // All five fields are written every time, in descriptor order. Decoding that output
            // here always yields a mask of 31.
            compositeEncoder.p(0, payload.protocolVersion, serialDescriptor);
            compositeEncoder.C(serialDescriptor, 1, payload.platform);
            compositeEncoder.C(serialDescriptor, 2, payload.shellVersion);
            r4.g_2[] childSerializers = BridgeProtocolHandshakeResponsePayload.$childSerializers;
            compositeEncoder.i(serialDescriptor, 3, (KSerializer) childSerializers[3].getValue(), payload.granted);
            compositeEncoder.i(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), payload.rejected);
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeProtocolHandshakeResponsePayload) obj);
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
    public BridgeProtocolHandshakeResponsePayload(int seenMask, int protocolVersion, String platform, String shellVersion, List granted, List rejected) {
        // 31 covers bits 0 to 4. For example, a payload without rejected gives seenMask 15, and 15
        // & 31 = 15, so the constructor does not return normally.
        if (31 == (seenMask & 31)) {
            this.protocolVersion = protocolVersion;
            this.platform = platform;
            this.shellVersion = shellVersion;
            this.granted = granted;
            this.rejected = rejected;
            return;
        }
        P_2.f(seenMask, 31, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeProtocolHandshakeResponsePayload)) {
            return false;
        }
        BridgeProtocolHandshakeResponsePayload other = (BridgeProtocolHandshakeResponsePayload) obj;
        return this.protocolVersion == other.protocolVersion && j_2.a(this.platform, other.platform) && j_2.a(this.shellVersion, other.shellVersion) && j_2.a(this.granted, other.granted) && j_2.a(this.rejected, other.rejected);
    }

    @Override
    public final int hashCode() {
        // Folds protocolVersion, platform, shellVersion, granted and rejected with multiplier 31.
        // These are the same fields equals compares.
        return this.rejected.hashCode() + ((this.granted.hashCode() + B5.a_2.d(B5.a_2.d(Integer.hashCode(this.protocolVersion) * 31, this.platform, 31), this.shellVersion, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BridgeProtocolHandshakeResponsePayload(protocolVersion=" + this.protocolVersion + ", platform=" + this.platform + ", shellVersion=" + this.shellVersion
                + ", granted=" + this.granted + ", rejected=" + this.rejected + ")";
    }

    /**
     * Here protocolVersion is always 1 and platform is always "android". The caller supplies only
     * shellVersion and the two lists.
     */
    public BridgeProtocolHandshakeResponsePayload(String str, ArrayList arrayList, ArrayList arrayList2) {
        this.protocolVersion = 1;
        this.platform = "android";
        this.shellVersion = str;
        this.granted = arrayList;
        this.rejected = arrayList2;
    }
}

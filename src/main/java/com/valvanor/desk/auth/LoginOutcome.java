package com.valvanor.desk.auth;

import F4.j_2;

import Z4.e_2;

import serial.codec.b_2;

import com.valvanor.desk.bridge.BridgeAuthIdentityPayload;

import d5.K_2;
import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * 登录成功后得到的一揽子凭据与身份。
 */
public final class LoginOutcome {

    @r4.c_2
    public static final class $serializer implements z_2 {

        public static final int $stable = 8;
        public static final LoginOutcome.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            LoginOutcome.$serializer $serializer = new LoginOutcome.$serializer();
            INSTANCE = $serializer;
            // Five elements. Their order fixes indices 0 to 4 used by childSerializers,
            // deserialize and serialize, and the seenMask bits.
            S_2 pluginGeneratedSerialDescriptor = new S_2("com.valvanor.desk.auth.LoginOutcome", $serializer, 5);
            // The first three elements are flagged false, matching mask 7 (bits 0, 1 and 2) that
            // the constructor requires.
            pluginGeneratedSerialDescriptor.m("accessToken", false);
            pluginGeneratedSerialDescriptor.m("refreshToken", false);
            pluginGeneratedSerialDescriptor.m("expiresInMs", false);
            pluginGeneratedSerialDescriptor.m("identity", true);
            pluginGeneratedSerialDescriptor.m("apiBaseUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer, K_2.a, V2.b_2.L(BridgeAuthIdentityPayload.$serializer.INSTANCE), V2.b_2.L(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public LoginOutcome deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 beginStructure = decoder.a(serialDescriptor);
            boolean reading = true;
            String apiBaseUrl = null;
            BridgeAuthIdentityPayload identity = null;
            int seenMask = 0;
            // This starts at 0, but the value never reaches a LoginOutcome, because a missing
            // expiresInMs fails the bit 2 check.
            long expiresInMs = 0;
            String accessToken = null;
            String refreshToken = null;

            while (reading) {
                int index = beginStructure.p(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    accessToken = beginStructure.l(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    refreshToken = beginStructure.l(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    // Read as a primitive long through q, so this slot has no null form, unlike
                    // identity and apiBaseUrl.
                    expiresInMs = beginStructure.q(serialDescriptor, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    identity = (BridgeAuthIdentityPayload) beginStructure.s(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, identity);
                    seenMask |= 8;
                } else {
                    // Any index other than -1 to 4 aborts decoding with e_2.
                    if (index != 4) {
                        throw new e_2(index);
                    }
                    apiBaseUrl = (String) beginStructure.s(serialDescriptor, 4, c0_2.a, apiBaseUrl);
                    seenMask |= 16;
                }
            }
            beginStructure.b(serialDescriptor);
            return new LoginOutcome(seenMask, accessToken, refreshToken, expiresInMs, identity, apiBaseUrl);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, LoginOutcome loginOutcome) {
            j_2.e("encoder", encoder);
            j_2.e("value", loginOutcome);
            SerialDescriptor serialDescriptor = descriptor;
            b_2 compositeEncoderBeginStructure = encoder.a(serialDescriptor);
            // The three required fields are always written. identity and apiBaseUrl are written
            // only when non-null or when z returns true.
            compositeEncoderBeginStructure.C(serialDescriptor, 0, loginOutcome.accessToken);
            compositeEncoderBeginStructure.C(serialDescriptor, 1, loginOutcome.refreshToken);
            compositeEncoderBeginStructure.x(serialDescriptor, 2, loginOutcome.expiresInMs);
            if (compositeEncoderBeginStructure.z(serialDescriptor) || loginOutcome.identity != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, loginOutcome.identity);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || loginOutcome.apiBaseUrl != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 4, c0_2.a, loginOutcome.apiBaseUrl);
            }
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (LoginOutcome) value);
        }
    }

    public static final LoginOutcome.Companion Companion = new LoginOutcome.Companion();

    public final String accessToken;

    public final String refreshToken;

    public final long expiresInMs;

    public final BridgeAuthIdentityPayload identity;

    public final String apiBaseUrl;

    /**
     * Direct constructor. accessToken and refreshToken go through j_2.e, while identity and
     * apiBaseUrl are stored as given and may be null.
     */
    public LoginOutcome(String accessToken, String refreshToken, long expiresInMs, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        j_2.e("accessToken", accessToken);
        j_2.e("refreshToken", refreshToken);
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresInMs = expiresInMs;
        this.identity = identity;
        this.apiBaseUrl = apiBaseUrl;
    }

    /**
     * Deserialization constructor. For example, mask 11 (bits 0, 1 and 3) gives 11 & 7 = 3, not 7,
     * so a missing expiresInMs is rejected.
     */
    public LoginOutcome(int seenMask, String accessToken, String refreshToken, long expiresInMs, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        if (7 != (seenMask & 7)) {
            P_2.f(seenMask, 7, LoginOutcome.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresInMs = expiresInMs;
        // An unset optional bit forces null even if an argument was passed.
        if ((seenMask & 8) == 0) {
            this.identity = null;
        } else {
            this.identity = identity;
        }
        if ((seenMask & 16) == 0) {
            this.apiBaseUrl = null;
        } else {
            this.apiBaseUrl = apiBaseUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginOutcome)) {
            return false;
        }
        LoginOutcome loginOutcome = (LoginOutcome) other;
        // expiresInMs is compared with ==, and the other four fields go through j_2.a. This is the
        // same field set that hashCode combines.
        return j_2.a(this.accessToken, loginOutcome.accessToken) && j_2.a(this.refreshToken, loginOutcome.refreshToken) && this.expiresInMs == loginOutcome.expiresInMs && j_2.a(this.identity, loginOutcome.identity) && j_2.a(this.apiBaseUrl, loginOutcome.apiBaseUrl);
    }

    @Override
    public final int hashCode() {
        int afterRefreshToken = B5.a_2.d(this.accessToken.hashCode() * 31, this.refreshToken, 31);
        int afterExpiresInMs = org.bouncycastle.jcajce.provider.digest.a_2.d(this.expiresInMs, afterRefreshToken, 31);
        BridgeAuthIdentityPayload identity = this.identity;
        int afterIdentity = (afterExpiresInMs + (identity == null ? 0 : identity.hashCode())) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        return afterIdentity + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output includes both tokens in plain text.
        StringBuilder sb = new StringBuilder("LoginOutcome(accessToken=");
        sb.append(this.accessToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInMs=");
        sb.append(this.expiresInMs);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(", apiBaseUrl=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(sb, this.apiBaseUrl, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

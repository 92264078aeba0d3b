package com.valvanor.desk.auth;

import F4.j_2;

import Z4.e_2;

import serial.codec.b_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.f_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * 移动侧双令牌载荷与可选身份信息。
 */
public final class MobileTokenEnvelopeDTO {

    @r4.c_2
    public static final class $serializer implements z_2 {

        public static final int $stable = 8;
        public static final MobileTokenEnvelopeDTO.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            MobileTokenEnvelopeDTO.$serializer $serializer = new MobileTokenEnvelopeDTO.$serializer();
            INSTANCE = $serializer;
            // Four elements. Their order fixes indices 0 to 3 across childSerializers, deserialize
            // and serialize, and the seenMask bits.
            S_2 pluginGeneratedSerialDescriptor = new S_2("com.valvanor.desk.auth.MobileTokenEnvelopeDTO", $serializer, 4);
            // tokens is the only element flagged false, and bit 1 is the only bit the constructor
            // requires.
            pluginGeneratedSerialDescriptor.m("tokens", false);
            pluginGeneratedSerialDescriptor.m("identity", true);
            pluginGeneratedSerialDescriptor.m("apiBaseUrl", true);
            pluginGeneratedSerialDescriptor.m("shouldFetchMobileConfig", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            // tokens is the only entry not wrapped in V2.b_2.L. Positions must follow descriptor
            // order.
            return new KSerializer[]{MobileTokenPairDTO.$serializer.INSTANCE, V2.b_2.L(IdentityDTO.$serializer.INSTANCE), V2.b_2.L(c0_2.a), V2.b_2.L(f_2.a)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public MobileTokenEnvelopeDTO deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 beginStructure = decoder.a(serialDescriptor);
            boolean reading = true;
            int seenMask = 0;
            MobileTokenPairDTO tokens = null;
            String apiBaseUrl = null;
            IdentityDTO identity = null;
            Boolean shouldFetchMobileConfig = null;
            while (reading) {
                int index = beginStructure.p(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // tokens is read with v and written with i, while the optional fields use s
                    // and D.
                    tokens = (MobileTokenPairDTO) beginStructure.v(serialDescriptor, 0, MobileTokenPairDTO.$serializer.INSTANCE, tokens);
                    seenMask |= 1;
                } else if (index == 1) {
                    identity = (IdentityDTO) beginStructure.s(serialDescriptor, 1, IdentityDTO.$serializer.INSTANCE, identity);
                    seenMask |= 2;
                } else if (index == 2) {
                    apiBaseUrl = (String) beginStructure.s(serialDescriptor, 2, c0_2.a, apiBaseUrl);
                    seenMask |= 4;
                } else {
                    // Any index besides -1 to 3 aborts decoding with e_2.
                    if (index != 3) {
                        throw new e_2(index);
                    }
                    // Three states survive decoding: absent or null gives null, otherwise the
                    // value is true or false.
                    shouldFetchMobileConfig = (Boolean) beginStructure.s(serialDescriptor, 3, f_2.a, shouldFetchMobileConfig);
                    seenMask |= 8;
                }
            }
            beginStructure.b(serialDescriptor);
            return new MobileTokenEnvelopeDTO(seenMask, tokens, identity, apiBaseUrl, shouldFetchMobileConfig);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, MobileTokenEnvelopeDTO mobileTokenEnvelopeDTO) {
            j_2.e("encoder", encoder);
            j_2.e("value", mobileTokenEnvelopeDTO);
            SerialDescriptor serialDescriptor = descriptor;
            b_2 compositeEncoderBeginStructure = encoder.a(serialDescriptor);
            // tokens is always written. The three optional fields are left out when null unless z
            // returns true.
            compositeEncoderBeginStructure.i(serialDescriptor, 0, MobileTokenPairDTO.$serializer.INSTANCE, mobileTokenEnvelopeDTO.tokens);
            if (compositeEncoderBeginStructure.z(serialDescriptor) || mobileTokenEnvelopeDTO.identity != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 1, IdentityDTO.$serializer.INSTANCE, mobileTokenEnvelopeDTO.identity);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || mobileTokenEnvelopeDTO.apiBaseUrl != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 2, c0_2.a, mobileTokenEnvelopeDTO.apiBaseUrl);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || mobileTokenEnvelopeDTO.shouldFetchMobileConfig != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 3, f_2.a, mobileTokenEnvelopeDTO.shouldFetchMobileConfig);
            }
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (MobileTokenEnvelopeDTO) value);
        }
    }

    public static final MobileTokenEnvelopeDTO.Companion Companion = new MobileTokenEnvelopeDTO.Companion();

    public final MobileTokenPairDTO tokens;

    public final IdentityDTO identity;

    public final String apiBaseUrl;

    public final Boolean shouldFetchMobileConfig;

    /**
     * This is the only constructor. Bit 1 (tokens) is required. When it is clear, P_2.f is
     * expected not to return, and if it did, throw null would raise a NullPointerException.
     */
    public MobileTokenEnvelopeDTO(int seenMask, MobileTokenPairDTO tokens, IdentityDTO identity, String apiBaseUrl, Boolean shouldFetchMobileConfig) {
        if (1 != (seenMask & 1)) {
            P_2.f(seenMask, 1, MobileTokenEnvelopeDTO.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.tokens = tokens;
        // An unset bit forces null regardless of the argument.
        if ((seenMask & 2) == 0) {
            this.identity = null;
        } else {
            this.identity = identity;
        }
        if ((seenMask & 4) == 0) {
            this.apiBaseUrl = null;
        } else {
            this.apiBaseUrl = apiBaseUrl;
        }
        if ((seenMask & 8) == 0) {
            this.shouldFetchMobileConfig = null;
        } else {
            this.shouldFetchMobileConfig = shouldFetchMobileConfig;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileTokenEnvelopeDTO)) {
            return false;
        }
        MobileTokenEnvelopeDTO mobileTokenEnvelopeDTO = (MobileTokenEnvelopeDTO) other;
        return j_2.a(this.tokens, mobileTokenEnvelopeDTO.tokens) && j_2.a(this.identity, mobileTokenEnvelopeDTO.identity) && j_2.a(this.apiBaseUrl, mobileTokenEnvelopeDTO.apiBaseUrl) && j_2.a(this.shouldFetchMobileConfig, mobileTokenEnvelopeDTO.shouldFetchMobileConfig);
    }

    @Override
    public final int hashCode() {
        // tokens is dereferenced with no null check, so a null tokens would make hashCode throw.
        // Each optional field adds 0 when null.
        int hash = this.tokens.hashCode() * 31;
        IdentityDTO identity = this.identity;
        int afterIdentity = (hash + (identity == null ? 0 : identity.hashCode())) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        int afterApiBaseUrl = (afterIdentity + (apiBaseUrl == null ? 0 : apiBaseUrl.hashCode())) * 31;
        Boolean shouldFetchMobileConfig = this.shouldFetchMobileConfig;
        return afterApiBaseUrl + (shouldFetchMobileConfig != null ? shouldFetchMobileConfig.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // tokens appears through its own toString.
        return "MobileTokenEnvelopeDTO(tokens=" + this.tokens + ", identity=" + this.identity + ", apiBaseUrl=" + this.apiBaseUrl + ", shouldFetchMobileConfig=" + this.shouldFetchMobileConfig + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

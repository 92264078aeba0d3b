package com.valvanor.desk.auth;

import F4.j_2;

import Z4.e_2;

import serial.codec.b_2;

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
 * Decoded token response in which only accessToken must be present. Every other field becomes null
 * when absent. equals, hashCode and toString all cover the same six fields.
 */
public final class LegacyTokenResponseDTO {

    @r4.c_2
    public static final class $serializer implements z_2 {

        public static final int $stable = 8;
        public static final LegacyTokenResponseDTO.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            LegacyTokenResponseDTO.$serializer $serializer = new LegacyTokenResponseDTO.$serializer();
            INSTANCE = $serializer;
            // The count 6 must equal the number of m calls below. The order of those calls fixes
            // each field's index in childSerializers, deserialize and serialize, and its seenMask
            // bit.
            S_2 pluginGeneratedSerialDescriptor = new S_2("com.valvanor.desk.auth.LegacyTokenResponseDTO", $serializer, 6);
            // accessToken is the only element flagged false. This matches the only bit (1) that
            // the seenMask constructor insists on.
            pluginGeneratedSerialDescriptor.m("accessToken", false);
            pluginGeneratedSerialDescriptor.m("refreshToken", true);
            pluginGeneratedSerialDescriptor.m("expiresIn", true);
            pluginGeneratedSerialDescriptor.m("identity", true);
            pluginGeneratedSerialDescriptor.m("user", true);
            pluginGeneratedSerialDescriptor.m("apiBaseUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            KSerializer nullableString = V2.b_2.L(stringSerializer);
            KSerializer nullableLong = V2.b_2.L(K_2.a);
            KSerializer nullableIdentity = V2.b_2.L(IdentityDTO.$serializer.INSTANCE);
            // Array position equals element index, so user at 4 and apiBaseUrl at 5 must stay in
            // descriptor order. identity and user share one element serializer but occupy separate
            // slots.
            return new KSerializer[]{stringSerializer, nullableString, nullableLong, nullableIdentity, V2.b_2.L(IdentityDTO.$serializer.INSTANCE), V2.b_2.L(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public LegacyTokenResponseDTO deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 beginStructure = decoder.a(serialDescriptor);
            boolean reading = true;
            // Bit n is set when element n is read. For example, accessToken plus expiresIn gives 1
            // | 4 = 5.
            int seenMask = 0;
            String refreshToken = null;
            Long expiresIn = null;
            IdentityDTO identity = null;
            String accessToken = null;
            IdentityDTO user = null;
            String apiBaseUrl = null;
            while (reading) {
                int index = beginStructure.p(serialDescriptor);
                switch (index) {
                    // -1 ends the loop. An index outside 0 to 5 stops decoding with e_2 rather
                    // than being skipped.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        accessToken = beginStructure.l(serialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // If a key repeats, the later read overwrites the local and its bit is
                        // simply set again.
                        refreshToken = (String) beginStructure.s(serialDescriptor, 1, c0_2.a, refreshToken);
                        seenMask |= 2;
                        break;
                    case 2:
                        expiresIn = (Long) beginStructure.s(serialDescriptor, 2, K_2.a, expiresIn);
                        seenMask |= 4;
                        break;
                    case 3:
                        identity = (IdentityDTO) beginStructure.s(serialDescriptor, 3, IdentityDTO.$serializer.INSTANCE, identity);
                        seenMask |= 8;
                        break;
                    case 4:
                        user = (IdentityDTO) beginStructure.s(serialDescriptor, 4, IdentityDTO.$serializer.INSTANCE, user);
                        seenMask |= 16;
                        break;
                    case 5:
                        apiBaseUrl = (String) beginStructure.s(serialDescriptor, 5, c0_2.a, apiBaseUrl);
                        seenMask |= 32;
                        break;
                    default:
                        throw new e_2(index);
                }
            }
            // This runs only after the loop sees -1, so an exception thrown inside the loop leaves
            // the structure unfinished.
            beginStructure.b(serialDescriptor);
            // The raw mask goes to the constructor, which rejects a missing accessToken and nulls
            // every unset optional field.
            return new LegacyTokenResponseDTO(seenMask, accessToken, refreshToken, expiresIn, identity, user, apiBaseUrl);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, LegacyTokenResponseDTO legacyTokenResponseDTO) {
            j_2.e("encoder", encoder);
            j_2.e("value", legacyTokenResponseDTO);
            SerialDescriptor serialDescriptor = descriptor;
            b_2 compositeEncoderBeginStructure = encoder.a(serialDescriptor);
            // accessToken is always written. The other five are left out when null unless z
            // returns true, and a left-out field decodes back to null through its cleared bit.
            compositeEncoderBeginStructure.C(serialDescriptor, 0, legacyTokenResponseDTO.accessToken);
            if (compositeEncoderBeginStructure.z(serialDescriptor) || legacyTokenResponseDTO.refreshToken != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 1, c0_2.a, legacyTokenResponseDTO.refreshToken);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || legacyTokenResponseDTO.expiresIn != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 2, K_2.a, legacyTokenResponseDTO.expiresIn);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || legacyTokenResponseDTO.identity != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 3, IdentityDTO.$serializer.INSTANCE, legacyTokenResponseDTO.identity);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || legacyTokenResponseDTO.user != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 4, IdentityDTO.$serializer.INSTANCE, legacyTokenResponseDTO.user);
            }
            if (compositeEncoderBeginStructure.z(serialDescriptor) || legacyTokenResponseDTO.apiBaseUrl != null) {
                compositeEncoderBeginStructure.D(serialDescriptor, 5, c0_2.a, legacyTokenResponseDTO.apiBaseUrl);
            }
            compositeEncoderBeginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (LegacyTokenResponseDTO) value);
        }
    }

    public static final LegacyTokenResponseDTO.Companion Companion = new LegacyTokenResponseDTO.Companion();

    public final String accessToken;

    public final String refreshToken;

    public final Long expiresIn;

    public final IdentityDTO identity;

    public final IdentityDTO user;

    public final String apiBaseUrl;

    /**
     * Used by deserialize. Bit 1 (accessToken) is mandatory. When it is clear, P_2.f is expected
     * not to return, and if it did, throw null would raise a NullPointerException.
     */
    public LegacyTokenResponseDTO(int seenMask, String accessToken, String refreshToken, Long expiresIn, IdentityDTO identity, IdentityDTO user, String apiBaseUrl) {
        if ((seenMask & 1) == 0) {
            P_2.f(seenMask, 1, LegacyTokenResponseDTO.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        // An unset bit forces null regardless of the argument passed.
        if ((seenMask & 2) == 0) {
            this.refreshToken = null;
        } else {
            this.refreshToken = refreshToken;
        }
        if ((seenMask & 4) == 0) {
            this.expiresIn = null;
        } else {
            this.expiresIn = expiresIn;
        }
        if ((seenMask & 8) == 0) {
            this.identity = null;
        } else {
            this.identity = identity;
        }
        if ((seenMask & 16) == 0) {
            this.user = null;
        } else {
            this.user = user;
        }
        if ((seenMask & 32) == 0) {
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
        if (!(other instanceof LegacyTokenResponseDTO)) {
            return false;
        }
        LegacyTokenResponseDTO legacyTokenResponseDTO = (LegacyTokenResponseDTO) other;
        // Compares the same six fields that hashCode combines, so equal objects get equal hashes.
        return j_2.a(this.accessToken, legacyTokenResponseDTO.accessToken) && j_2.a(this.refreshToken, legacyTokenResponseDTO.refreshToken) && j_2.a(this.expiresIn, legacyTokenResponseDTO.expiresIn) && j_2.a(this.identity, legacyTokenResponseDTO.identity) && j_2.a(this.user, legacyTokenResponseDTO.user) && j_2.a(this.apiBaseUrl, legacyTokenResponseDTO.apiBaseUrl);
    }

    @Override
    public final int hashCode() {
        // A 31-fold where a null counts as 0 and int overflow wraps. With only accessToken set,
        // the result is accessToken.hashCode() * 31^5.
        int hash = this.accessToken.hashCode() * 31;
        String refreshToken = this.refreshToken;
        int afterRefreshToken = (hash + (refreshToken == null ? 0 : refreshToken.hashCode())) * 31;
        Long expiresIn = this.expiresIn;
        int afterExpiresIn = (afterRefreshToken + (expiresIn == null ? 0 : expiresIn.hashCode())) * 31;
        IdentityDTO identity = this.identity;
        int afterIdentity = (afterExpiresIn + (identity == null ? 0 : identity.hashCode())) * 31;
        IdentityDTO user = this.user;
        int afterUser = (afterIdentity + (user == null ? 0 : user.hashCode())) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        return afterUser + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output contains accessToken and refreshToken as plain text.
        StringBuilder sb = new StringBuilder("LegacyTokenResponseDTO(accessToken=");
        sb.append(this.accessToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresIn=");
        sb.append(this.expiresIn);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", apiBaseUrl=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(sb, this.apiBaseUrl, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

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

import r4.c_2;

/**
 * Token endpoint result. Only accessToken (element 0) is required. expiresIn is a Long and is the
 * only non-String element in these DTOs.
 */
public final class TokenResponseDTO {
    public static final Companion Companion = new Companion();
    public final String accessToken;
    public final Long expiresIn;
    public final String refreshToken;

    // Bit n of seen is set when element n was present in the decoded input.
    public TokenResponseDTO(int seen, String accessToken, String refreshToken, Long expiresIn) {
        super();
        // Mask 1 checks only bit 0. seen 6 still fails, since accessToken was not read.
        if ((seen & 1) != 1) {
            P_2.f(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throw null raises NullPointerException if the call above returns, so no instance
            // lacks accessToken.
            throw null;
        }
        this.accessToken = accessToken;
        // Missing elements always become null regardless of the argument passed.
        if ((seen & 2) == 0) {
            refreshToken = null;
        }
        this.refreshToken = refreshToken;
        if ((seen & 4) == 0) {
            expiresIn = null;
        }
        this.expiresIn = expiresIn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenResponseDTO)) {
            return false;
        }
        TokenResponseDTO tokenResponseDTO = (TokenResponseDTO) other;
        if (!j_2.a(this.accessToken, tokenResponseDTO.accessToken)) {
            return false;
        }
        if (!j_2.a(this.refreshToken, tokenResponseDTO.refreshToken)) {
            return false;
        }
        if (!j_2.a(this.expiresIn, tokenResponseDTO.expiresIn)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0 before the next multiply by 31. With accessToken "a" (hash 97) and the
        // rest null, the result is 97 * 31 * 31 = 93217.
        int accessHash = this.accessToken.hashCode() * 31;
        String refresh = this.refreshToken;
        int refreshHash = (accessHash + (refresh == null ? 0 : refresh.hashCode())) * 31;
        Long expires = this.expiresIn;
        return refreshHash + (expires != null ? expires.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TokenResponseDTO(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", expiresIn=" + this.expiresIn + ")";
    }

    @c_2
    public static final class $serializer implements z_2 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Element order accessToken, refreshToken, expiresIn fixes indices 0 to 2 and the seen
            // bits 1, 2 and 4 used in the constructor.
            int elementCount = 3;
            S_2 pluginDescriptor = new S_2("com.valvanor.desk.auth.TokenResponseDTO", $serializer, elementCount);
            pluginDescriptor.m("accessToken", false);
            pluginDescriptor.m("refreshToken", true);
            // expiresIn is read and written with K_2.a rather than c0_2.a. Any change to its type
            // must update deserialize, serialize and childSerializers together.
            pluginDescriptor.m("expiresIn", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final TokenResponseDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.a_2 input = decoder.a(descriptor);
            String accessToken = null;
            boolean reading = true;
            int seen = 0;
            String refreshToken = null;
            Long expiresIn = null;
            while (reading) {
                int index = input.p(descriptor);
                // -1 ends the loop. Indices other than 0 to 2 throw e_2 with that index.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    accessToken = input.l(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    refreshToken = (String) input.s(descriptor, 1, c0_2.a, refreshToken);
                    seen |= 2;
                } else if (index == 2) {
                    expiresIn = (Long) input.s(descriptor, 2, K_2.a, expiresIn);
                    seen |= 4;
                } else {
                    throw new e_2(index);
                }
            }
            input.b(descriptor);
            return new TokenResponseDTO(seen, accessToken, refreshToken, expiresIn);
        }

        public final void serialize(Encoder encoder, TokenResponseDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            b_2 output = encoder.a(descriptor);
            output.C(descriptor, 0, value.accessToken);
            boolean encodeRefreshToken = output.z(descriptor);
            String refreshToken = value.refreshToken;
            // A null is written only when the z check asks for it. An omitted element leaves its
            // bit clear and comes back as null.
            if (encodeRefreshToken || refreshToken != null) {
                output.D(descriptor, 1, c0_2.a, refreshToken);
            }
            boolean encodeExpiresIn = output.z(descriptor);
            Long expiresIn = value.expiresIn;
            if (encodeExpiresIn || expiresIn != null) {
                output.D(descriptor, 2, K_2.a, expiresIn);
            }
            output.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge. Other types fail with ClassCastException.
            serialize(encoder, (TokenResponseDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, V2.b_2.L(stringSerializer), V2.b_2.L(K_2.a)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

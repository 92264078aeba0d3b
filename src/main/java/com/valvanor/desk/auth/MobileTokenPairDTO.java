package com.valvanor.desk.auth;

import F4.j_2;

import Z4.e_2;

import serial.codec.b_2;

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
 * Holds a token pair. accessToken and refreshToken (elements 0 and 1) must be present when
 * decoded. The other three elements may be absent, and then they stay null.
 */
public final class MobileTokenPairDTO {
    public static final Companion Companion = new Companion();
    public final String accessToken;
    public final String accessTokenExpiresAt;
    public final String refreshToken;
    public final String refreshTokenExpiresAt;
    public final String refreshTokenId;

    // Bit n of seen is set when element n was present in the decoded input.
    public MobileTokenPairDTO(int seen, String accessToken, String refreshToken, String refreshTokenId, String accessTokenExpiresAt, String refreshTokenExpiresAt) {
        super();
        // Mask 3 covers bits 0 and 1, the two required elements. For example, seen 5 (binary 101)
        // gives 5 & 3 = 1, so refreshToken is missing and construction stops here.
        if ((seen & 3) != 3) {
            P_2.f(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throw null raises NullPointerException if the call above returns, so no instance is
            // ever built without both required elements.
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        // An absent optional element is forced to null whatever argument was passed, so only bits
        // 2, 3 and 4 decide these three fields.
        if ((seen & 4) == 0) {
            refreshTokenId = null;
        }
        this.refreshTokenId = refreshTokenId;
        if ((seen & 8) == 0) {
            accessTokenExpiresAt = null;
        }
        this.accessTokenExpiresAt = accessTokenExpiresAt;
        if ((seen & 16) == 0) {
            refreshTokenExpiresAt = null;
        }
        this.refreshTokenExpiresAt = refreshTokenExpiresAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileTokenPairDTO)) {
            return false;
        }
        MobileTokenPairDTO mobileTokenPairDTO = (MobileTokenPairDTO) other;
        if (!j_2.a(this.accessToken, mobileTokenPairDTO.accessToken)) {
            return false;
        }
        if (!j_2.a(this.refreshToken, mobileTokenPairDTO.refreshToken)) {
            return false;
        }
        if (!j_2.a(this.refreshTokenId, mobileTokenPairDTO.refreshTokenId)) {
            return false;
        }
        if (!j_2.a(this.accessTokenExpiresAt, mobileTokenPairDTO.accessTokenExpiresAt)) {
            return false;
        }
        if (!j_2.a(this.refreshTokenExpiresAt, mobileTokenPairDTO.refreshTokenExpiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int tokensHash = B5.a_2.d(this.accessToken.hashCode() * 31, this.refreshToken, 31);
        String tokenId = this.refreshTokenId;
        // A null field adds 0 before the next multiply by 31. hashCode folds in the same five
        // fields that equals compares, in the same order.
        int tokenIdHash = (tokensHash + (tokenId == null ? 0 : tokenId.hashCode())) * 31;
        String accessExpiry = this.accessTokenExpiresAt;
        int accessExpiryHash = (tokenIdHash + (accessExpiry == null ? 0 : accessExpiry.hashCode())) * 31;
        String refreshExpiry = this.refreshTokenExpiresAt;
        return accessExpiryHash + (refreshExpiry != null ? refreshExpiry.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MobileTokenPairDTO(accessToken=");
        builder.append(this.accessToken);
        builder.append(", refreshToken=");
        builder.append(this.refreshToken);
        builder.append(", refreshTokenId=");
        builder.append(this.refreshTokenId);
        builder.append(", accessTokenExpiresAt=");
        builder.append(this.accessTokenExpiresAt);
        builder.append(", refreshTokenExpiresAt=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(builder, this.refreshTokenExpiresAt, ")");
    }

    @c_2
    public static final class $serializer implements z_2 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The order of the m calls below fixes element indices 0 to 4. deserialize, serialize,
            // childSerializers and the constructor's seen bits all rely on that order, so any
            // reorder must be made in every place together.
            int elementCount = 5;
            S_2 pluginDescriptor = new S_2("com.valvanor.desk.auth.MobileTokenPairDTO", $serializer, elementCount);
            // The boolean is true exactly for the three elements the constructor allows to be
            // absent.
            pluginDescriptor.m("accessToken", false);
            pluginDescriptor.m("refreshToken", false);
            pluginDescriptor.m("refreshTokenId", true);
            pluginDescriptor.m("accessTokenExpiresAt", true);
            pluginDescriptor.m("refreshTokenExpiresAt", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final MobileTokenPairDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.a_2 input = decoder.a(descriptor);
            // seen gets bit n when index n is read, and the constructor checks it.
            int seen = 0;
            String accessToken = null;
            String refreshToken = null;
            String refreshTokenId = null;
            String accessTokenExpiresAt = null;
            String refreshTokenExpiresAt = null;
            boolean reading = true;
            while (reading) {
                int index = input.p(descriptor);
                // An index of -1 ends the loop. Any index other than -1 to 4 throws e_2 with that
                // index before input.b runs.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    accessToken = input.l(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    refreshToken = input.l(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // The value read so far is passed back in. It is null unless index 2 already
                    // appeared in this input.
                    refreshTokenId = (String) input.s(descriptor, 2, c0_2.a, refreshTokenId);
                    seen |= 4;
                } else if (index == 3) {
                    accessTokenExpiresAt = (String) input.s(descriptor, 3, c0_2.a, accessTokenExpiresAt);
                    seen |= 8;
                } else if (index == 4) {
                    refreshTokenExpiresAt = (String) input.s(descriptor, 4, c0_2.a, refreshTokenExpiresAt);
                    seen |= 16;
                } else {
                    throw new e_2(index);
                }
            }
            input.b(descriptor);
            return new MobileTokenPairDTO(seen, accessToken, refreshToken, refreshTokenId, accessTokenExpiresAt, refreshTokenExpiresAt);
        }

        public final void serialize(Encoder encoder, MobileTokenPairDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            b_2 output = encoder.a(descriptor);
            output.C(descriptor, 0, value.accessToken);
            output.C(descriptor, 1, value.refreshToken);
            boolean encodeTokenId = output.z(descriptor);
            String refreshTokenId = value.refreshTokenId;
            // A null optional is written only when the z check asks for it. Otherwise the element
            // is left out, decoding leaves its bit clear, and the constructor gives back null.
            if (encodeTokenId || refreshTokenId != null) {
                output.D(descriptor, 2, c0_2.a, refreshTokenId);
            }
            boolean encodeAccessExpiry = output.z(descriptor);
            String accessTokenExpiresAt = value.accessTokenExpiresAt;
            if (encodeAccessExpiry || accessTokenExpiresAt != null) {
                output.D(descriptor, 3, c0_2.a, accessTokenExpiresAt);
            }
            boolean encodeRefreshExpiry = output.z(descriptor);
            String refreshTokenExpiresAt = value.refreshTokenExpiresAt;
            if (encodeRefreshExpiry || refreshTokenExpiresAt != null) {
                output.D(descriptor, 4, c0_2.a, refreshTokenExpiresAt);
            }
            output.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface. A value of another type fails with
            // ClassCastException.
            serialize(encoder, (MobileTokenPairDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            // Entries follow element order. Only the three optional elements pass through
            // V2.b_2.L.
            return new KSerializer[]{stringSerializer, stringSerializer, V2.b_2.L(stringSerializer), V2.b_2.L(stringSerializer), V2.b_2.L(stringSerializer)};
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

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
 * SSO intent result in which all four elements are required. Unlike the other DTOs here, no field
 * is ever forced to null by the constructor.
 */
public final class SsoIntentResponseDTO {
    public static final Companion Companion = new Companion();
    public final String authorizationUrl;
    public final String expectedCallbackHost;
    public final String expiresAt;
    public final String intentId;

    // Bit n of seen is set when element n was present in the decoded input.
    public SsoIntentResponseDTO(int seen, String intentId, String authorizationUrl, String expectedCallbackHost, String expiresAt) {
        super();
        // Mask 15 (binary 1111) needs bits 0 to 3 all set. For example, seen 7 fails because
        // expiresAt (bit 3) was not read.
        if (15 != (seen & 15)) {
            P_2.f(seen, 15, $serializer.INSTANCE.getDescriptor());
            // throw null raises NullPointerException if the call above returns, so a partly
            // decoded intent is never constructed.
            throw null;
        }
        this.intentId = intentId;
        this.authorizationUrl = authorizationUrl;
        this.expectedCallbackHost = expectedCallbackHost;
        this.expiresAt = expiresAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SsoIntentResponseDTO)) {
            return false;
        }
        SsoIntentResponseDTO ssoIntentResponseDTO = (SsoIntentResponseDTO) other;
        if (!j_2.a(this.intentId, ssoIntentResponseDTO.intentId)) {
            return false;
        }
        if (!j_2.a(this.authorizationUrl, ssoIntentResponseDTO.authorizationUrl)) {
            return false;
        }
        if (!j_2.a(this.expectedCallbackHost, ssoIntentResponseDTO.expectedCallbackHost)) {
            return false;
        }
        if (!j_2.a(this.expiresAt, ssoIntentResponseDTO.expiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // There is no null check, so a null field here throws NullPointerException. expiresAt is
        // added last without a multiply, matching the final step in the other DTOs.
        return this.expiresAt.hashCode() + B5.a_2.d(B5.a_2.d(this.intentId.hashCode() * 31, this.authorizationUrl, 31), this.expectedCallbackHost, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SsoIntentResponseDTO(intentId=");
        builder.append(this.intentId);
        builder.append(", authorizationUrl=");
        builder.append(this.authorizationUrl);
        builder.append(", expectedCallbackHost=");
        builder.append(this.expectedCallbackHost);
        builder.append(", expiresAt=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(builder, this.expiresAt, ")");
    }

    @c_2
    public static final class $serializer implements z_2 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The m calls below fix indices 0 to 3. deserialize, serialize and the seen bits 1, 2,
            // 4 and 8 depend on this order.
            int elementCount = 4;
            S_2 pluginDescriptor = new S_2("com.valvanor.desk.auth.SsoIntentResponseDTO", $serializer, elementCount);
            // Every flag is false, matching the constructor, which accepts no absent element.
            pluginDescriptor.m("intentId", false);
            pluginDescriptor.m("authorizationUrl", false);
            pluginDescriptor.m("expectedCallbackHost", false);
            pluginDescriptor.m("expiresAt", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final SsoIntentResponseDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.a_2 input = decoder.a(descriptor);
            int seen = 0;
            String intentId = null;
            String authorizationUrl = null;
            String expectedCallbackHost = null;
            String expiresAt = null;
            boolean reading = true;
            while (reading) {
                int index = input.p(descriptor);
                // -1 ends the loop. Any index other than -1 to 3 throws e_2 with that index.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    intentId = input.l(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    authorizationUrl = input.l(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    expectedCallbackHost = input.l(descriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    expiresAt = input.l(descriptor, 3);
                    seen |= 8;
                } else {
                    throw new e_2(index);
                }
            }
            input.b(descriptor);
            return new SsoIntentResponseDTO(seen, intentId, authorizationUrl, expectedCallbackHost, expiresAt);
        }

        public final void serialize(Encoder encoder, SsoIntentResponseDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            b_2 output = encoder.a(descriptor);
            // All four elements are always written, so every encoded intent carries each one and
            // decodes with seen equal to 15.
            output.C(descriptor, 0, value.intentId);
            output.C(descriptor, 1, value.authorizationUrl);
            output.C(descriptor, 2, value.expectedCallbackHost);
            output.C(descriptor, 3, value.expiresAt);
            output.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge. Other types fail with ClassCastException.
            serialize(encoder, (SsoIntentResponseDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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

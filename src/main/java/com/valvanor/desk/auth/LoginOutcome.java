/*
 * Holds the result of a login: access and refresh token strings and an expiry in milliseconds, all
 * three required, plus an optional BridgeAuthIdentityPayload and an optional apiBaseUrl. It can be
 * built two ways: the direct constructor null-checks the two tokens, while deserialize collects
 * elements into a seenMask and calls the mask constructor, which demands bits 1, 2 and 4 together.
 * serialize mirrors deserialize by index, always writing the first three elements and writing the
 * optional two only when present or requested by the encoder. equals, hashCode and toString cover
 * all five fields.
 */
package com.valvanor.desk.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import com.valvanor.desk.bridge.BridgeAuthIdentityPayload;

import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * 登录成功后得到的一揽子凭据与身份。
 */
public final class LoginOutcome {

    /**
     * Singleton serializer whose static block builds the five-element descriptor once; every
     * method here reads that descriptor.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 8;
        public static final LoginOutcome.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            LoginOutcome.$serializer $serializer = new LoginOutcome.$serializer();
            INSTANCE = $serializer;
            // The element count 5 must match the addElement calls, and their order sets each index
            // and seenMask bit used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.LoginOutcome", $serializer, 5);
            // The first three are marked required, which is why the mask constructor checks the
            // low three bits, worth 7 together.
            pluginGeneratedSerialDescriptor.addElement("accessToken", false);
            pluginGeneratedSerialDescriptor.addElement("refreshToken", false);
            pluginGeneratedSerialDescriptor.addElement("expiresInMs", false);
            pluginGeneratedSerialDescriptor.addElement("identity", true);
            pluginGeneratedSerialDescriptor.addElement("apiBaseUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index 2 uses the plain LongSerializer, matching the primitive expiresInMs field;
            // only indices 3 and 4 are wrapped in getNullable.
            return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BridgeAuthIdentityPayload.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        /**
         * No type parameters, so an empty array is returned.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public LoginOutcome deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String apiBaseUrl = null;
            BridgeAuthIdentityPayload identity = null;
            int seenMask = 0;
            // The 0 start value never reaches a built object: if index 2 is not read, bit 4 stays
            // clear and the mask constructor refuses the mask.
            long expiresInMs = 0;
            String accessToken = null;
            String refreshToken = null;

            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // The if-else chain dispatches on the element index returned by the decoder; -1
                // means no more elements.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    accessToken = input.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    refreshToken = input.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    // Read as a primitive long, so this slot has no null form, unlike
                    // identity and apiBaseUrl.
                    expiresInMs = input.decodeLongElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    identity = (BridgeAuthIdentityPayload) input.decodeNullableSerializableElement(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, identity);
                    seenMask |= 8;
                } else {
                    // Any index other than -1 to 4 aborts decoding with UnknownFieldException.
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    // Bit 16 marks apiBaseUrl as seen; a read of all five elements leaves seenMask
                    // at 31.
                    apiBaseUrl = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, apiBaseUrl);
                    seenMask |= 16;
                }
            }
            input.endStructure(serialDescriptor);
            // Passes every local to the mask constructor, which uses seenMask to reject missing
            // required fields and to null unseen optional ones.
            return new LoginOutcome(seenMask, accessToken, refreshToken, expiresInMs, identity, apiBaseUrl);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Typed entry point, reached from the Object overload after its cast.
         */
        public void serialize(Encoder encoder, LoginOutcome value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The three required fields are always written. identity and apiBaseUrl are written
            // only when non-null or when shouldEncodeElementDefault returns true.
            output.encodeStringElement(serialDescriptor, 0, value.accessToken);
            output.encodeStringElement(serialDescriptor, 1, value.refreshToken);
            output.encodeLongElement(serialDescriptor, 2, value.expiresInMs);
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.identity != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, value.identity);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.apiBaseUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, value.apiBaseUrl);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A value of another type raises ClassCastException before any output is written.
            serialize(encoder, (LoginOutcome) value);
        }
    }

    /**
     * Companion instance whose serializer() returns the same INSTANCE as the static serializer().
     */
    public static final LoginOutcome.Companion Companion = new LoginOutcome.Companion();

    public final String accessToken;

    public final String refreshToken;

    public final long expiresInMs;

    public final BridgeAuthIdentityPayload identity;

    public final String apiBaseUrl;

    /**
     * Direct constructor. accessToken and refreshToken are null-checked, while identity and
     * apiBaseUrl are stored as given and may be null.
     */
    public LoginOutcome(String accessToken, String refreshToken, long expiresInMs, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        // Failing fast on a null token here lets hashCode later call hashCode on both tokens
        // without a null check.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresInMs = expiresInMs;
        this.identity = identity;
        this.apiBaseUrl = apiBaseUrl;
    }

    /**
     * Mask constructor used by deserialize. With seenMask 11 (1 + 2 + 8), 11 & 7 is 3, not 7, so
     * expiresInMs counts as missing and throwMissingFieldException receives the mask, the required
     * mask 7 and the descriptor.
     */
    public LoginOutcome(int seenMask, String accessToken, String refreshToken, long expiresInMs, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, LoginOutcome.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // The three required values are stored as passed; the mask check above has already
        // established that each was read.
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresInMs = expiresInMs;
        // Optional fields whose bit is clear become null whatever value was passed in.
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
        // expiresInMs is compared with ==, and the other four fields go through Intrinsics.areEqual. This is the
        // same field set that hashCode combines.
        return Intrinsics.areEqual(this.accessToken, loginOutcome.accessToken) && Intrinsics.areEqual(this.refreshToken, loginOutcome.refreshToken) && this.expiresInMs == loginOutcome.expiresInMs && Intrinsics.areEqual(this.identity, loginOutcome.identity) && Intrinsics.areEqual(this.apiBaseUrl, loginOutcome.apiBaseUrl);
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order with multiplier 31, using Long.hashCode for the
        // primitive expiry and 0 for a null optional. With identity and apiBaseUrl null, the
        // result is ((accessToken.hashCode() * 31 + refreshToken.hashCode()) * 31 +
        // Long.hashCode(expiresInMs)) * 31 * 31, with int overflow wrapping.
        int afterRefreshToken = (this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31;
        int afterExpiresInMs = (afterRefreshToken + Long.hashCode(this.expiresInMs)) * 31;
        BridgeAuthIdentityPayload identity = this.identity;
        int afterIdentity = (afterExpiresInMs + (identity == null ? 0 : identity.hashCode())) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        return afterIdentity + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists all five fields in declaration order; expiresInMs is appended as a decimal number
        // and nulls as the text null.
        StringBuilder sb = new StringBuilder("LoginOutcome(accessToken=");
        sb.append(this.accessToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInMs=");
        sb.append(this.expiresInMs);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(", apiBaseUrl=");
        return sb.append(this.apiBaseUrl).append(")").toString();
    }

    /**
     * Static accessor; the Companion returns the same INSTANCE.
     */
    public static KSerializer<LoginOutcome> serializer() { return LoginOutcome.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<LoginOutcome> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

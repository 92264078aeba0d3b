/*
 * Wraps a required MobileTokenPairDTO with an optional IdentityDTO, an optional apiBaseUrl and a
 * Boolean flag that can be true, false or absent, and serializes it with kotlinx.serialization.
 * deserialize reads elements by index into locals and a seenMask. The mask constructor, the
 * class's only way to be built, then rejects a missing tokens element and nulls each unseen
 * optional field. serialize writes tokens unconditionally and the other three only when non-null
 * or when the encoder asks for defaults, so a round trip keeps absent fields absent. equals and
 * hashCode combine all four fields.
 */
package com.valvanor.desk.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * 移动侧双令牌载荷与可选身份信息。
 */
public final class MobileTokenEnvelopeDTO {

    /**
     * Singleton serializer; its static block sets INSTANCE first and then builds the descriptor
     * that every method here reads.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 8;
        public static final MobileTokenEnvelopeDTO.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            MobileTokenEnvelopeDTO.$serializer $serializer = new MobileTokenEnvelopeDTO.$serializer();
            INSTANCE = $serializer;
            // The count 4 must match the addElement calls below, whose order fixes each element's
            // index and seenMask bit.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.MobileTokenEnvelopeDTO", $serializer, 4);
            // Only tokens is marked required, matching the bit 1 check in the constructor.
            pluginGeneratedSerialDescriptor.addElement("tokens", false);
            pluginGeneratedSerialDescriptor.addElement("identity", true);
            pluginGeneratedSerialDescriptor.addElement("apiBaseUrl", true);
            pluginGeneratedSerialDescriptor.addElement("shouldFetchMobileConfig", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            // tokens is the only entry not wrapped in getNullable. Positions must follow descriptor
            // order.
            return new KSerializer[]{MobileTokenPairDTO.$serializer.INSTANCE, BuiltinSerializersKt.getNullable(IdentityDTO.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so an empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public MobileTokenEnvelopeDTO deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // beginStructure and endStructure bracket the loop, and every element read goes
            // through this one CompositeDecoder.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit n of seenMask is set when element n is read; reading only tokens and
            // shouldFetchMobileConfig leaves seenMask at 1 | 8 = 9.
            int seenMask = 0;
            MobileTokenPairDTO tokens = null;
            String apiBaseUrl = null;
            IdentityDTO identity = null;
            // Boxed Boolean so that an absent flag stays null rather than collapsing into false.
            Boolean shouldFetchMobileConfig = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // tokens is read and written as a non-null element, unlike the optional fields.
                    tokens = (MobileTokenPairDTO) input.decodeSerializableElement(serialDescriptor, 0, MobileTokenPairDTO.$serializer.INSTANCE, tokens);
                    seenMask |= 1;
                } else if (index == 1) {
                    // Passing the current local as the previous value means a repeated element
                    // simply replaces it, and OR-ing the same bit again leaves the mask unchanged.
                    identity = (IdentityDTO) input.decodeNullableSerializableElement(serialDescriptor, 1, IdentityDTO.$serializer.INSTANCE, identity);
                    seenMask |= 2;
                } else if (index == 2) {
                    apiBaseUrl = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, apiBaseUrl);
                    seenMask |= 4;
                } else {
                    // Any index besides -1 to 3 aborts decoding with UnknownFieldException.
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    shouldFetchMobileConfig = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, shouldFetchMobileConfig);
                    seenMask |= 8;
                }
            }
            input.endStructure(serialDescriptor);
            // Locals for unread elements are null here; the constructor keys off seenMask, not
            // these values, when deciding what to keep.
            return new MobileTokenEnvelopeDTO(seenMask, tokens, identity, apiBaseUrl, shouldFetchMobileConfig);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Typed entry point, reached from the Object overload after its cast.
         */
        public void serialize(Encoder encoder, MobileTokenEnvelopeDTO value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // tokens is always written. The three optional fields are left out when null unless
            // shouldEncodeElementDefault returns true.
            output.encodeSerializableElement(serialDescriptor, 0, MobileTokenPairDTO.$serializer.INSTANCE, value.tokens);
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.identity != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, IdentityDTO.$serializer.INSTANCE, value.identity);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.apiBaseUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.apiBaseUrl);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.shouldFetchMobileConfig != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, value.shouldFetchMobileConfig);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A value of another type raises ClassCastException before anything is written.
            serialize(encoder, (MobileTokenEnvelopeDTO) value);
        }
    }

    /**
     * Companion instance exposing serializer(), the same object as the static accessor below.
     */
    public static final MobileTokenEnvelopeDTO.Companion Companion = new MobileTokenEnvelopeDTO.Companion();

    /**
     * Non-null on a deserialized object: decodeSerializableElement yields a non-null pair and the
     * constructor refuses a mask without bit 1, and hashCode calls tokens.hashCode() directly on
     * that basis.
     */
    public final MobileTokenPairDTO tokens;

    public final IdentityDTO identity;

    public final String apiBaseUrl;

    public final Boolean shouldFetchMobileConfig;

    /**
     * This is the only constructor. Bit 1 (tokens) is required. When it is clear, throwMissingFieldException is
     * expected not to return, and if it did, throw null would raise a NullPointerException.
     */
    public MobileTokenEnvelopeDTO(int seenMask, MobileTokenPairDTO tokens, IdentityDTO identity, String apiBaseUrl, Boolean shouldFetchMobileConfig) {
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, MobileTokenEnvelopeDTO.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Stored as passed; the bit 1 check above has already run.
        this.tokens = tokens;
        // With seenMask 9, tokens and shouldFetchMobileConfig are kept while identity and
        // apiBaseUrl become null even if values were passed.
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
        // Equal when all four fields match via null-aware Intrinsics.areEqual, the same set
        // hashCode combines.
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileTokenEnvelopeDTO)) {
            return false;
        }
        MobileTokenEnvelopeDTO mobileTokenEnvelopeDTO = (MobileTokenEnvelopeDTO) other;
        return Intrinsics.areEqual(this.tokens, mobileTokenEnvelopeDTO.tokens) && Intrinsics.areEqual(this.identity, mobileTokenEnvelopeDTO.identity) && Intrinsics.areEqual(this.apiBaseUrl, mobileTokenEnvelopeDTO.apiBaseUrl) && Intrinsics.areEqual(this.shouldFetchMobileConfig, mobileTokenEnvelopeDTO.shouldFetchMobileConfig);
    }

    @Override
    public final int hashCode() {
        // Folds the four fields with multiplier 31, a null optional contributing 0; with all three
        // optionals null the result is tokens.hashCode() * 31 * 31 * 31, with int overflow
        // wrapping.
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
        // Uses the nested objects' own toString for tokens and identity; nulls appear as the text
        // null.
        return "MobileTokenEnvelopeDTO(tokens=" + this.tokens + ", identity=" + this.identity + ", apiBaseUrl=" + this.apiBaseUrl + ", shouldFetchMobileConfig=" + this.shouldFetchMobileConfig + ")";
    }

    /**
     * Static accessor; Companion.serializer() returns the same INSTANCE.
     */
    public static KSerializer<MobileTokenEnvelopeDTO> serializer() { return MobileTokenEnvelopeDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<MobileTokenEnvelopeDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

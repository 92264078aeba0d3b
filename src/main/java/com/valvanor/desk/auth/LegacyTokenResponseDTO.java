/*
 * Carries a token response made of a required accessToken and five optional fields, and serializes
 * it with kotlinx.serialization by element index. deserialize reads elements in whatever order the
 * decoder yields them and sets one seenMask bit per element read. It then hands the mask and
 * values to the mask constructor, which rejects a response without accessToken and forces each
 * optional field whose bit is clear to null. serialize writes the same indices back, so a round
 * trip keeps null optionals null. The static descriptor is the shared state both directions read,
 * and identity and user use the same IdentityDTO serializer and differ only by index.
 */
package com.valvanor.desk.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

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

public final class LegacyTokenResponseDTO {

    /**
     * Singleton serializer: the private constructor leaves INSTANCE, set in the static block, as
     * the only instance, and childSerializers, deserialize and serialize all read the one
     * descriptor.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final int $stable = 8;
        public static final LegacyTokenResponseDTO.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is set before the descriptor is built because the descriptor constructor
            // receives this same serializer object.
            LegacyTokenResponseDTO.$serializer $serializer = new LegacyTokenResponseDTO.$serializer();
            INSTANCE = $serializer;
            // The count 6 must equal the number of addElement calls below. The order of those calls fixes
            // each field's index in childSerializers, deserialize and serialize, and its seenMask
            // bit.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.LegacyTokenResponseDTO", $serializer, 6);
            // The boolean marks whether the element is optional; accessToken is the one required
            // element, which matches the bit 1 check in the mask constructor.
            pluginGeneratedSerialDescriptor.addElement("accessToken", false);
            pluginGeneratedSerialDescriptor.addElement("refreshToken", true);
            pluginGeneratedSerialDescriptor.addElement("expiresIn", true);
            pluginGeneratedSerialDescriptor.addElement("identity", true);
            pluginGeneratedSerialDescriptor.addElement("user", true);
            pluginGeneratedSerialDescriptor.addElement("apiBaseUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            // Returns one serializer per element index, in descriptor order: index 0 is the plain
            // String serializer, so accessToken has no null form, and indices 1 to 5 are nullable
            // wrappers, with 3 and 4 both wrapping IdentityDTO.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullableLong = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer nullableIdentity = BuiltinSerializersKt.getNullable(IdentityDTO.$serializer.INSTANCE);
            return new KSerializer[]{stringSerializer, nullableString, nullableLong, nullableIdentity, BuiltinSerializersKt.getNullable(IdentityDTO.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public LegacyTokenResponseDTO deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit n of seenMask is 1 shifted left by n, set when element n is read. For input
            // holding only accessToken and expiresIn, seenMask ends as 1 | 4 = 5.
            int seenMask = 0;
            String refreshToken = null;
            Long expiresIn = null;
            IdentityDTO identity = null;
            String accessToken = null;
            IdentityDTO user = null;
            String apiBaseUrl = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 ends the loop. An index outside 0 to 5 stops decoding with UnknownFieldException rather
                    // than being skipped.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        accessToken = input.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // If element 1 appears twice, the second decoded value replaces the local
                        // and OR-ing 2 again leaves seenMask as it was, so a repeated element
                        // never changes which fields count as seen.
                        refreshToken = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, refreshToken);
                        seenMask |= 2;
                        break;
                    case 2:
                        expiresIn = (Long) input.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, expiresIn);
                        seenMask |= 4;
                        break;
                    case 3:
                        identity = (IdentityDTO) input.decodeNullableSerializableElement(serialDescriptor, 3, IdentityDTO.$serializer.INSTANCE, identity);
                        seenMask |= 8;
                        break;
                    case 4:
                        user = (IdentityDTO) input.decodeNullableSerializableElement(serialDescriptor, 4, IdentityDTO.$serializer.INSTANCE, user);
                        seenMask |= 16;
                        break;
                    case 5:
                        apiBaseUrl = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, apiBaseUrl);
                        seenMask |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before the constructor, so the required-field check happens only
            // after the whole structure has been consumed.
            input.endStructure(serialDescriptor);
            // Locals for unread elements are still null here; the constructor decides from
            // seenMask, not from these values, which fields to keep.
            return new LegacyTokenResponseDTO(seenMask, accessToken, refreshToken, expiresIn, identity, user, apiBaseUrl);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Typed entry point; the Object overload casts and delegates here.
         */
        public void serialize(Encoder encoder, LegacyTokenResponseDTO value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // accessToken is always written. The other five are left out when null unless
            // shouldEncodeElementDefault returns true, and a left-out field decodes back to null through its cleared bit.
            output.encodeStringElement(serialDescriptor, 0, value.accessToken);
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.refreshToken != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.refreshToken);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.expiresIn != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, value.expiresIn);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.identity != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, IdentityDTO.$serializer.INSTANCE, value.identity);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.user != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, IdentityDTO.$serializer.INSTANCE, value.user);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.apiBaseUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.apiBaseUrl);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A value of another type fails the cast with ClassCastException before anything is
            // written.
            serialize(encoder, (LegacyTokenResponseDTO) value);
        }
    }

    /**
     * Companion.serializer() and the static serializer() return the same INSTANCE.
     */
    public static final LegacyTokenResponseDTO.Companion Companion = new LegacyTokenResponseDTO.Companion();

    /**
     * Non-null after deserialization, because decodeStringElement yields a String and the
     * constructor refuses a mask without bit 1; hashCode relies on this by calling hashCode on it
     * directly.
     */
    public final String accessToken;

    public final String refreshToken;

    public final Long expiresIn;

    public final IdentityDTO identity;

    public final IdentityDTO user;

    public final String apiBaseUrl;

    /**
     * Used by deserialize. Bit 1 (accessToken) is mandatory. When it is clear, throwMissingFieldException is expected
     * not to return, and if it did, throw null would raise a NullPointerException.
     */
    public LegacyTokenResponseDTO(int seenMask, String accessToken, String refreshToken, Long expiresIn, IdentityDTO identity, IdentityDTO user, String apiBaseUrl) {
        if ((seenMask & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, LegacyTokenResponseDTO.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        // Each optional field follows its bit, not the argument: with seenMask 5 (binary 101)
        // accessToken and expiresIn are kept, while refreshToken, identity, user and apiBaseUrl
        // become null even if non-null values were passed.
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
        // Two instances are equal when all six fields match, compared null-aware through
        // Intrinsics.areEqual; this is the same field set hashCode folds in.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegacyTokenResponseDTO)) {
            return false;
        }
        LegacyTokenResponseDTO legacyTokenResponseDTO = (LegacyTokenResponseDTO) other;
        return Intrinsics.areEqual(this.accessToken, legacyTokenResponseDTO.accessToken) && Intrinsics.areEqual(this.refreshToken, legacyTokenResponseDTO.refreshToken) && Intrinsics.areEqual(this.expiresIn, legacyTokenResponseDTO.expiresIn) && Intrinsics.areEqual(this.identity, legacyTokenResponseDTO.identity) && Intrinsics.areEqual(this.user, legacyTokenResponseDTO.user) && Intrinsics.areEqual(this.apiBaseUrl, legacyTokenResponseDTO.apiBaseUrl);
    }

    @Override
    public final int hashCode() {
        // Folds the six fields in declaration order with multiplier 31, a null contributing 0, and
        // int overflow wrapping silently. With every optional field null the result is
        // accessToken.hashCode() times 31 to the fifth power.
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
        // Lists all six fields in declaration order; a null field is appended as the text null.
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
        return sb.append(this.apiBaseUrl).append(")").toString();
    }

    /**
     * Static accessor for the singleton serializer, the same object the Companion returns.
     */
    public static KSerializer<LegacyTokenResponseDTO> serializer() { return LegacyTokenResponseDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<LegacyTokenResponseDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

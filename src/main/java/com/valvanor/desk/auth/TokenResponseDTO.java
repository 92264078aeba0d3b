/*
 * Holds a token reply, made up of a required accessToken plus an optional refreshToken and an
 * optional expiresIn count, as an immutable value. The nested $serializer singleton turns it to
 * and from any kotlinx.serialization format. deserialize reads the elements in any order,
 * recording a bit for each, and the constructor throws if accessToken is missing and sets to null
 * any optional whose bit is clear. serialize always writes accessToken, and writes each optional
 * only when it is non-null or the encoder asks for defaults. expiresIn is the only non-string
 * element and goes through LongSerializer on both paths.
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

public final class TokenResponseDTO {
    /**
     * Its serializer() returns the same singleton as the static serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * This is the only required element, and hashCode calls hashCode on it with no null check.
     */
    public final String accessToken;
    /**
     * Boxed so it can be null when the element is absent or decoded as an explicit null. No unit
     * or conversion is applied here.
     */
    public final Long expiresIn;
    public final String refreshToken;

    // Bit n of seen is set when element n was present in the decoded input.
    public TokenResponseDTO(int seen, String accessToken, String refreshToken, Long expiresIn) {
        super();
        // Only bit 0 is required. For example, input with just refreshToken and expiresIn gives
        // seen = 6, and 6 & 1 = 0, so the missing-field exception is thrown.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Marks this path as ending for Java, so the final fields need no assignment here.
            throw null;
        }
        this.accessToken = accessToken;
        // Forces an unseen optional to null regardless of the argument, and bit 4 below does the
        // same for expiresIn.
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
        if (!Intrinsics.areEqual(this.accessToken, tokenResponseDTO.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, tokenResponseDTO.refreshToken)) {
            return false;
        }
        // Long values compare with equals through areEqual, so two boxes holding the same number
        // are equal and two nulls match.
        if (!Intrinsics.areEqual(this.expiresIn, tokenResponseDTO.expiresIn)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes accessToken.hashCode() * 31 * 31 when both optionals are null. A non-null
        // expiresIn adds Long.hashCode, which folds the high and low 32 bits together.
        int accessHash = this.accessToken.hashCode() * 31;
        String refresh = this.refreshToken;
        int refreshHash = (accessHash + (refresh == null ? 0 : refresh.hashCode())) * 31;
        Long expires = this.expiresIn;
        return refreshHash + (expires != null ? expires.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces TokenResponseDTO(accessToken=..., refreshToken=..., expiresIn=...), and string
        // concatenation prints a null as null.
        return "TokenResponseDTO(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", expiresIn=" + this.expiresIn + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is created first because the descriptor constructor takes the serializer as
            // an argument.
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            int elementCount = 3;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.TokenResponseDTO", $serializer, elementCount);
            // accessToken is the only element added with false, which matches the constructor's
            // mask of 1.
            pluginDescriptor.addElement("accessToken", false);
            pluginDescriptor.addElement("refreshToken", true);
            // expiresIn is read and written with LongSerializer rather than StringSerializer. Any change to its type
            // must update deserialize, serialize and childSerializers together.
            pluginDescriptor.addElement("expiresIn", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final TokenResponseDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String accessToken = null;
            boolean reading = true;
            // seen gains 1 << n for each decoded index n, so complete input gives 7.
            int seen = 0;
            String refreshToken = null;
            Long expiresIn = null;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                // -1 ends the loop. Indices other than 0 to 2 throw UnknownFieldException with that index.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // If the decoder repeats an index, the later value replaces the earlier one.
                    accessToken = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    refreshToken = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, refreshToken);
                    seen |= 2;
                } else if (index == 2) {
                    // Reads through a nullable Long path, so an explicit null is accepted and
                    // still sets bit 2, and a non-numeric value fails inside LongSerializer.
                    expiresIn = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, expiresIn);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // For example, seen = 1 yields a response whose refreshToken and expiresIn are both
            // null.
            return new TokenResponseDTO(seen, accessToken, refreshToken, expiresIn);
        }

        public final void serialize(Encoder encoder, TokenResponseDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // accessToken is written unconditionally through the non-nullable string path.
            output.encodeStringElement(descriptor, 0, value.accessToken);
            boolean encodeRefreshToken = output.shouldEncodeElementDefault(descriptor, 1);
            String refreshToken = value.refreshToken;
            // A null is written only when shouldEncodeElementDefault asks for it. An omitted element leaves its
            // bit clear and comes back as null.
            if (encodeRefreshToken || refreshToken != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, refreshToken);
            }
            boolean encodeExpiresIn = output.shouldEncodeElementDefault(descriptor, 2);
            Long expiresIn = value.expiresIn;
            // expiresIn is skipped when null unless the encoder requests defaults, so an omitted
            // element decodes back to null.
            if (encodeExpiresIn || expiresIn != null) {
                output.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, expiresIn);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts and delegates to the typed overload, so a value of another type throws
            // ClassCastException.
            serialize(encoder, (TokenResponseDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The entries follow element order, and the third entry is a nullable Long rather than
            // a String.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so this returns the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    /**
     * Static entry point that returns the same singleton as Companion.serializer().
     */
    public static KSerializer<TokenResponseDTO> serializer() { return TokenResponseDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<TokenResponseDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

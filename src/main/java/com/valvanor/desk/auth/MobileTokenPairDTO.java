/*
 * Holds an access token and a refresh token, plus an optional refresh token id and two optional
 * expiry strings, as an immutable value, and converts it to and from any kotlinx.serialization
 * format through the nested $serializer singleton. deserialize reads elements in whatever order
 * the decoder reports them and records each one as a bit in a mask. It then passes the mask and
 * the values to the constructor, which rejects input lacking either token and sets to null any
 * optional that was not seen. serialize writes both tokens, then writes each optional unless it is
 * null and the encoder declines defaults. equals, hashCode and toString cover all five fields, and
 * the static serializer() and Companion.serializer() return the same $serializer.INSTANCE.
 */
package com.valvanor.desk.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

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

public final class MobileTokenPairDTO {
    /**
     * Gives Kotlin-style access to the serializer; its serializer() returns the same singleton as
     * the static serializer() below.
     */
    public static final Companion Companion = new Companion();
    /**
     * accessToken and refreshToken are required elements, and hashCode calls hashCode on them with
     * no null check.
     */
    public final String accessToken;
    /**
     * Nullable, like refreshTokenExpiresAt and refreshTokenId: null when the element was absent
     * from the input or was decoded as an explicit null. The value is kept as a raw string and is
     * never parsed here.
     */
    public final String accessTokenExpiresAt;
    public final String refreshToken;
    public final String refreshTokenExpiresAt;
    public final String refreshTokenId;

    // Bit n of seen is set when element n was present in the decoded input.
    public MobileTokenPairDTO(int seen, String accessToken, String refreshToken, String refreshTokenId, String accessTokenExpiresAt, String refreshTokenExpiresAt) {
        super();
        // Mask 3 covers bits 0 and 1, the two tokens. For example, input carrying only accessToken
        // gives seen = 1, and 1 & 3 = 1, which is not 3, so the missing-field exception is thrown
        // with the descriptor.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Ends this path for Java's definite-assignment rules, since the final fields are left
            // unassigned here.
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        // An absent optional is forced to null whatever argument was passed, so a caller whose
        // seen lacks bit 2 gets a null refreshTokenId even if it passed a non-null one. Bits 8 and
        // 16 below do the same for the two expiry fields.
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
        // Intrinsics.areEqual treats two nulls as equal, so optionals that are both absent compare
        // equal.
        if (!Intrinsics.areEqual(this.accessToken, mobileTokenPairDTO.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, mobileTokenPairDTO.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshTokenId, mobileTokenPairDTO.refreshTokenId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessTokenExpiresAt, mobileTokenPairDTO.accessTokenExpiresAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshTokenExpiresAt, mobileTokenPairDTO.refreshTokenExpiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a multiply-by-31 chain over the fields in constructor order, where a null optional
        // adds 0 and int overflow simply wraps. With all three optionals null, the result works
        // out to (accessToken.hashCode() * 31 + refreshToken.hashCode()) * 31 * 31 * 31.
        int tokensHash = (this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31;
        String tokenId = this.refreshTokenId;
        int tokenIdHash = (tokensHash + (tokenId == null ? 0 : tokenId.hashCode())) * 31;
        String accessExpiry = this.accessTokenExpiresAt;
        int accessExpiryHash = (tokenIdHash + (accessExpiry == null ? 0 : accessExpiry.hashCode())) * 31;
        String refreshExpiry = this.refreshTokenExpiresAt;
        return accessExpiryHash + (refreshExpiry != null ? refreshExpiry.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces MobileTokenPairDTO(accessToken=..., refreshToken=..., refreshTokenId=...,
        // accessTokenExpiresAt=..., refreshTokenExpiresAt=...), and StringBuilder prints a null
        // optional as null.
        StringBuilder builder = new StringBuilder("MobileTokenPairDTO(accessToken=");
        builder.append(this.accessToken);
        builder.append(", refreshToken=");
        builder.append(this.refreshToken);
        builder.append(", refreshTokenId=");
        builder.append(this.refreshTokenId);
        builder.append(", accessTokenExpiresAt=");
        builder.append(this.accessTokenExpiresAt);
        builder.append(", refreshTokenExpiresAt=");
        return builder.append(this.refreshTokenExpiresAt).append(")").toString();
    }

    /**
     * Stateless singleton that implements the library's serializer contract for this class through
     * the five-element descriptor built below.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor
            // constructor takes the serializer as an argument.
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The order of the addElement calls below fixes element indices 0 to 4. deserialize, serialize,
            // childSerializers and the constructor's seen bits all rely on that order, so any
            // reorder must be made in every place together.
            int elementCount = 5;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.MobileTokenPairDTO", $serializer, elementCount);
            // The boolean passed to addElement marks an element optional. Only elements 0 and 1
            // are required here, which matches the constructor's mask of 3.
            pluginDescriptor.addElement("accessToken", false);
            pluginDescriptor.addElement("refreshToken", false);
            pluginDescriptor.addElement("refreshTokenId", true);
            pluginDescriptor.addElement("accessTokenExpiresAt", true);
            pluginDescriptor.addElement("refreshTokenExpiresAt", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final MobileTokenPairDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // seen gains bit 1 << n for each element n that is decoded, so reading all five
            // elements gives 31.
            int seen = 0;
            String accessToken = null;
            String refreshToken = null;
            String refreshTokenId = null;
            String accessTokenExpiresAt = null;
            String refreshTokenExpiresAt = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                // An index of -1 ends the loop. Any index other than -1 to 4 throws UnknownFieldException
                // with that index before endStructure runs.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // If the decoder reports the same index twice, the later value replaces the
                    // earlier one and the bit is simply set again.
                    accessToken = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    refreshToken = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // Optional elements go through a nullable String read, so an explicit null in
                    // the input is accepted and still sets the element's bit.
                    refreshTokenId = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, refreshTokenId);
                    seen |= 4;
                } else if (index == 3) {
                    accessTokenExpiresAt = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, accessTokenExpiresAt);
                    seen |= 8;
                } else if (index == 4) {
                    refreshTokenExpiresAt = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, refreshTokenExpiresAt);
                    seen |= 16;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure runs only after the decoder signals -1.
            input.endStructure(descriptor);
            // The mask goes with the values so that the constructor decides what is missing. For
            // example, seen = 3 yields a pair with all three optionals null, while seen = 2
            // throws.
            return new MobileTokenPairDTO(seen, accessToken, refreshToken, refreshTokenId, accessTokenExpiresAt, refreshTokenExpiresAt);
        }

        public final void serialize(Encoder encoder, MobileTokenPairDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Both tokens are written unconditionally at indices 0 and 1 through the non-nullable
            // string path.
            output.encodeStringElement(descriptor, 0, value.accessToken);
            output.encodeStringElement(descriptor, 1, value.refreshToken);
            boolean encodeTokenId = output.shouldEncodeElementDefault(descriptor, 2);
            String refreshTokenId = value.refreshTokenId;
            // A null optional is written only when shouldEncodeElementDefault asks for it. Otherwise the element
            // is left out, decoding leaves its bit clear, and the constructor gives back null.
            if (encodeTokenId || refreshTokenId != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, refreshTokenId);
            }
            boolean encodeAccessExpiry = output.shouldEncodeElementDefault(descriptor, 3);
            String accessTokenExpiresAt = value.accessTokenExpiresAt;
            if (encodeAccessExpiry || accessTokenExpiresAt != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, accessTokenExpiresAt);
            }
            boolean encodeRefreshExpiry = output.shouldEncodeElementDefault(descriptor, 4);
            String refreshTokenExpiresAt = value.refreshTokenExpiresAt;
            if (encodeRefreshExpiry || refreshTokenExpiresAt != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, refreshTokenExpiresAt);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed one. An argument of any other type
            // fails the cast with ClassCastException.
            serialize(encoder, (MobileTokenPairDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow element order. Only the three optional elements pass through
            // getNullable.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so this returns the library's shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    /**
     * Static entry point that returns the same singleton as Companion.serializer().
     */
    public static KSerializer<MobileTokenPairDTO> serializer() { return MobileTokenPairDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<MobileTokenPairDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

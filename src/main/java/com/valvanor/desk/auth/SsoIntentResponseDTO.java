/*
 * Holds four required strings, intentId, authorizationUrl, expectedCallbackHost and expiresAt, as
 * an immutable value. It converts to and from any kotlinx.serialization format through the nested
 * $serializer singleton. deserialize accepts the elements in any order, marks each one in a bit
 * mask, and the constructor throws unless all four bits are set. serialize writes all four
 * elements in index order with no conditions, because none is optional. equals, hashCode and
 * toString cover every field.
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

public final class SsoIntentResponseDTO {
    /**
     * Its serializer() returns the same singleton as the static serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * All four fields are required, so a constructed instance has seen all of them, and hashCode
     * dereferences each one with no null check.
     */
    public final String authorizationUrl;
    public final String expectedCallbackHost;
    public final String expiresAt;
    public final String intentId;

    // Bit n of seen is set when element n was present in the decoded input.
    public SsoIntentResponseDTO(int seen, String intentId, String authorizationUrl, String expectedCallbackHost, String expiresAt) {
        super();
        // Mask 15 covers bits 0 to 3. For example, input lacking expiresAt gives seen = 7, and 7 &
        // 15 = 7, which is not 15, so the missing-field exception is thrown.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            // Tells Java this path ends, so the four final fields need not be assigned here.
            throw null;
        }
        // There are no optional fields, so every argument is stored as passed once the mask check
        // succeeds.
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
        // Compares fields in declaration order and returns false at the first mismatch.
        if (!Intrinsics.areEqual(this.intentId, ssoIntentResponseDTO.intentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorizationUrl, ssoIntentResponseDTO.authorizationUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedCallbackHost, ssoIntentResponseDTO.expectedCallbackHost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, ssoIntentResponseDTO.expiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((intentId.hashCode() * 31 + authorizationUrl.hashCode()) * 31 +
        // expectedCallbackHost.hashCode()) * 31 + expiresAt.hashCode(), with int overflow
        // wrapping.
        return this.expiresAt.hashCode() + ((this.intentId.hashCode() * 31 + this.authorizationUrl.hashCode()) * 31 + this.expectedCallbackHost.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Produces SsoIntentResponseDTO(intentId=..., authorizationUrl=...,
        // expectedCallbackHost=..., expiresAt=...).
        StringBuilder builder = new StringBuilder("SsoIntentResponseDTO(intentId=");
        builder.append(this.intentId);
        builder.append(", authorizationUrl=");
        builder.append(this.authorizationUrl);
        builder.append(", expectedCallbackHost=");
        builder.append(this.expectedCallbackHost);
        builder.append(", expiresAt=");
        return builder.append(this.expiresAt).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned first because the descriptor constructor takes the serializer
            // as an argument.
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The addElement calls below fix indices 0 to 3. deserialize, serialize and the seen bits 1, 2,
            // 4 and 8 depend on this order.
            int elementCount = 4;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.SsoIntentResponseDTO", $serializer, elementCount);
            // Every element is added with false, so all four are required, which matches the
            // constructor's mask of 15.
            pluginDescriptor.addElement("intentId", false);
            pluginDescriptor.addElement("authorizationUrl", false);
            pluginDescriptor.addElement("expectedCallbackHost", false);
            pluginDescriptor.addElement("expiresAt", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public final SsoIntentResponseDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // seen accumulates 1 << n for each decoded index n, so complete input gives 15.
            int seen = 0;
            String intentId = null;
            String authorizationUrl = null;
            String expectedCallbackHost = null;
            String expiresAt = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                // -1 ends the loop. Any index other than -1 to 3 throws UnknownFieldException with that index.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Every element is read through the non-nullable string path, and if an index
                    // repeats, the later value replaces the earlier one.
                    intentId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    authorizationUrl = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    expectedCallbackHost = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    expiresAt = input.decodeStringElement(descriptor, 3);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // For example, seen = 15 builds the instance, while any smaller mask makes the
            // constructor throw.
            return new SsoIntentResponseDTO(seen, intentId, authorizationUrl, expectedCallbackHost, expiresAt);
        }

        public final void serialize(Encoder encoder, SsoIntentResponseDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All four elements are written unconditionally, since none is optional and there is
            // no default to skip.
            output.encodeStringElement(descriptor, 0, value.intentId);
            output.encodeStringElement(descriptor, 1, value.authorizationUrl);
            output.encodeStringElement(descriptor, 2, value.expectedCallbackHost);
            output.encodeStringElement(descriptor, 3, value.expiresAt);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts and delegates to the typed overload, so a value of another type throws
            // ClassCastException.
            serialize(encoder, (SsoIntentResponseDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The entries follow element order and are all non-nullable, matching the four
            // required string elements.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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
    public static KSerializer<SsoIntentResponseDTO> serializer() { return SsoIntentResponseDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<SsoIntentResponseDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

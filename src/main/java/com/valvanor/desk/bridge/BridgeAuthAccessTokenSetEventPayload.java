/*
 * Carries an access-token set event: token and expiry strings plus an optional refresh deadline,
 * identity payload and API base URL, converted to and from kotlinx.serialization formats. The
 * nested $serializer orders the five elements accessToken, expiresAt, refreshableUntil, identity,
 * apiBaseUrl, and these positions become indices 0 to 4 in both directions. Deserialize gathers
 * the values and a bitmask of the elements seen. The bitmask constructor then requires the first
 * two and nulls any absent optional field. A four-argument constructor serves direct callers and
 * never sets refreshableUntil.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAuthAccessTokenSetEventPayload {
    public static final Companion Companion = new Companion();
    public final String accessToken;
    public final String apiBaseUrl;
    public final String expiresAt;
    public final BridgeAuthIdentityPayload identity;
    public final String refreshableUntil;

    // Bit n of seenFields is set when element n was present in the decoded input.
    public BridgeAuthAccessTokenSetEventPayload(int seenFields, String accessToken, String expiresAt, String refreshableUntil, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        // Mask 3 covers elements 0 and 1. For example, seenFields 21 (binary 10101: accessToken,
        // refreshableUntil and apiBaseUrl) gives 21 & 3 = 1, not 3, so the missing-field exception
        // reports expiresAt.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
            // The helper throws. This statement makes the branch end abruptly, so every final
            // field counts as assigned on the paths that continue.
            throw null;
        }
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        // Bits 4, 8 and 16 track the optional elements at indices 2, 3 and 4. An unset bit forces
        // null regardless of the argument passed.
        if ((seenFields & 4) == 0) {
            this.refreshableUntil = null;
        } else {
            this.refreshableUntil = refreshableUntil;
        }
        if ((seenFields & 8) == 0) {
            this.identity = null;
        } else {
            this.identity = identity;
        }
        if ((seenFields & 16) == 0) {
            this.apiBaseUrl = null;
        } else {
            this.apiBaseUrl = apiBaseUrl;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAuthAccessTokenSetEventPayload)) {
            return false;
        }
        BridgeAuthAccessTokenSetEventPayload bridgeAuthAccessTokenSetEventPayload = (BridgeAuthAccessTokenSetEventPayload) obj;
        if (!Intrinsics.areEqual(this.accessToken, bridgeAuthAccessTokenSetEventPayload.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, bridgeAuthAccessTokenSetEventPayload.expiresAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshableUntil, bridgeAuthAccessTokenSetEventPayload.refreshableUntil)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identity, bridgeAuthAccessTokenSetEventPayload.identity)) {
            return false;
        }
        return Intrinsics.areEqual(this.apiBaseUrl, bridgeAuthAccessTokenSetEventPayload.apiBaseUrl);
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain: ((accessToken*31 + expiresAt)*31 + refreshableUntil)*31 +
        // identity, then *31 + apiBaseUrl. Each null optional field contributes 0, and int
        // overflow wraps silently.
        int afterExpiresAt = (this.accessToken.hashCode() * 31 + this.expiresAt.hashCode()) * 31;
        String refreshableUntil = this.refreshableUntil;
        int afterRefreshableUntil = (afterExpiresAt + (refreshableUntil == null ? 0 : refreshableUntil.hashCode())) * 31;
        BridgeAuthIdentityPayload identity = this.identity;
        int afterIdentity = (afterRefreshableUntil + (identity == null ? 0 : identity.hashCode())) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        return afterIdentity + (apiBaseUrl != null ? apiBaseUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields are printed in descriptor order, and null values appear as the text null.
        StringBuilder sb = new StringBuilder("BridgeAuthAccessTokenSetEventPayload(accessToken=");
        sb.append(this.accessToken);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(", refreshableUntil=");
        sb.append(this.refreshableUntil);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(", apiBaseUrl=");
        return sb.append(this.apiBaseUrl).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAuthAccessTokenSetEventPayload", $serializer, 5);
            generatedDescriptor.addElement("accessToken", false);
            generatedDescriptor.addElement("expiresAt", false);
            // The true flag marks the last three elements optional, so decoders accept payloads
            // without them.
            generatedDescriptor.addElement("refreshableUntil", true);
            generatedDescriptor.addElement("identity", true);
            generatedDescriptor.addElement("apiBaseUrl", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Indices 0 and 1 use the plain string serializer because they cannot be null. The
            // remaining three are wrapped as nullable, and identity uses its own payload
            // serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BridgeAuthIdentityPayload.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final BridgeAuthAccessTokenSetEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean decoding = true;
            int seenFields = 0;
            String accessToken = null;
            String expiresAt = null;
            String refreshableUntil = null;
            BridgeAuthIdentityPayload identity = null;
            String apiBaseUrl = null;
            while (decoding) {
                // A return of -1 ends decoding. Each branch sets one bit, and a repeated key
                // overwrites the earlier value.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    // Required strings are read directly as strings. The optional elements below
                    // use nullable decoding, so an explicit null is accepted.
                    accessToken = input.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    expiresAt = input.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    refreshableUntil = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, refreshableUntil);
                    seenFields |= 4;
                } else if (index == 3) {
                    // Identity is decoded through BridgeAuthIdentityPayload's serializer, with any
                    // previously decoded identity passed along as the previous value.
                    identity = (BridgeAuthIdentityPayload) input.decodeNullableSerializableElement(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, identity);
                    seenFields |= 8;
                } else {
                    if (index != 4) {
                        // Only indices 0 to 4 map to fields; anything else aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                    apiBaseUrl = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, apiBaseUrl);
                    seenFields |= 16;
                }
            }
            input.endStructure(serialDescriptor);
            // The arguments follow the constructor signature, which matches the descriptor order.
            return new BridgeAuthAccessTokenSetEventPayload(seenFields, accessToken, expiresAt, refreshableUntil, identity, apiBaseUrl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeAuthAccessTokenSetEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The two required strings are always written. Each optional one is written only when
            // it is non-null or the encoder asks for defaults, so decoding the output restores
            // absent fields as null.
            output.encodeStringElement(serialDescriptor, 0, value.accessToken);
            output.encodeStringElement(serialDescriptor, 1, value.expiresAt);
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.refreshableUntil != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.refreshableUntil);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.identity != null) {
                // Identity is encoded through its own payload serializer, nested inside this
                // structure.
                output.encodeNullableSerializableElement(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, value.identity);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.apiBaseUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, value.apiBaseUrl);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAuthAccessTokenSetEventPayload) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * The static and companion accessors both return the single $serializer instance.
     */
    public static KSerializer<BridgeAuthAccessTokenSetEventPayload> serializer() { return BridgeAuthAccessTokenSetEventPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAuthAccessTokenSetEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Direct construction checks only accessToken for null and leaves refreshableUntil null, which
     * serialize then omits unless defaults are encoded.
     */
    public BridgeAuthAccessTokenSetEventPayload(String accessToken, String expiresAt, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshableUntil = null;
        this.identity = identity;
        this.apiBaseUrl = apiBaseUrl;
    }
}

package com.valvanor.desk.bridge;

import builtins.BuiltinSerializers;

import checks.ParamChecks;

import codec.StructureDecoder;
import codec.StructureEncoder;

import core.SerializerMarker;

import hashing.HashCodes;

import serialerrors.UnknownElementException;

import serialsupport.GeneratedDescriptor;
import serialsupport.SerializerHelpers;
import serialsupport.StringElementSerializer;
import serialsupport.SynthesizedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Event payload for a newly set access token. accessToken and expiresAt are required.
 * refreshableUntil, identity and apiBaseUrl are optional and default to null.
 */
public final class BridgeAuthAccessTokenSetEventPayload {
    public static final Companion Companion = new Companion();
    public final String accessToken;
    public final String apiBaseUrl;
    public final String expiresAt;
    public final BridgeAuthIdentityPayload identity;
    public final String refreshableUntil;

    // Bit n of seenFields is set when element n was present in the decoded input.
    public BridgeAuthAccessTokenSetEventPayload(int seenFields, String accessToken, String expiresAt, String refreshableUntil, BridgeAuthIdentityPayload bridgeAuthIdentityPayload, String apiBaseUrl) {
        // Mask 3 requires bits 0 and 1, which are accessToken and expiresAt. For example,
        // seenFields 21 (bits 0, 2 and 4) gives 21 & 3 = 1, not 3, so construction fails.
        if (3 != (seenFields & 3)) {
            SerializerHelpers.throwMissingField(seenFields, 3, $serializer.INSTANCE.getDescriptor());
            // If throwMissingField returns, throw null raises a NullPointerException, so no
            // instance exists without both required strings.
            throw null;
        }
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        // Bits 4, 8 and 16 are the optional elements 2, 3 and 4. An unset bit yields null, the
        // same as an explicit null.
        if ((seenFields & 4) == 0) {
            this.refreshableUntil = null;
        } else {
            this.refreshableUntil = refreshableUntil;
        }
        if ((seenFields & 8) == 0) {
            this.identity = null;
        } else {
            this.identity = bridgeAuthIdentityPayload;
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
        if (!ParamChecks.areEqual(this.accessToken, bridgeAuthAccessTokenSetEventPayload.accessToken)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.expiresAt, bridgeAuthAccessTokenSetEventPayload.expiresAt)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.refreshableUntil, bridgeAuthAccessTokenSetEventPayload.refreshableUntil)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.identity, bridgeAuthAccessTokenSetEventPayload.identity)) {
            return false;
        }
        return ParamChecks.areEqual(this.apiBaseUrl, bridgeAuthAccessTokenSetEventPayload.apiBaseUrl);
    }

    @Override
    public final int hashCode() {
        // A null optional field adds 0 before the next multiply by 31. Fields are taken in the
        // same order as equals.
        int partial = HashCodes.mix(this.accessToken.hashCode() * 31, this.expiresAt, 31);
        String str = this.refreshableUntil;
        int hashCode = (partial + (str == null ? 0 : str.hashCode())) * 31;
        BridgeAuthIdentityPayload bridgeAuthIdentityPayload = this.identity;
        int hashCode2 = (hashCode + (bridgeAuthIdentityPayload == null ? 0 : bridgeAuthIdentityPayload.hashCode())) * 31;
        String str2 = this.apiBaseUrl;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeAuthAccessTokenSetEventPayload(accessToken=");
        sb.append(this.accessToken);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(", refreshableUntil=");
        sb.append(this.refreshableUntil);
        sb.append(", identity=");
        sb.append(this.identity);
        sb.append(", apiBaseUrl=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(sb, this.apiBaseUrl, ")");
    }

    @SerializerMarker
    public static final class $serializer implements SynthesizedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.valvanor.desk.bridge.BridgeAuthAccessTokenSetEventPayload", $serializer, 5);
            // The flag is false for the two required elements and true for the three that may be
            // absent. Element order fixes the indices and the seenFields bits.
            generatedDescriptor.addElement("accessToken", false);
            generatedDescriptor.addElement("expiresAt", false);
            generatedDescriptor.addElement("refreshableUntil", true);
            generatedDescriptor.addElement("identity", true);
            generatedDescriptor.addElement("apiBaseUrl", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringElementSerializer stringSerializer = StringElementSerializer.INSTANCE;
            // The order must match the descriptor: two plain strings, then a nullable string, a
            // nullable identity and a nullable string.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(BridgeAuthIdentityPayload.$serializer.INSTANCE), BuiltinSerializers.nullable(stringSerializer)};
        }

        @Override
        public final BridgeAuthAccessTokenSetEventPayload deserialize(Decoder decoder) {
            ParamChecks.checkNotNullParameter("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean decoding = true;
            int seenFields = 0;
            String accessToken = null;
            String expiresAt = null;
            String refreshableUntil = null;
            BridgeAuthIdentityPayload bridgeAuthIdentityPayload = null;
            String apiBaseUrl = null;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 ends the loop. A repeated key overwrites the earlier value and sets its bit
                // again.
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    // Required strings use the plain string decode. Optional elements go through
                    // the nullable path, so an explicit null is accepted there.
                    accessToken = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (decodeElementIndex == 1) {
                    expiresAt = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (decodeElementIndex == 2) {
                    refreshableUntil = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringElementSerializer.INSTANCE, refreshableUntil);
                    seenFields |= 4;
                } else if (decodeElementIndex == 3) {
                    bridgeAuthIdentityPayload = (BridgeAuthIdentityPayload) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, bridgeAuthIdentityPayload);
                    seenFields |= 8;
                } else {
                    // Indices past 4 are outside the descriptor and abort decoding.
                    if (decodeElementIndex != 4) {
                        throw new UnknownElementException(decodeElementIndex);
                    }
                    apiBaseUrl = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringElementSerializer.INSTANCE, apiBaseUrl);
                    seenFields |= 16;
                }
            }
            // The structure is closed before construction, so missing required fields are reported
            // only after all input is consumed.
            beginStructure.endStructure(serialDescriptor);
            return new BridgeAuthAccessTokenSetEventPayload(seenFields, accessToken, expiresAt, refreshableUntil, bridgeAuthIdentityPayload, apiBaseUrl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeAuthAccessTokenSetEventPayload bridgeAuthAccessTokenSetEventPayload) {
            ParamChecks.checkNotNullParameter("encoder", encoder);
            ParamChecks.checkNotNullParameter("value", bridgeAuthAccessTokenSetEventPayload);
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Required elements are always written.
            beginStructure.encodeStringElement(serialDescriptor, 0, bridgeAuthAccessTokenSetEventPayload.accessToken);
            beginStructure.encodeStringElement(serialDescriptor, 1, bridgeAuthAccessTokenSetEventPayload.expiresAt);
            // Each optional element is written only when it is non-null or when the encoder asks
            // for default-valued elements. Nulls are otherwise left out, and decoding restores
            // them as null.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || bridgeAuthAccessTokenSetEventPayload.refreshableUntil != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringElementSerializer.INSTANCE, bridgeAuthAccessTokenSetEventPayload.refreshableUntil);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || bridgeAuthAccessTokenSetEventPayload.identity != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, BridgeAuthIdentityPayload.$serializer.INSTANCE, bridgeAuthAccessTokenSetEventPayload.identity);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || bridgeAuthAccessTokenSetEventPayload.apiBaseUrl != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringElementSerializer.INSTANCE, bridgeAuthAccessTokenSetEventPayload.apiBaseUrl);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAuthAccessTokenSetEventPayload) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerHelpers.EMPTY_SERIALIZERS;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * refreshableUntil always starts null here, so it is omitted on encoding unless defaults are
     * written.
     */
    public BridgeAuthAccessTokenSetEventPayload(String accessToken, String expiresAt, BridgeAuthIdentityPayload bridgeAuthIdentityPayload, String apiBaseUrl) {
        ParamChecks.checkNotNullParameter("accessToken", accessToken);
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshableUntil = null;
        this.identity = bridgeAuthIdentityPayload;
        this.apiBaseUrl = apiBaseUrl;
    }
}

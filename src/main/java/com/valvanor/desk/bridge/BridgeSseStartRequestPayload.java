package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Request to open a server-sent-event stream. Only endpoint is required. method defaults to "GET";
 * bodyJson, resumeToken and lastEventId default to null.
 */
public final class BridgeSseStartRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeSseStartRequestPayload> serializer() { return BridgeSseStartRequestPayload.$serializer.INSTANCE; }
    public final String bodyJson;
    public final String endpoint;
    public final String lastEventId;
    public final String method;
    public final String resumeToken;
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Serializers follow element indices, not field declaration order: endpoint, method,
            // then the three nullable strings.
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final BridgeSseStartRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder decoder3 = decoder.beginStructure(descriptor);
            String str = null;
            boolean z = true;
            int i = 0;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            // Locals map as str3=endpoint, str5=method, str=bodyJson, str2=resumeToken,
            // str4=lastEventId. Bits 1, 2, 4, 8 and 16 follow element indices 0 to 4.
            while (z) {
                int i2 = decoder3.decodeElementIndex(descriptor);
                switch (i2) {
                    case 0:
                        str3 = decoder3.decodeStringElement(descriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        str5 = decoder3.decodeStringElement(descriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        // The current value is passed back as the previous value, so a repeated
                        // key just replaces it.
                        str = (String) decoder3.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str);
                        i |= 4;
                        break;
                    case 3:
                        str2 = (String) decoder3.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, str2);
                        i |= 8;
                        break;
                    case 4:
                        str4 = (String) decoder3.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, str4);
                        i |= 16;
                        break;
                    case -1:
                        z = false;
                        break;
                    default:
                        // Indices outside 0..4 are rejected rather than skipped.
                        throw new UnknownFieldException(i2);
                }
            }
            decoder3.endStructure(descriptor);
            // Arguments follow the mask in element order. Swapping two locals would put values in
            // the wrong fields without raising any error.
            return new BridgeSseStartRequestPayload(i, str3, str5, str, str2, str4);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeSseStartRequestPayload bridgeSseStartRequestPayload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(bridgeSseStartRequestPayload, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
            encoder2.encodeStringElement(descriptor, 0, bridgeSseStartRequestPayload.endpoint);
            // method is written only when it differs from "GET" or the format asks for defaults. A
            // reader restores "GET" from the cleared bit, so the round trip holds.
            if (encoder2.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(bridgeSseStartRequestPayload.method, "GET")) {
                encoder2.encodeStringElement(descriptor, 1, bridgeSseStartRequestPayload.method);
            }
            // Null optionals are omitted on the same basis, since a missing element decodes back
            // to null.
            if (encoder2.shouldEncodeElementDefault(descriptor, 2) || bridgeSseStartRequestPayload.bodyJson != null) {
                encoder2.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, bridgeSseStartRequestPayload.bodyJson);
            }
            if (encoder2.shouldEncodeElementDefault(descriptor, 3) || bridgeSseStartRequestPayload.resumeToken != null) {
                encoder2.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, bridgeSseStartRequestPayload.resumeToken);
            }
            if (encoder2.shouldEncodeElementDefault(descriptor, 4) || bridgeSseStartRequestPayload.lastEventId != null) {
                encoder2.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, bridgeSseStartRequestPayload.lastEventId);
            }
            encoder2.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeSseStartRequestPayload) value);
        }

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeSseStartRequestPayload", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("endpoint", false);
            // true marks the four elements that have defaults as optional in input.
            pluginGeneratedSerialDescriptor.addElement("method", true);
            pluginGeneratedSerialDescriptor.addElement("bodyJson", true);
            pluginGeneratedSerialDescriptor.addElement("resumeToken", true);
            pluginGeneratedSerialDescriptor.addElement("lastEventId", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Mask constructor used by deserialize. Only bit 0 (endpoint) is required. Example: input with
     * just endpoint and lastEventId gives mask 1|16 = 17, so method becomes "GET" and bodyJson and
     * resumeToken become null.
     */
    public BridgeSseStartRequestPayload(int mask0, String endpoint2, String method2, String bodyJson2, String resumeToken2, String lastEventId2) {
        if ((mask0 & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(mask0, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.endpoint = endpoint2;
        // This "GET" must match the constant compared in serialize. Otherwise an omitted method
        // would decode to a different value.
        if ((mask0 & 2) == 0) {
            this.method = "GET";
        } else {
            this.method = method2;
        }
        if ((mask0 & 4) == 0) {
            this.bodyJson = null;
        } else {
            this.bodyJson = bodyJson2;
        }
        if ((mask0 & 8) == 0) {
            this.resumeToken = null;
        } else {
            this.resumeToken = resumeToken2;
        }
        if ((mask0 & 16) == 0) {
            this.lastEventId = null;
        } else {
            this.lastEventId = lastEventId2;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeSseStartRequestPayload)) {
            return false;
        }
        BridgeSseStartRequestPayload bridgeSseStartRequestPayload = (BridgeSseStartRequestPayload) other;
        return Intrinsics.areEqual(this.endpoint, bridgeSseStartRequestPayload.endpoint) && Intrinsics.areEqual(this.method, bridgeSseStartRequestPayload.method) && Intrinsics.areEqual(this.bodyJson, bridgeSseStartRequestPayload.bodyJson) && Intrinsics.areEqual(this.resumeToken, bridgeSseStartRequestPayload.resumeToken) && Intrinsics.areEqual(this.lastEventId, bridgeSseStartRequestPayload.lastEventId);
    }

    public final int hashCode() {
        // Fields fold as h = h*31 + next, in element order. Each null optional adds 0, while
        // endpoint and method are dereferenced and must be non-null.
        int combineHash = (this.endpoint.hashCode() * 31 + this.method.hashCode()) * 31;
        String str = this.bodyJson;
        int hashCode = (combineHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.resumeToken;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.lastEventId;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeSseStartRequestPayload(endpoint=");
        sb.append(this.endpoint);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", bodyJson=");
        sb.append(this.bodyJson);
        sb.append(", resumeToken=");
        sb.append(this.resumeToken);
        sb.append(", lastEventId=");
        sb.append(this.lastEventId);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final KSerializer<BridgeSseStartRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

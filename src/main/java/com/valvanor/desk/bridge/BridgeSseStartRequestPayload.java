/*
 * Describes a request to open a stream, with a required endpoint, a method that defaults to "GET",
 * and nullable bodyJson, resumeToken and lastEventId that default to null. The nested $serializer
 * decodes elements in any order and marks the ones present in a five-bit mask. It then calls the
 * mask constructor, which requires only endpoint and fills defaults for each absent element.
 * Writing omits method when it equals "GET", and omits each nullable element when it is null,
 * unless the format encodes defaults. Omitted elements decode back to the same defaults, so values
 * round-trip. The mask constructor is the only constructor this class has.
 */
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

public final class BridgeSseStartRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeSseStartRequestPayload> serializer() { return BridgeSseStartRequestPayload.$serializer.INSTANCE; }
    /**
     * Fields are listed alphabetically, but the serial order, which decides element indices, is
     * endpoint, method, bodyJson, resumeToken, lastEventId as set in the static block.
     */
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
            // Index order: endpoint and method as plain Strings, then bodyJson, resumeToken and
            // lastEventId as nullable Strings.
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final BridgeSseStartRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String bodyJson = null;
            boolean reading = true;
            int mask = 0;
            String resumeToken = null;
            String endpoint = null;
            String lastEventId = null;
            String method = null;
            // Bits 1, 2, 4, 8 and 16 follow element indices 0 to 4.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case 0:
                        endpoint = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        method = input.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        // Nullable elements are read with the previous value supplied; an explicit
                        // null still sets the bit, so the constructor keeps that null rather than
                        // a default.
                        bodyJson = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, bodyJson);
                        mask |= 4;
                        break;
                    case 3:
                        resumeToken = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, resumeToken);
                        mask |= 8;
                        break;
                    case 4:
                        lastEventId = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, lastEventId);
                        mask |= 16;
                        break;
                    case -1:
                        reading = false;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The arguments follow serial order, not field order, to match the constructor's
            // parameter list.
            return new BridgeSseStartRequestPayload(mask, endpoint, method, bodyJson, resumeToken, lastEventId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeSseStartRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.endpoint);
            // Leaves method out when it is exactly "GET" (case-sensitive), unless defaults are
            // encoded: "POST" is written, while "GET" is dropped and restored as "GET" by the mask
            // constructor on read.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.method, "GET")) {
                output.encodeStringElement(descriptor, 1, value.method);
            }
            // The three nullable elements follow the same rule: each is written only when non-null
            // or when the format encodes defaults.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.bodyJson != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.bodyJson);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.resumeToken != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.resumeToken);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.lastEventId != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.lastEventId);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeSseStartRequestPayload) value);
        }

        static {
            $stable = 8;
            // Five elements; only endpoint is added as required, and the other four are optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeSseStartRequestPayload", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("endpoint", false);
            pluginGeneratedSerialDescriptor.addElement("method", true);
            pluginGeneratedSerialDescriptor.addElement("bodyJson", true);
            pluginGeneratedSerialDescriptor.addElement("resumeToken", true);
            pluginGeneratedSerialDescriptor.addElement("lastEventId", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Only bit 1 (endpoint) is required. With mask 1, the method, bodyJson, resumeToken and
     * lastEventId arguments are ignored, so method becomes "GET" and the rest become null. A
     * caller that wants every argument kept must pass mask 31.
     */
    public BridgeSseStartRequestPayload(int mask, String endpoint, String method, String bodyJson, String resumeToken, String lastEventId) {
        if ((mask & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.endpoint = endpoint;
        if ((mask & 2) == 0) {
            this.method = "GET";
        } else {
            this.method = method;
        }
        if ((mask & 4) == 0) {
            this.bodyJson = null;
        } else {
            this.bodyJson = bodyJson;
        }
        if ((mask & 8) == 0) {
            this.resumeToken = null;
        } else {
            this.resumeToken = resumeToken;
        }
        if ((mask & 16) == 0) {
            this.lastEventId = null;
        } else {
            this.lastEventId = lastEventId;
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
        // endpoint and method are hashed directly, so both must be non-null; each null optional
        // adds 0 before the next multiply by 31.
        int combineHash = (this.endpoint.hashCode() * 31 + this.method.hashCode()) * 31;
        String bodyJson = this.bodyJson;
        int afterBodyJson = (combineHash + (bodyJson == null ? 0 : bodyJson.hashCode())) * 31;
        String resumeToken = this.resumeToken;
        int afterResumeToken = (afterBodyJson + (resumeToken == null ? 0 : resumeToken.hashCode())) * 31;
        String lastEventId = this.lastEventId;
        // Same base-31 chaining as the earlier steps, with a null lastEventId contributing 0.
        return afterResumeToken + (lastEventId != null ? lastEventId.hashCode() : 0);
    }

    public final String toString() {
        // Builds the text from all five fields in serial order, printing nulls as "null".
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

    /**
     * Companion holder whose serializer() returns the shared singleton.
     */
    public static final class Companion {
        public final KSerializer<BridgeSseStartRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

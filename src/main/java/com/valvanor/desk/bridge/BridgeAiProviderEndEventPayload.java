/*
 * Holds a required correlationId and reason plus an optional, nullable errorCode, and converts
 * them to and from any kotlinx.serialization format. deserialize walks the elements by index, sets
 * one mask bit per element seen (1 correlationId, 2 reason, 4 errorCode) and passes the mask to
 * the four-argument constructor. That constructor throws when either required bit is missing and
 * sets errorCode to null when its bit is clear. serialize writes the two required strings and adds
 * errorCode only when it is non-null or the encoder asks for defaults, so an absent errorCode and
 * a null one come back as the same value.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAiProviderEndEventPayload {

    public static final Companion Companion = new Companion();

    public final String correlationId;

    /**
     * Optional element 2; null both when the input omits it and when the input holds an explicit
     * null.
     */
    public final String errorCode;

    public final String reason;

    public static final class $serializer implements GeneratedSerializer<BridgeAiProviderEndEventPayload> {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // Builds the single instance and its descriptor once, when the class first loads.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Element indices follow the addElement order, not the field declaration order: 0
            // correlationId, 1 reason, 2 errorCode; the true flag makes errorCode optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAiProviderEndEventPayload", instance, 3);
            pluginGeneratedSerialDescriptor.addElement("correlationId", false);
            pluginGeneratedSerialDescriptor.addElement("reason", false);
            pluginGeneratedSerialDescriptor.addElement("errorCode", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index-aligned with the descriptor; errorCode's serializer is wrapped as nullable so
            // an explicit null in the input decodes to null rather than failing.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeAiProviderEndEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int seenMask = 0;
            String correlationId = null;
            String reason = null;
            String errorCode = null;
            // Loops until decodeElementIndex returns -1; each branch reads one element with the
            // serializer for its index and sets that element's mask bit.
            while (reading) {
                int index = composite.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    correlationId = composite.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    reason = composite.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        // Only indices 0 to 2 exist, so anything else raises
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    // The current errorCode is passed as the previous value, which only comes into
                    // play if the element appears more than once.
                    errorCode = (String) composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, errorCode);
                    seenMask |= 4;
                }
            }
            composite.endStructure(serialDesc);
            // Example: input with only correlationId gives seenMask 1; 1 & 3 = 1, not 3, so the
            // constructor throws and reports reason as missing.
            return new BridgeAiProviderEndEventPayload(seenMask, correlationId, reason, errorCode);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAiProviderEndEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.correlationId);
            output.encodeStringElement(serialDesc, 1, value.reason);
            // errorCode is optional and left out while null, unless defaults are encoded
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.errorCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.errorCode);
            }
            output.endStructure(serialDesc);
        }
    }

    public static KSerializer<BridgeAiProviderEndEventPayload> serializer() { return BridgeAiProviderEndEventPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAiProviderEndEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Builds an instance directly, without a mask; only correlationId is null-checked here.
     */
    public BridgeAiProviderEndEventPayload(String correlationId, String reason, String errorCode) {
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        this.correlationId = correlationId;
        this.reason = reason;
        this.errorCode = errorCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeAiProviderEndEventPayload)) {
            return false;
        }
        BridgeAiProviderEndEventPayload payload = (BridgeAiProviderEndEventPayload) other;
        return Intrinsics.areEqual(this.correlationId, payload.correlationId) && Intrinsics.areEqual(this.reason, payload.reason) && Intrinsics.areEqual(this.errorCode, payload.errorCode);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in descriptor order; a null errorCode contributes
        // 0, which agrees with equals, where two null errorCodes are equal.
        int hash = (this.correlationId.hashCode() * 31 + this.reason.hashCode()) * 31;
        String errorCode = this.errorCode;
        return hash + (errorCode == null ? 0 : errorCode.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BridgeAiProviderEndEventPayload(correlationId=");
        sb.append(this.correlationId);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", errorCode=");
        return sb.append(this.errorCode).append(")").toString();
    }

    // seenMask holds one bit per field found in the input; correlationId and reason are required
    public BridgeAiProviderEndEventPayload(int seenMask, String correlationId, String reason, String errorCode) {
        // Mask 3 covers bits 0 and 1, correlationId and reason; errorCode's bit 4 is not required.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingField does not return
            throw null;
        }
        this.correlationId = correlationId;
        this.reason = reason;
        // A clear bit 4 means errorCode was never read, so it takes its default of null rather
        // than whatever the caller passed.
        if ((seenMask & 4) == 0) {
            this.errorCode = null;
        } else {
            this.errorCode = errorCode;
        }
    }
}

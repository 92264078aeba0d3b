/*
 * Holds the end-of-stream record, with a required reason and an optional errorCode, and converts
 * it to and from any kotlinx.serialization format. The nested $serializer reads elements through a
 * CompositeDecoder and records the ones it saw in a bit mask. It then hands that mask to the
 * three-argument constructor, which throws when reason is absent and sets errorCode to null when
 * it is absent. Writing always emits reason and emits errorCode only when it is non-null or the
 * format asks for defaults. The static serializer() and Companion.serializer() both return the
 * same $serializer singleton.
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

public final class BridgeSseEndEventPayload {
    public static final Companion Companion = new Companion();
    /**
     * Gives Java callers the serializer without going through Companion; it returns the same
     * instance as Companion.serializer().
     */
    public static KSerializer<BridgeSseEndEventPayload> serializer() { return BridgeSseEndEventPayload.$serializer.INSTANCE; }
    public final String reason;
    public final String errorCode;
    /**
     * Direct constructor that runs no checks; errorCode may be null, but hashCode calls
     * reason.hashCode(), so a null reason makes hashCode throw NullPointerException.
     */
    public BridgeSseEndEventPayload(String reason, String errorCode) {
        this.reason = reason;
        this.errorCode = errorCode;
    }
    /**
     * Stateless singleton whose descriptor is built once in the static block below, so every call
     * shares one element layout.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Serializers in descriptor index order: a plain String for reason at index 0 and a
            // nullable String for errorCode at index 1.
            return new KSerializer[] {StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final BridgeSseEndEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String reason = null;
            boolean reading = true;
            int mask = 0;
            String errorCode = null;
            // Elements arrive in whatever order the input gives, until index -1 ends the loop.
            // Each read sets its bit in mask: 1 for reason, 2 for errorCode. A repeated key
            // overwrites the earlier value.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    reason = input.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    // The current errorCode is passed as the previous value; an explicit null in
                    // the input decodes to null and still sets bit 2.
                    errorCode = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, errorCode);
                    mask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The mask tells the constructor which elements were present: input holding only
            // reason gives mask 1, so errorCode ends up null.
            return new BridgeSseEndEventPayload(reason, mask, errorCode);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeSseEndEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.reason);
            // With default encoding off, a null errorCode is left out, and reading it back maps
            // the absent element to null again, so the round trip keeps the same value.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.errorCode != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.errorCode);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeSseEndEventPayload) value);
        }

        static {
            $stable = 8;
            // The serial name is the full class name, and 2 is the element count; the order of
            // addElement calls fixes indices 0 and 1, and the boolean marks the element optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeSseEndEventPayload", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("reason", false);
            pluginGeneratedSerialDescriptor.addElement("errorCode", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Used by deserialize: bit 1 must be set, so input carrying only errorCode (mask 2) throws a
     * missing-field exception against this descriptor.
     */
    public BridgeSseEndEventPayload(String reason, int mask, String errorCode) {
        if ((mask & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.reason = reason;
        if ((mask & 2) == 0) {
            this.errorCode = null;
        } else {
            this.errorCode = errorCode;
        }
    }

    /**
     * Value equality over both fields; Intrinsics.areEqual treats two null errorCodes as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeSseEndEventPayload)) {
            return false;
        }
        BridgeSseEndEventPayload bridgeSseEndEventPayload = (BridgeSseEndEventPayload) other;
        if (!Intrinsics.areEqual(this.reason, bridgeSseEndEventPayload.reason)) {
            return false;
        }
        String errorCode = this.errorCode;
        String otherErrorCode = bridgeSseEndEventPayload.errorCode;
        return Intrinsics.areEqual(errorCode, otherErrorCode);
    }

    public final int hashCode() {
        // reason's hash times 31 plus errorCode's hash, with null counting as 0, so a payload
        // without an errorCode hashes to reason.hashCode() * 31.
        int hash = this.reason.hashCode() * 31;
        String errorCode = this.errorCode;
        return hash + (errorCode == null ? 0 : errorCode.hashCode());
    }

    public final String toString() {
        return "BridgeSseEndEventPayload(reason=" + this.reason + ", errorCode=" + this.errorCode + ")";
    }

    /**
     * Kotlin-style companion holder; its serializer() returns the singleton.
     */
    public static final class Companion {
        public final KSerializer<BridgeSseEndEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Describes an upload error event with one required string code and three optional fields:
 * message, retryable and retryCount, which fall back to null, false and 0. The nested $serializer
 * decodes elements into locals while recording which ones arrived in a bit mask. The mask-taking
 * constructor then applies the defaults for any element that did not arrive. Encoding omits
 * optional fields equal to those defaults unless the output format asks for defaults. Because the
 * omitted values match the substituted defaults, a payload written and read back compares equal.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeUploadErrorEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeUploadErrorEventPayload> serializer() { return BridgeUploadErrorEventPayload.$serializer.INSTANCE; }
    public final String code;
    public final String message;
    public final boolean retryable;
    public final int retryCount;

    public static final class Companion {
        public final KSerializer<BridgeUploadErrorEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Always sets retryCount to 0, so a nonzero count can only come from decoding. None of the
     * arguments are null-checked here.
     */
    public BridgeUploadErrorEventPayload(String code, String message, boolean retryable) {
        this.code = code;
        this.message = message;
        this.retryable = retryable;
        this.retryCount = 0;
    }

    /**
     * Equality covers all four fields. message may be null on either side, since
     * Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeUploadErrorEventPayload)) {
            return false;
        }
        BridgeUploadErrorEventPayload payload = (BridgeUploadErrorEventPayload) other;
        String code = payload.code;
        if (!Intrinsics.areEqual(this.code, code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, payload.message)) {
            return false;
        }
        if (this.retryable != payload.retryable) {
            return false;
        }
        return this.retryCount == payload.retryCount;
    }

    @Override
    public final int hashCode() {
        // Combines code, message (0 when null), retryable and retryCount in that order with
        // multiplier 31. For example, code "a" (97), a null message, retryable false
        // (Boolean.hashCode gives 1237) and retryCount 0 give ((97*31+0)*31+1237)*31 + 0 =
        // 2928074.
        int codeHash = this.code.hashCode() * 31;
        String message = this.message;
        int hash = ((codeHash + (message == null ? 0 : message.hashCode())) * 31 + Boolean.hashCode(this.retryable)) * 31;
        return Integer.hashCode(this.retryCount) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BridgeUploadErrorEventPayload(code=").append(this.code).append(", message=").append(this.message).append(", retryable=").append(this.retryable).append(", retryCount=").append(this.retryCount).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = 
              new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUploadErrorEventPayload", 
              instance, 4);
            // Only code is registered as required. The true flag marks message, retryable and
            // retryCount as optional, which lets them be absent on input and skipped on output.
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            pluginGeneratedSerialDescriptor.addElement("retryable", true);
            pluginGeneratedSerialDescriptor.addElement("retryCount", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element 1 wraps the string serializer as nullable because message may be null, and
            // the order matches element indices 0 to 3.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeUploadErrorEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String code = null;
            String message = null;
            int seen = 0;
            boolean reading = true;
            // These locals start at the defaults, but the constructor still decides from the mask
            // whether to use them.
            boolean retryable = false;
            int retryCount = 0;
            while (reading) {
                // Each decoded element sets its own bit (1, 2, 4 or 8), -1 ends the loop, and any
                // other index throws UnknownFieldException. For message, the current value is
                // passed as the previous value, and an explicit null in the input still sets bit
                // 2.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    retryCount = input.decodeIntElement(serialDescriptor, 3);
                                    seen |= 8;
                                } else {
                                    throw new UnknownFieldException(index);
                                }
                            } else {
                                retryable = input.decodeBooleanElement(serialDescriptor, 2);
                                seen |= 4;
                            }
                        } else {
                            message = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, message);
                            seen |= 2;
                        }
                    } else {
                        code = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // For example, input with only code "X" and retryable true yields seen = 1|4 = 5. The
            // result then has message null, retryable true and retryCount 0.
            return new BridgeUploadErrorEventPayload(seen, code, message, retryable, retryCount);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeUploadErrorEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.code);
            // Optional fields are written only when they differ from their defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.message != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.message);
            }
            // retryable is written only when true or when the format requests defaults. false is
            // left out because it equals the value the constructor substitutes.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.retryable) {
                output.encodeBooleanElement(serialDescriptor, 2, value.retryable);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.retryCount != 0) {
                output.encodeIntElement(serialDescriptor, 3, value.retryCount);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface. An object of any other type fails at the cast.
            serialize(encoder, (BridgeUploadErrorEventPayload) value);
        }
    }

    // Bits of seen mark the fields that were present in the decoded input.
    public BridgeUploadErrorEventPayload(int seen, String code, String message, boolean retryable, int retryCount) {
        // Only bit 1 (code) is required, so any mix of the optional bits passes. Input lacking
        // code goes to throwMissingFieldException, which throws.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        // Each optional field takes its decoded value only when its bit is set, and otherwise its
        // default, mirroring what serialize leaves out.
        if ((seen & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seen & 4) == 0) {
            this.retryable = false;
        } else {
            this.retryable = retryable;
        }
        if ((seen & 8) == 0) {
            this.retryCount = 0;
        } else {
            this.retryCount = retryCount;
        }
    }
}

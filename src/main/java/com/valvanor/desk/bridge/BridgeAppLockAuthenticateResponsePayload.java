/*
 * Holds the result of an app lock authentication and converts it with kotlinx.serialization.
 * Status and the biometric flag are required; the method, the unlockedAt and unlockedUntil strings
 * and the message are optional. The nested $serializer's descriptor orders the six elements
 * status, method, hasBiometric, unlockedAt, unlockedUntil and message, so their indices run 0 to 5
 * and their seen bits are 1, 2, 4, 8, 16 and 32. Decoding gathers values into locals and passes
 * them with the seen mask to the mask-checking constructor, while the seven-argument constructor
 * with a defaults mask builds values in code. Encoding always writes status and hasBiometric, and
 * writes the other four only when they are non-null or when the format encodes defaults.
 */
package com.valvanor.desk.bridge;

import app.task.StartUploadLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import app.bridge2.BridgeAppLockStatus;
import app.bridge2.BridgeAppLockAuthMethod;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeAppLockAuthenticateResponsePayload {
    // Lazily created serializers for the status and method elements; null for the others.
    public static final Lazy[] serializers;
    public final boolean hasBiometric;
    public final BridgeAppLockAuthMethod method;
    public final String message;
    public final BridgeAppLockStatus status;
    public final String unlockedAt;
    public final String unlockedUntil;
    public static final Companion Companion = new Companion();

    // Used by the serializer; each bit of seen marks an element that was decoded.
    public BridgeAppLockAuthenticateResponsePayload(int seen, BridgeAppLockStatus status, BridgeAppLockAuthMethod method, boolean hasBiometric, String unlockedAt, String unlockedUntil, String message) {
        // Mask 5 is bits 1 and 4, for status and hasBiometric. For example, seen 1 (status only)
        // gives 1 & 5 = 1, which is not 5, so it throws a missing field exception, while seen 7
        // passes.
        if (5 != (seen & 5)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 5, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
        if ((seen & 2) == 0) {
            this.method = null;
        } else {
            this.method = method;
        }
        // hasBiometric is taken as passed without its own bit test, because the check above has
        // already required bit 4.
        this.hasBiometric = hasBiometric;
        // An absent optional string becomes null rather than the argument, which the deserializer
        // left at its null placeholder.
        if ((seen & 8) == 0) {
            this.unlockedAt = null;
        } else {
            this.unlockedAt = unlockedAt;
        }
        if ((seen & 16) == 0) {
            this.unlockedUntil = null;
        } else {
            this.unlockedUntil = unlockedUntil;
        }
        if ((seen & 32) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppLockAuthenticateResponsePayload)) {
            return false;
        }
        BridgeAppLockAuthenticateResponsePayload bridgeAppLockAuthenticateResponsePayload = (BridgeAppLockAuthenticateResponsePayload) obj;
        // status and method compare by reference. The three strings compare by content through
        // areEqual, and two nulls count as equal.
        if (this.status != bridgeAppLockAuthenticateResponsePayload.status) {
            return false;
        }
        if (this.method != bridgeAppLockAuthenticateResponsePayload.method) {
            return false;
        }
        if (this.hasBiometric != bridgeAppLockAuthenticateResponsePayload.hasBiometric) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unlockedAt, bridgeAppLockAuthenticateResponsePayload.unlockedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unlockedUntil, bridgeAppLockAuthenticateResponsePayload.unlockedUntil)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, bridgeAppLockAuthenticateResponsePayload.message);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, using 0 for
        // null and Boolean.hashCode for hasBiometric. For example, a status hash of 2 with a null
        // method, hasBiometric false (1237) and all strings null gives (2*31*31 + 1237) * 31^3 =
        // 3159 * 29791 = 94109769.
        int hash = this.status.hashCode() * 31;
        BridgeAppLockAuthMethod method = this.method;
        int withBiometric = ((hash + (method == null ? 0 : method.hashCode())) * 31 + Boolean.hashCode(this.hasBiometric)) * 31;
        String unlockedAt = this.unlockedAt;
        int withUnlockedAt = (withBiometric + (unlockedAt == null ? 0 : unlockedAt.hashCode())) * 31;
        String unlockedUntil = this.unlockedUntil;
        int withUnlockedUntil = (withUnlockedAt + (unlockedUntil == null ? 0 : unlockedUntil.hashCode())) * 31;
        String message = this.message;
        return withUnlockedUntil + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BridgeAppLockAuthenticateResponsePayload(status=" + this.status + ", method=" + this.method + ", hasBiometric=" + this.hasBiometric
                + ", unlockedAt=" + this.unlockedAt + ", unlockedUntil=" + this.unlockedUntil + ", message=" + this.message + ")";
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<BridgeAppLockAuthenticateResponsePayload> serializer() { return BridgeAppLockAuthenticateResponsePayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppLockAuthenticateResponsePayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<BridgeAppLockAuthenticateResponsePayload> {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count is 6. status and hasBiometric are added as non-optional, so a
            // decoder must supply both, which matches mask 5 in the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppLockAuthenticateResponsePayload", serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            pluginGeneratedSerialDescriptor.addElement("method", true);
            pluginGeneratedSerialDescriptor.addElement("hasBiometric", false);
            pluginGeneratedSerialDescriptor.addElement("unlockedAt", true);
            pluginGeneratedSerialDescriptor.addElement("unlockedUntil", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            Lazy[] cachedSerializers = BridgeAppLockAuthenticateResponsePayload.serializers;
            // Entries follow descriptor order. Indices 0 and 1 come from the lazy array, and the
            // three strings share StringSerializer wrapped as nullable.
            return new KSerializer[]{(KSerializer) cachedSerializers[0].getValue(), BuiltinSerializersKt.getNullable((KSerializer) cachedSerializers[1].getValue()), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final BridgeAppLockAuthenticateResponsePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] cachedSerializers = BridgeAppLockAuthenticateResponsePayload.serializers;
            BridgeAppLockStatus status = null;
            BridgeAppLockAuthMethod method = null;
            String unlockedAt = null;
            String unlockedUntil = null;
            String message = null;
            boolean reading = true;
            int seen = 0;
            boolean hasBiometric = false;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // Each case stores one element and sets bit 1 << index. -1 ends the loop and any
                // other unlisted index throws UnknownFieldException, so seen can only hold the six
                // known bits.
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // If an index repeats, it is decoded again, the local is overwritten and
                        // its bit is set a second time.
                        status = (BridgeAppLockStatus) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) cachedSerializers[0].getValue(), status);
                        seen |= 1;
                        break;
                    case 1:
                        method = (BridgeAppLockAuthMethod) input.decodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) cachedSerializers[1].getValue(), method);
                        seen |= 2;
                        break;
                    case 2:
                        hasBiometric = input.decodeBooleanElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        unlockedAt = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, unlockedAt);
                        seen |= 8;
                        break;
                    case 4:
                        unlockedUntil = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, unlockedUntil);
                        seen |= 16;
                        break;
                    case 5:
                        message = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, message);
                        seen |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor is where a missing status or hasBiometric is reported, after the
            // structure has already been closed.
            return new BridgeAppLockAuthenticateResponsePayload(seen, status, method, hasBiometric, unlockedAt, unlockedUntil, message);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAppLockAuthenticateResponsePayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] cachedSerializers = BridgeAppLockAuthenticateResponsePayload.serializers;
            // status is written unconditionally because the descriptor marks it as required.
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) cachedSerializers[0].getValue(), value.status);
            boolean shouldEncodeMethod = output.shouldEncodeElementDefault(serialDescriptor, 1);
            BridgeAppLockAuthMethod method = value.method;
            // A null method is written only when defaults are encoded. Otherwise the missing bit 2
            // restores null on decode.
            if (shouldEncodeMethod || method != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) cachedSerializers[1].getValue(), method);
            }
            // hasBiometric is written every time, even when false, because it is a required
            // element. Leaving it out would make decoding fail the mask 5 check.
            output.encodeBooleanElement(serialDescriptor, 2, value.hasBiometric);
            boolean shouldEncodeUnlockedAt = output.shouldEncodeElementDefault(serialDescriptor, 3);
            String unlockedAt = value.unlockedAt;
            // The optional strings are omitted when null unless defaults are encoded, and they decode
            // back to null through their missing bits.
            if (shouldEncodeUnlockedAt || unlockedAt != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, unlockedAt);
            }
            boolean shouldEncodeUnlockedUntil = output.shouldEncodeElementDefault(serialDescriptor, 4);
            String unlockedUntil = value.unlockedUntil;
            // unlockedUntil at index 4 follows the same rule as unlockedAt, and message at index 5
            // follows it below.
            if (shouldEncodeUnlockedUntil || unlockedUntil != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, unlockedUntil);
            }
            boolean shouldEncodeMessage = output.shouldEncodeElementDefault(serialDescriptor, 5);
            String message = value.message;
            if (shouldEncodeMessage || message != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, message);
            }
            output.endStructure(serialDescriptor);
        }
    }

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // There are six slots, one per element in descriptor order, and only status and method get
        // lazy entries. PUBLICATION keeps one result if several threads initialize at once.
        serializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, new StartUploadLauncher(25)), LazyKt.lazy(lazyThreadSafetyMode, new StartUploadLauncher(26)), null, null, null, null};
    }

    // Each set bit in defaults replaces the matching optional argument with null.
    public BridgeAppLockAuthenticateResponsePayload(BridgeAppLockStatus status, BridgeAppLockAuthMethod method, boolean hasBiometric, String unlockedAt, String unlockedUntil, String message, int defaults) {
        BridgeAppLockAuthMethod methodOrDefault = (defaults & 2) != 0 ? null : method;
        String unlockedAtOrDefault = (defaults & 8) != 0 ? null : unlockedAt;
        String unlockedUntilOrDefault = (defaults & 16) != 0 ? null : unlockedUntil;
        String messageOrDefault = (defaults & 32) != 0 ? null : message;
        this.status = status;
        this.method = methodOrDefault;
        this.hasBiometric = hasBiometric;
        this.unlockedAt = unlockedAtOrDefault;
        this.unlockedUntil = unlockedUntilOrDefault;
        this.message = messageOrDefault;
    }
}

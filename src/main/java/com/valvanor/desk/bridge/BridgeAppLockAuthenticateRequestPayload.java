/*
 * Carries an app lock authentication request: a required reason, an optional sensitive action, a
 * biometric flag and an optional maximum age in seconds, and converts it to and from
 * kotlinx.serialization formats. The nested $serializer shares one descriptor whose element order
 * (reason, action, requireBiometric, maxAgeSeconds) fixes the indices 0 to 3 and the seen bits 1,
 * 2, 4 and 8. Decoding collects elements into locals and passes them, with the seen mask, to the
 * five-argument constructor, which fills each absent optional element with its default. Encoding
 * leaves out optional elements that hold their default, unless the format asks for defaults.
 */
package com.valvanor.desk.bridge;

import app.task.StartUploadLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import app.bridge2.BridgeAppLockReason;
import app.bridge2.BridgeAppLockSensitiveAction;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class BridgeAppLockAuthenticateRequestPayload {
    // Lazily created serializers for the reason and action elements; null for the others.
    public static final Lazy[] serializers;
    public final BridgeAppLockSensitiveAction action;
    public final Integer maxAgeSeconds;
    public final BridgeAppLockReason reason;
    public final boolean requireBiometric;
    public static final Companion Companion = new Companion();

    // Used by the serializer; each bit of seen marks an element that was decoded.
    public BridgeAppLockAuthenticateRequestPayload(int seen, BridgeAppLockReason reason, BridgeAppLockSensitiveAction action, boolean requireBiometric, Integer maxAgeSeconds) {
        // Bit 1 is reason, the only element the descriptor marks as non-optional. For example,
        // seen 6 means action and requireBiometric were decoded but reason was not: 6 & 1 = 0, so
        // the constructor throws a missing field exception.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line is never reached. It ends the path in
            // Java's view, so the final fields need no assignment here.
            throw null;
        }
        this.reason = reason;
        // Absent optional elements take null or false here rather than the passed argument,
        // because the deserializer's locals for elements it never read only hold placeholders.
        if ((seen & 2) == 0) {
            this.action = null;
        } else {
            this.action = action;
        }
        if ((seen & 4) == 0) {
            this.requireBiometric = false;
        } else {
            this.requireBiometric = requireBiometric;
        }
        if ((seen & 8) == 0) {
            this.maxAgeSeconds = null;
        } else {
            this.maxAgeSeconds = maxAgeSeconds;
        }
    }

    /**
     * Builds a payload in code rather than from decoded data. reason must be non-null, while
     * action and maxAgeSeconds may be null. requireBiometric is always set to true, so serialize
     * writes it for every payload built here.
     */
    public BridgeAppLockAuthenticateRequestPayload(BridgeAppLockReason reason, BridgeAppLockSensitiveAction action, Integer maxAgeSeconds) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
        this.action = action;
        this.requireBiometric = true;
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppLockAuthenticateRequestPayload)) {
            return false;
        }
        BridgeAppLockAuthenticateRequestPayload bridgeAppLockAuthenticateRequestPayload = (BridgeAppLockAuthenticateRequestPayload) obj;
        // reason and action are compared by reference. maxAgeSeconds is compared by value through
        // areEqual, which treats two nulls as equal.
        if (this.reason != bridgeAppLockAuthenticateRequestPayload.reason) {
            return false;
        }
        if (this.action != bridgeAppLockAuthenticateRequestPayload.action) {
            return false;
        }
        if (this.requireBiometric != bridgeAppLockAuthenticateRequestPayload.requireBiometric) {
            return false;
        }
        return Intrinsics.areEqual(this.maxAgeSeconds, bridgeAppLockAuthenticateRequestPayload.maxAgeSeconds);
    }

    @Override
    public final int hashCode() {
        // Folds reason, action, requireBiometric and maxAgeSeconds with multiplier 31, using 0 for
        // null and Boolean.hashCode (1231 for true, 1237 for false). For example, a reason hash of
        // 1 with a null action, requireBiometric true and a null maxAgeSeconds gives ((1*31 +
        // 0)*31 + 1231)*31 + 0 = 67952.
        int hash = this.reason.hashCode() * 31;
        BridgeAppLockSensitiveAction action = this.action;
        int withBiometric = ((hash + (action == null ? 0 : action.hashCode())) * 31 + Boolean.hashCode(this.requireBiometric)) * 31;
        Integer maxAgeSeconds = this.maxAgeSeconds;
        return withBiometric + (maxAgeSeconds != null ? maxAgeSeconds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BridgeAppLockAuthenticateRequestPayload(reason=" + this.reason + ", action=" + this.action + ", requireBiometric=" + this.requireBiometric + ", maxAgeSeconds=" + this.maxAgeSeconds + ")";
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<BridgeAppLockAuthenticateRequestPayload> serializer() { return BridgeAppLockAuthenticateRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppLockAuthenticateRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<BridgeAppLockAuthenticateRequestPayload> {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The final argument 4 is the element count. Each addElement call assigns the next
            // index, and its boolean says whether the element may be absent when decoding.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppLockAuthenticateRequestPayload", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("reason", false);
            pluginGeneratedSerialDescriptor.addElement("action", true);
            pluginGeneratedSerialDescriptor.addElement("requireBiometric", true);
            pluginGeneratedSerialDescriptor.addElement("maxAgeSeconds", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order must match the descriptor indices. action and maxAgeSeconds are wrapped as
            // nullable because those fields accept null, while requireBiometric uses the plain
            // boolean serializer.
            Lazy[] cachedSerializers = BridgeAppLockAuthenticateRequestPayload.serializers;
            return new KSerializer[]{(KSerializer) cachedSerializers[0].getValue(), BuiltinSerializersKt.getNullable((KSerializer) cachedSerializers[1].getValue()), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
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
        public final BridgeAppLockAuthenticateRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] cachedSerializers = BridgeAppLockAuthenticateRequestPayload.serializers;
            BridgeAppLockReason reason = null;
            BridgeAppLockSensitiveAction action = null;
            Integer maxAgeSeconds = null;
            boolean requireBiometric = false;
            // seen gets one bit per decoded index (1 << index), and the constructor checks it for
            // the required reason.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 means the decoder has no more elements, and any index outside 0 to 3 raises
                // UnknownFieldException. The loop therefore ends only through -1 or an exception.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    throw new UnknownFieldException(index);
                                }
                                // The previous value is passed in. If an element is repeated, it
                                // is decoded again and its bit is simply set a second time.
                                maxAgeSeconds = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, maxAgeSeconds);
                                seen |= 8;
                            } else {
                                requireBiometric = input.decodeBooleanElement(serialDescriptor, 2);
                                seen |= 4;
                            }
                        } else {
                            action = (BridgeAppLockSensitiveAction) input.decodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) cachedSerializers[1].getValue(), action);
                            seen |= 2;
                        }
                    } else {
                        reason = (BridgeAppLockReason) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) cachedSerializers[0].getValue(), reason);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            // The structure is closed before construction, so the format finishes reading the
            // object even if the constructor then rejects it.
            input.endStructure(serialDescriptor);
            return new BridgeAppLockAuthenticateRequestPayload(seen, reason, action, requireBiometric, maxAgeSeconds);
        }

        @Override
        public final void serialize(Encoder encoder, BridgeAppLockAuthenticateRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] cachedSerializers = BridgeAppLockAuthenticateRequestPayload.serializers;
            // reason is written every time because it is required. It uses the same lazy
            // serializer at index 0 that decoding uses.
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) cachedSerializers[0].getValue(), value.reason);
            boolean shouldEncodeAction = output.shouldEncodeElementDefault(serialDescriptor, 1);
            BridgeAppLockSensitiveAction action = value.action;
            // A null action is written only when defaults are encoded. If it is left out, the missing
            // bit 2 restores null on decode, so the value still round-trips.
            if (shouldEncodeAction || action != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) cachedSerializers[1].getValue(), action);
            }
            boolean shouldEncodeRequireBiometric = output.shouldEncodeElementDefault(serialDescriptor, 2);
            boolean requireBiometric = value.requireBiometric;
            // A false requireBiometric is left out unless defaults are encoded. It decodes back to false
            // through the missing bit 4, while true is always written.
            if (shouldEncodeRequireBiometric || requireBiometric) {
                output.encodeBooleanElement(serialDescriptor, 2, requireBiometric);
            }
            boolean shouldEncodeMaxAgeSeconds = output.shouldEncodeElementDefault(serialDescriptor, 3);
            Integer maxAgeSeconds = value.maxAgeSeconds;
            // A null maxAgeSeconds follows the same rule: it is omitted unless defaults are encoded and
            // comes back as null.
            if (shouldEncodeMaxAgeSeconds || maxAgeSeconds != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, maxAgeSeconds);
            }
            output.endStructure(serialDescriptor);
        }
    }

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION lets concurrent first calls each build a serializer while only one result is
        // kept. The two null slots belong to requireBiometric and maxAgeSeconds, whose serializers
        // are referenced directly and never read from this array.
        serializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, new StartUploadLauncher(23)), LazyKt.lazy(lazyThreadSafetyMode, new StartUploadLauncher(24)), null, null};
    }
}

/*
 * Describes an app-lock state change and converts it to and from kotlinx.serialization formats. It
 * has a required state and hasBiometric flag, plus an optional reason, action, auth method and
 * three timestamp strings. The state, reason, action and method elements use serializers held in
 * the static serializers array, which are created on first use and shared by deserialize,
 * serialize and childSerializers. Decoding fills a bit mask with one bit per element, and the mask
 * constructor throws when state or hasBiometric is missing and sets absent optional fields to
 * null. Encoding always writes state and hasBiometric and leaves out null optional fields unless
 * the format asks for defaults.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.bridge2.BridgeAppLockAuthMethod;
import app.bridge2.BridgeAppLockReason;
import app.bridge2.BridgeAppLockSensitiveAction;
import app.bridge2.BridgeAppLockState;
import model.SerializerInitializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class BridgeAppLockStateEventPayload {
    public static final Companion Companion = new Companion();
    public final BridgeAppLockSensitiveAction action;
    /**
     * Required in decoded input even though it is a primitive: when it is absent, decoding fails
     * instead of defaulting to false.
     */
    public final boolean hasBiometric;
    /**
     * lockedAt, unlockedAt and unlockedUntil are kept as the strings received; nothing here parses
     * or checks them.
     */
    public final String lockedAt;
    public final BridgeAppLockAuthMethod method;
    public final BridgeAppLockReason reason;
    public final BridgeAppLockState state;
    public final String unlockedAt;
    public final String unlockedUntil;
    /**
     * Eight slots, one per descriptor element. Slots 3, 5, 6 and 7 are null because those elements
     * use the fixed Boolean and String serializers instead.
     */
    public static final Lazy[] serializers;

    // Lazily created serializers for the enum-typed elements, indexed by element position.
    static {
        // With PUBLICATION, concurrent first callers may each run the initializer, but only the
        // first value returned becomes the stored one.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Slot positions must line up with the element indices used in deserialize, serialize and
        // childSerializers; moving an entry would hand an element the wrong serializer.
        serializers = new Lazy[]{LazyKt.lazy(mode, new SerializerInitializer(0)), LazyKt.lazy(mode, new SerializerInitializer(1)),
                LazyKt.lazy(mode, new SerializerInitializer(2)), null, LazyKt.lazy(mode, new SerializerInitializer(3)), null, null, null};
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The registration order fixes indices 0..7. Only state and hasBiometric are
            // non-optional, which is why the constructor checks mask 9.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppLockStateEventPayload", $serializer, 8);
            pluginGeneratedSerialDescriptor.addElement("state", false);
            pluginGeneratedSerialDescriptor.addElement("reason", true);
            pluginGeneratedSerialDescriptor.addElement("action", true);
            pluginGeneratedSerialDescriptor.addElement("hasBiometric", false);
            pluginGeneratedSerialDescriptor.addElement("method", true);
            pluginGeneratedSerialDescriptor.addElement("lockedAt", true);
            pluginGeneratedSerialDescriptor.addElement("unlockedAt", true);
            pluginGeneratedSerialDescriptor.addElement("unlockedUntil", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final BridgeAppLockStateEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = BridgeAppLockStateEventPayload.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Lazy[] serializers = BridgeAppLockStateEventPayload.serializers;
            int running = 1;
            BridgeAppLockState state = null;
            BridgeAppLockReason reason = null;
            BridgeAppLockSensitiveAction action = null;
            BridgeAppLockAuthMethod method = null;
            String lockedAt = null;
            String unlockedAt = null;
            String unlockedUntil = null;
            // Starts at false, but the object is built only if bit 8 gets set; otherwise the
            // constructor rejects the input.
            boolean hasBiometric = false;
            // Bits follow element order: 1 state, 2 reason, 4 action, 8 hasBiometric, 16 method,
            // 32 lockedAt, 64 unlockedAt, 128 unlockedUntil.
            int seen = 0;
            while (running != 0) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = 0;
                        break;
                    case 0:
                        // Uses the non-nullable decode call, unlike the optional elements that
                        // follow.
                        state = (BridgeAppLockState) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), state);
                        seen |= 1;
                        break;
                    case 1:
                        reason = (BridgeAppLockReason) composite.decodeNullableSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), reason);
                        seen |= 2;
                        break;
                    case 2:
                        action = (BridgeAppLockSensitiveAction) composite.decodeNullableSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), action);
                        seen |= 4;
                        break;
                    case 3:
                        hasBiometric = composite.decodeBooleanElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        method = (BridgeAppLockAuthMethod) composite.decodeNullableSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), method);
                        seen |= 16;
                        break;
                    case 5:
                        lockedAt = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, lockedAt);
                        seen |= 32;
                        break;
                    case 6:
                        unlockedAt = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, unlockedAt);
                        seen |= 64;
                        break;
                    case 7:
                        unlockedUntil = (String) composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, unlockedUntil);
                        seen |= 128;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            // Arguments follow the constructor: the mask first, then the fields in element order.
            return new BridgeAppLockStateEventPayload(seen, state, reason, action, hasBiometric, method, lockedAt, unlockedAt, unlockedUntil);
        }

        /**
         * Writes the elements in index order. Each nullable element is emitted when it is non-null
         * or when shouldEncodeElementDefault asks for it. With defaults off, a payload holding
         * only state and hasBiometric yields just those two keys.
         */
        public final void serialize(Encoder encoder, BridgeAppLockStateEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = BridgeAppLockStateEventPayload.$serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Lazy[] serializers = BridgeAppLockStateEventPayload.serializers;
            composite.encodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), value.state);
            boolean encodeReasonDefault = composite.shouldEncodeElementDefault(descriptor, 1);
            BridgeAppLockReason reason = value.reason;
            if (encodeReasonDefault || reason != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), reason);
            }
            boolean encodeActionDefault = composite.shouldEncodeElementDefault(descriptor, 2);
            BridgeAppLockSensitiveAction action = value.action;
            if (encodeActionDefault || action != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), action);
            }
            // Always written, since the element is required on input.
            composite.encodeBooleanElement(descriptor, 3, value.hasBiometric);
            boolean encodeMethodDefault = composite.shouldEncodeElementDefault(descriptor, 4);
            BridgeAppLockAuthMethod method = value.method;
            if (encodeMethodDefault || method != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), method);
            }
            boolean encodeLockedAtDefault = composite.shouldEncodeElementDefault(descriptor, 5);
            String lockedAt = value.lockedAt;
            if (encodeLockedAtDefault || lockedAt != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, lockedAt);
            }
            boolean encodeUnlockedAtDefault = composite.shouldEncodeElementDefault(descriptor, 6);
            String unlockedAt = value.unlockedAt;
            if (encodeUnlockedAtDefault || unlockedAt != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, unlockedAt);
            }
            boolean encodeUnlockedUntilDefault = composite.shouldEncodeElementDefault(descriptor, 7);
            String unlockedUntil = value.unlockedUntil;
            if (encodeUnlockedUntilDefault || unlockedUntil != null) {
                composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, unlockedUntil);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAppLockStateEventPayload) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = BridgeAppLockStateEventPayload.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Elements 1, 2 and 4 to 7 are wrapped as nullable to match their optional fields,
            // while element 0 and the Boolean at index 3 stay non-null.
            return new KSerializer[]{(KSerializer) serializers[0].getValue(), BuiltinSerializersKt.getNullable((KSerializer) serializers[1].getValue()), BuiltinSerializersKt.getNullable((KSerializer) serializers[2].getValue()), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable((KSerializer) serializers[4].getValue()), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static KSerializer<BridgeAppLockStateEventPayload> serializer() { return BridgeAppLockStateEventPayload.$serializer.INSTANCE; }

    /**
     * Both this method and the static serializer() return $serializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer<BridgeAppLockStateEventPayload> serializer() {
            return BridgeAppLockStateEventPayload.$serializer.INSTANCE;
        }
    }

    /**
     * The mask 9 is 1 (state) | 8 (hasBiometric). With seen = 1, 1 & 9 = 1 and the missing-field
     * exception is thrown, while seen = 9 or 0xFF passes. Each optional field is set to null when
     * its bit is clear, whatever value was passed.
     */
    public BridgeAppLockStateEventPayload(int seen, BridgeAppLockState state, BridgeAppLockReason reason, BridgeAppLockSensitiveAction action, boolean hasBiometric, BridgeAppLockAuthMethod method, String lockedAt, String unlockedAt, String unlockedUntil) {
        if (9 != (seen & 9)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 9, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.state = state;
        if ((seen & 2) == 0) {
            this.reason = null;
        } else {
            this.reason = reason;
        }
        if ((seen & 4) == 0) {
            this.action = null;
        } else {
            this.action = action;
        }
        this.hasBiometric = hasBiometric;
        if ((seen & 0x10) == 0) {
            this.method = null;
        } else {
            this.method = method;
        }
        if ((seen & 0x20) == 0) {
            this.lockedAt = null;
        } else {
            this.lockedAt = lockedAt;
        }
        if ((seen & 0x40) == 0) {
            this.unlockedAt = null;
        } else {
            this.unlockedAt = unlockedAt;
        }
        if ((seen & 0x80) == 0) {
            this.unlockedUntil = null;
            return;
        }
        this.unlockedUntil = unlockedUntil;
    }

    /**
     * Assigns every field directly, without the presence checks of the mask constructor.
     */
    public BridgeAppLockStateEventPayload(BridgeAppLockState state, BridgeAppLockReason reason, BridgeAppLockSensitiveAction action, boolean hasBiometric, BridgeAppLockAuthMethod method, String lockedAt, String unlockedAt, String unlockedUntil) {
        this.state = state;
        this.reason = reason;
        this.action = action;
        this.hasBiometric = hasBiometric;
        this.method = method;
        this.lockedAt = lockedAt;
        this.unlockedAt = unlockedAt;
        this.unlockedUntil = unlockedUntil;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppLockStateEventPayload)) {
            return false;
        }
        BridgeAppLockStateEventPayload bridgeAppLockStateEventPayload = (BridgeAppLockStateEventPayload) obj;
        // state, reason, action and method are compared by reference with ==, and the timestamp
        // strings with null-safe areEqual.
        if (this.state == bridgeAppLockStateEventPayload.state && this.reason == bridgeAppLockStateEventPayload.reason && this.action == bridgeAppLockStateEventPayload.action && this.hasBiometric == bridgeAppLockStateEventPayload.hasBiometric && this.method == bridgeAppLockStateEventPayload.method && Intrinsics.areEqual(this.lockedAt, bridgeAppLockStateEventPayload.lockedAt) && Intrinsics.areEqual(this.unlockedAt, bridgeAppLockStateEventPayload.unlockedAt) && Intrinsics.areEqual(this.unlockedUntil, bridgeAppLockStateEventPayload.unlockedUntil)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in element order as h = h * 31 + fieldHash, with nulls adding 0. It
        // calls state.hashCode() directly, so state must be non-null.
        int hash = this.state.hashCode() * 31;
        BridgeAppLockReason reason = this.reason;
        // Stays 0 when unlockedUntil is null.
        int unlockedUntilHash = 0;
        int withReason = (hash + (reason == null ? 0 : reason.hashCode())) * 31;
        BridgeAppLockSensitiveAction action = this.action;
        // hasBiometric adds Boolean.hashCode, which is 1231 for true and 1237 for false.
        int withBiometric = ((withReason + (action == null ? 0 : action.hashCode())) * 31 + Boolean.hashCode(this.hasBiometric)) * 31;
        BridgeAppLockAuthMethod method = this.method;
        int withMethod = (withBiometric + (method == null ? 0 : method.hashCode())) * 31;
        String lockedAt = this.lockedAt;
        int withLockedAt = (withMethod + (lockedAt == null ? 0 : lockedAt.hashCode())) * 31;
        String unlockedAt = this.unlockedAt;
        int withUnlockedAt = (withLockedAt + (unlockedAt == null ? 0 : unlockedAt.hashCode())) * 31;
        String unlockedUntil = this.unlockedUntil;
        if (unlockedUntil != null) {
            unlockedUntilHash = unlockedUntil.hashCode();
        }
        return withUnlockedAt + unlockedUntilHash;
    }

    @Override
    public final String toString() {
        BridgeAppLockState state = this.state;
        BridgeAppLockReason reason = this.reason;
        BridgeAppLockSensitiveAction action = this.action;
        boolean hasBiometric = this.hasBiometric;
        BridgeAppLockAuthMethod method = this.method;
        String lockedAt = this.lockedAt;
        String unlockedAt = this.unlockedAt;
        String unlockedUntil = this.unlockedUntil;
        return "BridgeAppLockStateEventPayload(state=" + state + ", reason=" + reason + ", action=" + action + ", hasBiometric=" + hasBiometric + ", method=" + method + ", lockedAt=" + lockedAt + ", unlockedAt=" + unlockedAt + ", unlockedUntil=" + unlockedUntil + ")";
    }
}

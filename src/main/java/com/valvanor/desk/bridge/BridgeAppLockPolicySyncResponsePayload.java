/*
 * Holds a policy-sync reply with a required status and an optional reason and persisted revision,
 * and converts it to and from any kotlinx.serialization format. Decoding runs through
 * $serializer.deserialize, which records each element it reads as a bit in a mask and passes that
 * mask to the four-argument constructor. That constructor rejects input that lacks status and sets
 * any optional field whose bit is unset to null. Encoding walks the same descriptor in index
 * order, always writing status and writing the other two only when they are non-null or when the
 * format asks for defaults. Both the static serializer() and Companion.serializer() return the
 * single shared $serializer instance.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class BridgeAppLockPolicySyncResponsePayload {
    public static final Companion Companion = new Companion();
    /**
     * Optional; null when the decoded input carried no reason element.
     */
    public final String reason;
    /**
     * Boxed so that an absent revision can be held as null instead of a default number.
     */
    public final Integer persistedRevision;
    /**
     * Element index 0 and the only required element; decoding fails when it is missing.
     */
    public final String status;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The order of these addElement calls fixes the indices 0, 1 and 2 used by every
            // decode, encode and childSerializers call below. The boolean marks an element as
            // optional, so only status has to appear in the input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppLockPolicySyncResponsePayload", $serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            pluginGeneratedSerialDescriptor.addElement("reason", true);
            pluginGeneratedSerialDescriptor.addElement("persistedRevision", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final BridgeAppLockPolicySyncResponsePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = BridgeAppLockPolicySyncResponsePayload.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int running = 1;
            String reason = null;
            String status = null;
            Integer persistedRevision = null;
            // Bit 1 stands for status, 2 for reason and 4 for persistedRevision. For example,
            // input with status and persistedRevision but no reason ends with seen = 5.
            int seen = 0;
            while (running != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    running = 0;
                } else if (index == 0) {
                    status = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // An explicit null in the input still sets bit 2, so reason ends up null
                    // whether the key was null or absent.
                    reason = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, reason);
                    seen |= 2;
                } else if (index == 2) {
                    persistedRevision = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, persistedRevision);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure has to run after the loop so the decoder can close the structure before
            // the object is built.
            composite.endStructure(descriptor);
            // The arguments go in the constructor's order (mask, revision, status, reason), not in
            // element order, so a change to either one must be matched in the other.
            return new BridgeAppLockPolicySyncResponsePayload(seen, persistedRevision, status, reason);
        }

        /**
         * Writes status every time. reason and persistedRevision are skipped when null unless
         * shouldEncodeElementDefault returns true for them. With defaults off, a null field
         * therefore produces no key, and decoding that output gives null again.
         */
        public final void serialize(Encoder encoder, BridgeAppLockPolicySyncResponsePayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = BridgeAppLockPolicySyncResponsePayload.$serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, value.status);
            boolean encodeReasonDefault = composite.shouldEncodeElementDefault(descriptor, 1);
            String reason = value.reason;
            if (encodeReasonDefault || reason != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, reason);
            }
            boolean encodeRevisionDefault = composite.shouldEncodeElementDefault(descriptor, 2);
            Integer persistedRevision = value.persistedRevision;
            if (encodeRevisionDefault || persistedRevision != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, persistedRevision);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the KSerializer interface; an argument of any other type
            // fails the cast with ClassCastException.
            serialize(encoder, (BridgeAppLockPolicySyncResponsePayload) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The array order must match the descriptor indices. The nullable wrappers let the two
            // optional elements carry null.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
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

    public static KSerializer<BridgeAppLockPolicySyncResponsePayload> serializer() { return BridgeAppLockPolicySyncResponsePayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppLockPolicySyncResponsePayload> serializer() {
            return BridgeAppLockPolicySyncResponsePayload.$serializer.INSTANCE;
        }
    }

    /**
     * deserialize calls this with the bit mask of the elements it saw. If bit 1 (status) is clear,
     * it throws a missing-field exception: seen = 2 gives 2 & 1 = 0 and fails. An optional field
     * whose bit is clear is set to null whatever argument was passed.
     */
    public BridgeAppLockPolicySyncResponsePayload(int seen, Integer persistedRevision, String status, String reason) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
        if ((seen & 2) == 0) {
            this.reason = null;
        } else {
            this.reason = reason;
        }
        if ((seen & 4) == 0) {
            this.persistedRevision = null;
            return;
        }
        this.persistedRevision = persistedRevision;
    }

    /**
     * Assigns all three fields as given, without the presence checks of the mask constructor.
     */
    public BridgeAppLockPolicySyncResponsePayload(String status, String reason, Integer persistedRevision) {
        this.status = status;
        this.reason = reason;
        this.persistedRevision = persistedRevision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAppLockPolicySyncResponsePayload)) {
            return false;
        }
        BridgeAppLockPolicySyncResponsePayload bridgeAppLockPolicySyncResponsePayload = (BridgeAppLockPolicySyncResponsePayload) obj;
        // Compares field by field with Intrinsics.areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.status, bridgeAppLockPolicySyncResponsePayload.status) || !Intrinsics.areEqual(this.reason, bridgeAppLockPolicySyncResponsePayload.reason) || !Intrinsics.areEqual(this.persistedRevision, bridgeAppLockPolicySyncResponsePayload.persistedRevision)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (status * 31 + reason) * 31 + revision, where a null field adds 0. For example,
        // status "a" (97), no reason and revision 5 give (97*31 + 0)*31 + 5 = 93222.
        int hash = this.status.hashCode() * 31;
        String reason = this.reason;
        int withReason = (hash + (reason == null ? 0 : reason.hashCode())) * 31;
        Integer persistedRevision = this.persistedRevision;
        return withReason + (persistedRevision != null ? persistedRevision.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String status = this.status;
        String reason = this.reason;
        Integer persistedRevision = this.persistedRevision;
        return "BridgeAppLockPolicySyncResponsePayload(status=" + status + ", reason=" + reason + ", persistedRevision=" + persistedRevision + ")";
    }
}

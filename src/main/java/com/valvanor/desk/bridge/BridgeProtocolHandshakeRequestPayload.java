/*
 * Carries a handshake request made of protocolVersion, bundleVersion and a list named requested,
 * and converts it to and from a kotlinx.serialization structure. The nested $serializer declares
 * the three required elements in a fixed order. Its serialize method writes them in that order,
 * while its deserialize method accepts them in any order and records each in a bitmask. The list's
 * serializer comes from a lazily built entry in $childSerializers that serialize, deserialize and
 * childSerializers all share. The mask-taking constructor throws unless all three bits are
 * present, so a decoded object never lacks a field.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.SerializerProvider;

import kotlinx.serialization.internal.IntSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.UnknownFieldException;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeProtocolHandshakeRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * Returns the same singleton as Companion.serializer() and $serializer.INSTANCE.
     */
    public static KSerializer<BridgeProtocolHandshakeRequestPayload> serializer() { return BridgeProtocolHandshakeRequestPayload.$serializer.INSTANCE; }
    public final int protocolVersion;
    public final String bundleVersion;
    /**
     * Raw List whose element type is fixed only by the serializer held in $childSerializers[2].
     */
    public final List requested;
    /**
     * Indexed by element position. Slots 0 and 1 stay null because the int and string serializers
     * are used directly, and slot 2 is built on its first getValue(). PUBLICATION mode lets
     * concurrent first calls each compute a value, while all callers then see one published value.
     */
    public static final Lazy[] $childSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(11))};

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The count of 3 must match the addElement calls, and their order fixes indices 0 to 2
            // as used by serialize, deserialize, childSerializers and the mask bits.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeProtocolHandshakeRequestPayload", INSTANCE, 3);
            generatedDescriptor.addElement("protocolVersion", false);
            generatedDescriptor.addElement("bundleVersion", false);
            // All three elements are flagged non-optional, matching the constructor's required
            // mask of 7.
            generatedDescriptor.addElement("requested", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = BridgeProtocolHandshakeRequestPayload.$childSerializers;
            // Returns the serializers in descriptor order; reading slot 2 triggers its lazy
            // initialisation if no earlier call has done so.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) childSerializers[2].getValue()};
        }

        @Override
        public final BridgeProtocolHandshakeRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = BridgeProtocolHandshakeRequestPayload.$childSerializers;
            int seenMask = 0;
            // Left at 0 when absent, but the constructor's mask check throws before that default
            // could be stored.
            int protocolVersion = 0;
            String bundleVersion = null;
            List requested = null;
            boolean reading = true;
            while (reading) {
                // Fields may arrive in any order. Each one ORs in its own bit, so the mask records
                // what was seen regardless of order. An index above 2 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // Passes the value decoded so far, null the first time, to
                            // decodeSerializableElement as the previous value.
                            requested = (List) input.decodeSerializableElement(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), requested);
                            seenMask |= 4;
                        } else {
                            bundleVersion = input.decodeStringElement(serialDescriptor, 1);
                            seenMask |= 2;
                        }
                    } else {
                        protocolVersion = input.decodeIntElement(serialDescriptor, 0);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input that has protocolVersion and requested but no bundleVersion ends with
            // a mask of 1|4 = 5.
            return new BridgeProtocolHandshakeRequestPayload(seenMask, protocolVersion, bundleVersion, requested);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeProtocolHandshakeRequestPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Writes elements 0, 1 and 2 in descriptor order, and none is skipped because none has
            // a default.
            output.encodeIntElement(serialDescriptor, 0, payload.protocolVersion);
            output.encodeStringElement(serialDescriptor, 1, payload.bundleVersion);
            output.encodeSerializableElement(serialDescriptor, 2, (KSerializer) BridgeProtocolHandshakeRequestPayload.$childSerializers[2].getValue(), payload.requested);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge to the typed overload; a value of any other type fails the cast.
            serialize(encoder, (BridgeProtocolHandshakeRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeProtocolHandshakeRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeProtocolHandshakeRequestPayload(int seenMask, int protocolVersion, String bundleVersion, List requested) {
        // Continuing the example, 5 & 7 = 5, not 7, so construction fails and the exception names
        // bundleVersion from the descriptor.
        if (7 == (seenMask & 7)) {
            this.protocolVersion = protocolVersion;
            this.bundleVersion = bundleVersion;
            this.requested = requested;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line only closes the branch without
            // assigning the final fields.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeProtocolHandshakeRequestPayload)) {
            return false;
        }
        BridgeProtocolHandshakeRequestPayload other = (BridgeProtocolHandshakeRequestPayload) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
        // requested lists compare by content as List.equals defines.
        return this.protocolVersion == other.protocolVersion && Intrinsics.areEqual(this.bundleVersion, other.bundleVersion) && Intrinsics.areEqual(this.requested, other.requested);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order protocolVersion, bundleVersion,
        // requested. Example: protocolVersion 2, bundleVersion "a" (hash 97) and an empty list
        // (hash 1) give (2*31+97)*31+1 = 4930.
        return this.requested.hashCode() + (Integer.hashCode(this.protocolVersion) * 31 + this.bundleVersion.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "BridgeProtocolHandshakeRequestPayload(protocolVersion=" + this.protocolVersion + ", bundleVersion=" + this.bundleVersion + ", requested=" + this.requested + ")";
    }
}

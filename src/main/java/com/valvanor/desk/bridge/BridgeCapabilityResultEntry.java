/*
 * Pairs a capability string with an available flag. Both fields are required on the wire and
 * neither has a default. Decoding records each field it sees in seenMask, and the mask constructor
 * rejects input missing either field. Encoding always writes both fields in descriptor order. The
 * public two-argument constructor builds a value in code and refuses a null capability.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;

public final class BridgeCapabilityResultEntry {
    public static final Companion Companion = new Companion();
    public final boolean available;
    public final String capability;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // capability is index 0 and available is index 1; both are marked not optional.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeCapabilityResultEntry", INSTANCE, 2);
            generatedDescriptor.addElement("capability", false);
            generatedDescriptor.addElement("available", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order must match the descriptor: a string serializer, then a boolean serializer.
            return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final BridgeCapabilityResultEntry deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean reading = true;
            // false is only a placeholder; if available never arrives, bit 2 stays unset and the
            // constructor throws.
            boolean available = false;
            int seenMask = 0;
            String capability = null;
            while (reading) {
                // The loop reads until -1; an index above 1 raises UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    capability = input.decodeStringElement(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    available = input.decodeBooleanElement(desc, 1);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The arguments go in the order (capability, available, mask).
            return new BridgeCapabilityResultEntry(capability, available, seenMask);
        }

        public final void serialize(Encoder encoder, BridgeCapabilityResultEntry value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.capability);
            // Neither field is optional, so both are always written and no default check is made.
            output.encodeBooleanElement(desc, 1, value.available);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeCapabilityResultEntry) o);
        }
    }

    public static KSerializer<BridgeCapabilityResultEntry> serializer() { return BridgeCapabilityResultEntry.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeCapabilityResultEntry> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; both fields are required.
    public BridgeCapabilityResultEntry(String capability, boolean available, int seenMask) {
        // 3 is 1|2, both fields. For example, a mask of 1 (capability only) gives 1 & 3 = 1, which
        // is not 3, so the call throws.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            // Ends the branch for Java's definite-assignment check; it runs only if the call above
            // returns.
            throw null;
        }
        this.capability = capability;
        this.available = available;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeCapabilityResultEntry)) {
            return false;
        }
        BridgeCapabilityResultEntry bridgeCapabilityResultEntry = (BridgeCapabilityResultEntry) obj;
        if (!Intrinsics.areEqual(this.capability, bridgeCapabilityResultEntry.capability)) {
            return false;
        }
        // Reached only after the capability strings match; the result then depends on the flag
        // alone.
        if (this.available == bridgeCapabilityResultEntry.available) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes capability*31 plus Boolean.hashCode(available), which is 1231 for true and 1237
        // for false.
        return Boolean.hashCode(this.available) + (this.capability.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeCapabilityResultEntry(capability=" + this.capability + ", available=" + this.available + ")";
    }

    public BridgeCapabilityResultEntry(String capability, boolean available) {
        Intrinsics.checkNotNullParameter(capability, "capability");
        this.capability = capability;
        this.available = available;
    }
}

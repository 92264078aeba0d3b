package com.valvanor.desk.bridge;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * One capability name plus whether it is available. Both fields are required when decoding.
 */
public final class BridgeCapabilityResultEntry {
    public static final Companion Companion = new Companion();
    public final boolean available;
    public final String capability;

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeCapabilityResultEntry", INSTANCE, 2);
            generatedDescriptor.m("capability", false);
            generatedDescriptor.m("available", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{c0_2.a, d5.f_2.a};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public final BridgeCapabilityResultEntry deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor desc = getDescriptor();
            c5.a_2 input = decoder.a(desc);
            boolean reading = true;
            // false is only a placeholder. The constructor does not complete unless bit 2 was set,
            // so a missing available never silently reads as false.
            boolean available = false;
            int seenMask = 0;
            String capability = null;
            while (reading) {
                int index = input.p(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    capability = input.l(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    available = input.g(desc, 1);
                    seenMask |= 2;
                } else {
                    throw new Z4.e_2(index);
                }
            }
            input.b(desc);
            // Arguments are passed as (capability, available, seenMask), unlike the mask-first
            // order of the other payloads.
            return new BridgeCapabilityResultEntry(capability, available, seenMask);
        }

        public final void serialize(Encoder encoder, BridgeCapabilityResultEntry bridgeCapabilityResultEntry) {
            j_2.e("encoder", encoder);
            j_2.e("value", bridgeCapabilityResultEntry);
            SerialDescriptor desc = getDescriptor();
            c5.b_2 output = encoder.a(desc);
            output.C(desc, 0, bridgeCapabilityResultEntry.capability);
            // Both fields are always written, matching the two required bits.
            output.A(desc, 1, bridgeCapabilityResultEntry.available);
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeCapabilityResultEntry) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; both fields are required.
    public BridgeCapabilityResultEntry(String capability, boolean available, int seenMask) {
        // 3 is 1 + 2, so both capability and available must be decoded. A mask of 1 (no available)
        // does not complete construction.
        if (3 != (seenMask & 3)) {
            P_2.f(seenMask, 3, $serializer.INSTANCE.getDescriptor());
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
        if (!j_2.a(this.capability, bridgeCapabilityResultEntry.capability)) {
            return false;
        }
        if (this.available == bridgeCapabilityResultEntry.available) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, added to 31 times the
        // capability hash.
        return Boolean.hashCode(this.available) + (this.capability.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BridgeCapabilityResultEntry(capability=" + this.capability + ", available=" + this.available + ")";
    }

    /**
     * Direct construction; there is no seen mask here.
     */
    public BridgeCapabilityResultEntry(String capability, boolean available) {
        j_2.e("capability", capability);
        this.capability = capability;
        this.available = available;
    }
}

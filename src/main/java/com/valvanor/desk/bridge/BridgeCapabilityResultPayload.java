package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.EnumSerializerSupplier;

import d5.P_2;
import d5.S_2;
import d5.z_2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Wraps the capability list. It is required when decoding and always written when encoding.
 */
public final class BridgeCapabilityResultPayload {
    public static final Companion Companion = new Companion();
    /**
     * One lazily resolved serializer for the capabilities field at index 0. childSerializers,
     * deserialize and serialize all read this same slot.
     */
    public static final r4.g_2[] serializers = {r4.a_2.c(r4.h.PUBLICATION, new EnumSerializerSupplier(14))};
    public final List capabilities;

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeCapabilityResultPayload", INSTANCE, 1);
            generatedDescriptor.m("capabilities", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) BridgeCapabilityResultPayload.serializers[0].getValue()};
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
        public final BridgeCapabilityResultPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor desc = getDescriptor();
            c5.a_2 input = decoder.a(desc);
            r4.g_2[] lazySerializers = BridgeCapabilityResultPayload.serializers;
            // Stays null unless index 0 is read. In that case the constructor sees no bit 1 and
            // does not complete.
            List list = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = input.p(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    list = (List) input.v(desc, 0, (KSerializer) lazySerializers[0].getValue(), list);
                    seenMask |= 1;
                } else {
                    throw new Z4.e_2(index);
                }
            }
            input.b(desc);
            return new BridgeCapabilityResultPayload(seenMask, list);
        }

        public final void serialize(Encoder encoder, BridgeCapabilityResultPayload bridgeCapabilityResultPayload) {
            j_2.e("encoder", encoder);
            j_2.e("value", bridgeCapabilityResultPayload);
            SerialDescriptor desc = getDescriptor();
            c5.b_2 output = encoder.a(desc);
            output.i(desc, 0, (KSerializer) BridgeCapabilityResultPayload.serializers[0].getValue(), bridgeCapabilityResultPayload.capabilities);
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeCapabilityResultPayload) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; the capability list is required.
    public BridgeCapabilityResultPayload(int seenMask, List list) {
        // The mask has only one bit, and it is required. Any input lacking capabilities, including
        // an empty object, does not construct.
        if (1 != (seenMask & 1)) {
            P_2.f(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.capabilities = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeCapabilityResultPayload)) {
            return false;
        }
        if (!j_2.a(this.capabilities, ((BridgeCapabilityResultPayload) obj).capabilities)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the List hash contract, so two lists with the same elements in the same order
        // hash alike.
        return this.capabilities.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeCapabilityResultPayload(capabilities=" + this.capabilities + ")";
    }

    /**
     * Takes an ArrayList, while decoding stores whatever List the serializer returns.
     */
    public BridgeCapabilityResultPayload(ArrayList list) {
        this.capabilities = list;
    }
}

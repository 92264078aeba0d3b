/*
 * Wraps one required list, capabilities, whose serializer is resolved lazily from slot 0 of the
 * shared serializers array. Decoding reads that single element, marks bit 1 in seenMask, and the
 * mask constructor rejects input without it. Encoding always writes the list through the same
 * slot-0 serializer, so both directions use one serializer. equals and hashCode delegate to the
 * list itself.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.EnumSerializerSupplier;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

public final class BridgeCapabilityResultPayload {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 is built on the first getValue(). In PUBLICATION mode, concurrent first calls may
     * each build a value, but only one is stored, and every later call returns that stored value.
     */
    public static final kotlin.Lazy[] serializers = {kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(14))};
    public final List capabilities;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeCapabilityResultPayload", INSTANCE, 1);
            generatedDescriptor.addElement("capabilities", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Resolves the same slot-0 serializer that deserialize and serialize use, so all three
            // agree on the element format.
            return new KSerializer[]{(KSerializer) BridgeCapabilityResultPayload.serializers[0].getValue()};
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
        public final BridgeCapabilityResultPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            kotlin.Lazy[] lazySerializers = BridgeCapabilityResultPayload.serializers;
            List capabilities = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Passes the list decoded so far as the old value; it is null unless the
                    // element appears twice.
                    capabilities = (List) input.decodeSerializableElement(desc, 0, (KSerializer) lazySerializers[0].getValue(), capabilities);
                    seenMask |= 1;
                } else {
                    // Any index other than 0 or -1 is rejected.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The constructor performs the required-field check on the mask.
            return new BridgeCapabilityResultPayload(seenMask, capabilities);
        }

        public final void serialize(Encoder encoder, BridgeCapabilityResultPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // The list is required, so it is written every time, with no default check.
            output.encodeSerializableElement(desc, 0, (KSerializer) BridgeCapabilityResultPayload.serializers[0].getValue(), value.capabilities);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeCapabilityResultPayload) o);
        }
    }

    public static KSerializer<BridgeCapabilityResultPayload> serializer() { return BridgeCapabilityResultPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeCapabilityResultPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; the capability list is required.
    public BridgeCapabilityResultPayload(int seenMask, List capabilities) {
        // A mask without bit 1 means the list never appeared, so MissingFieldException is raised
        // using this descriptor.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.capabilities = capabilities;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeCapabilityResultPayload)) {
            return false;
        }
        // Intrinsics.areEqual falls through to List.equals, so two payloads are equal only if
        // their lists hold equal elements in the same order.
        if (!Intrinsics.areEqual(this.capabilities, ((BridgeCapabilityResultPayload) obj).capabilities)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the list's own hash, which for standard lists depends on element order.
        return this.capabilities.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeCapabilityResultPayload(capabilities=" + this.capabilities + ")";
    }

    /**
     * Takes any List, as decoding stores whatever List the serializer returns.
     */
    public BridgeCapabilityResultPayload(List capabilities) {
        this.capabilities = capabilities;
    }
}

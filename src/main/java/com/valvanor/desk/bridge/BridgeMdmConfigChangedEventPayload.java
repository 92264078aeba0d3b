/*
 * Carries a config-changed event made of a managed flag, a config version string and two lists
 * named enabled and disabled, all four required on the wire. $serializer.deserialize reads
 * elements in any order, ORs a bit per element into a mask and passes the mask to the mask
 * constructor, which throws unless all four bits are set. serialize writes every element on each
 * call because none has a default. Both directions take the two list serializers from the shared,
 * lazily filled fieldSerializers array. The four-argument constructor builds instances directly,
 * without any mask check.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.bridge2.SerializerProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class BridgeMdmConfigChangedEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeMdmConfigChangedEventPayload> serializer() { return BridgeMdmConfigChangedEventPayload.$serializer.INSTANCE; }
    /**
     * Slots 2 and 3 hold lazily built serializers for enabled and disabled. Slots 0 and 1 are null
     * because the boolean and string serializers are used directly. The array is filled in the
     * static block below.
     */
    public static final Lazy[] fieldSerializers;
    public final boolean managed;
    public final String configVersion;
    public final List enabled;
    public final List disabled;

    public static final class Companion {
        public final KSerializer<BridgeMdmConfigChangedEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Each Lazy is created once at class load. Under PUBLICATION mode several threads may
        // build a serializer on first use, but all of them then share one published value.
        fieldSerializers = new Lazy[]{null, null, LazyKt.lazy(mode, new SerializerProvider(4)), LazyKt.lazy(mode, new SerializerProvider(5))};
    }

    /**
     * For example, input lacking disabled gives mask 1|2|4 = 7. Since 7 & 15 = 7 differs from 15,
     * this throws MissingFieldException listing the absent element. A complete input gives 15, and
     * all four values are stored as read.
     */
    public BridgeMdmConfigChangedEventPayload(int seenMask, boolean managed, String configVersion, List enabled, List disabled) {
        // All four fields are required.
        if (15 != (seenMask & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.managed = managed;
        this.configVersion = configVersion;
        this.enabled = enabled;
        this.disabled = disabled;
    }

    /**
     * Builds an instance without the mask check. configVersion and both lists are expected to be
     * non-null, since hashCode dereferences them.
     */
    public BridgeMdmConfigChangedEventPayload(boolean managed, String configVersion, List enabled, List disabled) {
        this.managed = managed;
        this.configVersion = configVersion;
        this.enabled = enabled;
        this.disabled = disabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeMdmConfigChangedEventPayload)) {
            return false;
        }
        BridgeMdmConfigChangedEventPayload bridgeMdmConfigChangedEventPayload = (BridgeMdmConfigChangedEventPayload) obj;
        // Compares the flag by value and the string and lists by content, so list order matters
        // but the list implementation type does not.
        return this.managed == bridgeMdmConfigChangedEventPayload.managed && Intrinsics.areEqual(this.configVersion, bridgeMdmConfigChangedEventPayload.configVersion) && Intrinsics.areEqual(this.enabled, bridgeMdmConfigChangedEventPayload.enabled) && Intrinsics.areEqual(this.disabled, bridgeMdmConfigChangedEventPayload.disabled);
    }

    @Override
    public final int hashCode() {
        // Expands to ((managed*31 + configVersion)*31 + enabled)*31 + disabled, where
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return this.disabled.hashCode() + ((this.enabled.hashCode() + (Boolean.hashCode(this.managed) * 31 + this.configVersion.hashCode()) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "BridgeMdmConfigChangedEventPayload(managed=" + this.managed + ", configVersion=" + this.configVersion + ", enabled=" + this.enabled + ", disabled=" + this.disabled + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Declares four elements, each with the false flag, so none is optional. The indices 0
            // to 3 set here are the ones deserialize and serialize branch on, so their order must
            // stay in step with those branches.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeMdmConfigChangedEventPayload", $serializer, 4);
            serialDescriptor.addElement("managed", false);
            serialDescriptor.addElement("configVersion", false);
            serialDescriptor.addElement("enabled", false);
            serialDescriptor.addElement("disabled", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = BridgeMdmConfigChangedEventPayload.fieldSerializers;
            // Returns serializers in descriptor order. The list entries come from the shared Lazy
            // array, so deserialize and serialize reuse the same instances.
            return new KSerializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) serializers[2].getValue(), (KSerializer) serializers[3].getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeMdmConfigChangedEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] serializers = BridgeMdmConfigChangedEventPayload.fieldSerializers;
            String configVersion = null;
            List enabled = null;
            List disabled = null;
            boolean reading = true;
            int seenMask = 0;
            // These are placeholder values. Every bit is required, so a placeholder that was never
            // overwritten never reaches a finished object.
            boolean managed = false;
            while (reading) {
                // -1 signals the end of the structure. An index past 3 throws
                // UnknownFieldException rather than being skipped.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Primitive elements use the dedicated boolean and string decode calls, while
                    // the lists go through their lazily obtained serializers.
                    managed = input.decodeBooleanElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    configVersion = input.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    enabled = (List) input.decodeSerializableElement(serialDescriptor, 2, (KSerializer) serializers[2].getValue(), enabled);
                    seenMask |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    disabled = (List) input.decodeSerializableElement(serialDescriptor, 3, (KSerializer) serializers[3].getValue(), disabled);
                    seenMask |= 8;
                }
            }
            input.endStructure(serialDescriptor);
            return new BridgeMdmConfigChangedEventPayload(seenMask, managed, configVersion, enabled, disabled);
        }

        public final void serialize(Encoder encoder, BridgeMdmConfigChangedEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // There are no shouldEncodeElementDefault checks because no defaults are declared.
            // Every element is written on each call, in index order.
            output.encodeBooleanElement(serialDescriptor, 0, value.managed);
            output.encodeStringElement(serialDescriptor, 1, value.configVersion);
            Lazy[] serializers = BridgeMdmConfigChangedEventPayload.fieldSerializers;
            output.encodeSerializableElement(serialDescriptor, 2, (KSerializer) serializers[2].getValue(), value.enabled);
            output.encodeSerializableElement(serialDescriptor, 3, (KSerializer) serializers[3].getValue(), value.disabled);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point that casts and delegates, so an argument of the wrong type
            // throws ClassCastException.
            serialize(encoder, (BridgeMdmConfigChangedEventPayload) obj);
        }
    }
}

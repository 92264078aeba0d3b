/*
 * Holds a single required AppOpenSystemBrowserTarget and converts it to and from
 * kotlinx.serialization formats. The nested $serializer describes one element, 'target' at index
 * 0. It reads elements in a loop until the decoder reports the end, recording each arrival in a
 * bitmask. It then passes the value and bitmask to the bitmask constructor, which throws if target
 * never came. Encoding always writes target because the element has no optional form. The enum's
 * serializer comes from a lazily resolved entry in the static array.
 */
package com.valvanor.desk.bridge;

import app.bridge2.AppOpenSystemBrowserTarget;
import app.bridge2.EnumSerializerSupplier;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeAppOpenSystemBrowserRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * This single lazy entry holds the target enum's serializer, resolved on first access.
     * PUBLICATION mode allows racing initialisations and keeps the first result.
     */
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(7))};
    public final AppOpenSystemBrowserTarget target;

    // Bit n of seenFields is set when element n was present in the decoded input.
    public BridgeAppOpenSystemBrowserRequestPayload(int seenFields, AppOpenSystemBrowserTarget target) {
        // For example, an empty object decodes with seenFields 0. Since 0 & 1 != 1, a
        // missing-field exception for target is raised.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            // This ends the branch abruptly, so the final target field counts as assigned on the
            // paths that continue.
            throw null;
        }
        this.target = target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BridgeAppOpenSystemBrowserRequestPayload) {
            // Enum singletons make reference equality equivalent to value equality.
            return this.target == ((BridgeAppOpenSystemBrowserRequestPayload) obj).target;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The enum hashCode is identity-based, so this value is stable within one run but not
        // across JVM runs.
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeAppOpenSystemBrowserRequestPayload(target=" + this.target + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAppOpenSystemBrowserRequestPayload", $serializer, 1);
            // The false flag marks target required. Being the only element, it gets index 0 in
            // both directions.
            generatedDescriptor.addElement("target", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) BridgeAppOpenSystemBrowserRequestPayload.serializers[0].getValue()};
        }

        @Override
        public final BridgeAppOpenSystemBrowserRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] fieldSerializers = BridgeAppOpenSystemBrowserRequestPayload.serializers;
            boolean decoding = true;
            int seenFields = 0;
            AppOpenSystemBrowserTarget target = null;
            while (decoding) {
                // A return of -1 ends the loop. Any other non-zero index raises
                // UnknownFieldException because only one element exists.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The previous value is passed in, so a duplicate key simply replaces the
                    // first one.
                    target = (AppOpenSystemBrowserTarget) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) fieldSerializers[0].getValue(), target);
                    seenFields |= 1;
                }
            }
            input.endStructure(serialDescriptor);
            return new BridgeAppOpenSystemBrowserRequestPayload(seenFields, target);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeAppOpenSystemBrowserRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Target is written unconditionally because the descriptor has no optional element.
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) BridgeAppOpenSystemBrowserRequestPayload.serializers[0].getValue(), value.target);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeAppOpenSystemBrowserRequestPayload) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * The static and companion accessors hand out the same serializer instance.
     */
    public static KSerializer<BridgeAppOpenSystemBrowserRequestPayload> serializer() { return BridgeAppOpenSystemBrowserRequestPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAppOpenSystemBrowserRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

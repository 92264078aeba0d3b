/*
 * Holds a single theme string and converts it to and from kotlinx.serialization formats.
 * $serializer.deserialize reads the "theme" key, marks it in a bitmask and hands both to the
 * constructor, which throws MissingFieldException when the key never arrived. serialize always
 * writes the theme as element 0. The static serializer() and Companion.serializer() both return
 * $serializer.INSTANCE.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeUiThemeAppliedEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeUiThemeAppliedEventPayload> serializer() { return BridgeUiThemeAppliedEventPayload.$serializer.INSTANCE; }
    public final String theme;

    /**
     * Bit 0 of seen marks theme. For example, seen = 1 stores the string, while seen = 0 (an input
     * object without "theme") throws before any field is set.
     */
    public BridgeUiThemeAppliedEventPayload(int seen, String theme) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Never reached, because throwMissingFieldException always throws; it ends the branch
            // so that theme is assigned on only one path.
            throw null;
        }
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BridgeUiThemeAppliedEventPayload)) {
            return false;
        }
        // Two payloads are equal exactly when their theme strings are equal.
        return Intrinsics.areEqual(this.theme, ((BridgeUiThemeAppliedEventPayload) object).theme);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because both rely only on theme.
        return this.theme.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as BridgeUiThemeAppliedEventPayload(theme=dark) for a theme of
        // "dark".
        return new StringBuilder("BridgeUiThemeAppliedEventPayload(theme=").append(this.theme).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE comes before the static block, so it is non-null when the descriptor is built
         * with it as owner.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUiThemeAppliedEventPayload", INSTANCE, 1);
            // false makes theme required, which matches the bit 0 test in the constructor.
            serialDesc.addElement("theme", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeUiThemeAppliedEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // Paired with the endStructure call after the loop; both must use the same descriptor.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String theme = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop, 0 selects theme, and anything else throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // A repeated theme key replaces the earlier string; seen is simply set to 1
                    // again.
                    theme = input.decodeStringElement(descriptor, 0);
                    seen = 1;
                }
            }
            input.endStructure(descriptor);
            // Missing-key validation happens inside the constructor, so that is where an absent
            // theme is reported.
            return new BridgeUiThemeAppliedEventPayload(seen, theme);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeUiThemeAppliedEventPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // theme has no default, so it is always written.
            output.encodeStringElement(descriptor, 0, payload.theme);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts and delegates to the typed overload; an argument of the wrong type throws
            // ClassCastException.
            serialize(encoder, (BridgeUiThemeAppliedEventPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One entry for the single element; the descriptor resolves element 0's descriptor
            // from this position.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeUiThemeAppliedEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

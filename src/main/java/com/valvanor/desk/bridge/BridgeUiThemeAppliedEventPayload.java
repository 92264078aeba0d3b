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
 * Wire payload holding one required String field, theme. The constructor's first argument is the
 * bitmask of fields the decoder saw.
 */
public final class BridgeUiThemeAppliedEventPayload {
    public static final Companion Companion = new Companion();
    public final String theme;

    public BridgeUiThemeAppliedEventPayload(int seen, String theme) {
        // Bit 0 means theme was decoded. Without it construction never completes, so theme is
        // non-null in any built instance. hashCode relies on that.
        if (1 != (seen & 1)) {
            P_2.f(seen, 1, $serializer.INSTANCE.getDescriptor());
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
        return j_2.a(this.theme, ((BridgeUiThemeAppliedEventPayload) object).theme);
    }

    @Override
    public final int hashCode() {
        return this.theme.hashCode();
    }

    @Override
    public final String toString() {
        return org.bouncycastle.jcajce.provider.digest.a_2.i(new StringBuilder("BridgeUiThemeAppliedEventPayload(theme="), this.theme, ")");
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Field index 0 declared here must match the index used in deserialize, serialize and
            // childSerializers.
            S_2 serialDesc = new S_2("com.valvanor.desk.bridge.BridgeUiThemeAppliedEventPayload", INSTANCE, 1);
            // false marks theme as required, matching the bit the constructor checks.
            serialDesc.m("theme", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeUiThemeAppliedEventPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor descriptor = getDescriptor();
            c5.a_2 compositeDecoder = decoder.a(descriptor);
            String theme = null;
            int seen = 0;
            boolean reading = true;
            // Loops until the decoder returns -1. Any index other than 0 throws.
            while (reading) {
                int index = compositeDecoder.p(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new Z4.e_2(index);
                } else {
                    // A repeated theme field overwrites the earlier value, so the last one read
                    // wins.
                    theme = compositeDecoder.l(descriptor, 0);
                    seen = 1;
                }
            }
            // The structure is ended before construction, so a missing theme fails only after the
            // input is consumed.
            compositeDecoder.b(descriptor);
            return new BridgeUiThemeAppliedEventPayload(seen, theme);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeUiThemeAppliedEventPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor descriptor = getDescriptor();
            c5.b_2 compositeEncoder = encoder.a(descriptor);
            // theme is always written because it is required and has no default to skip.
            compositeEncoder.C(descriptor, 0, payload.theme);
            compositeEncoder.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeUiThemeAppliedEventPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{c0_2.a};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

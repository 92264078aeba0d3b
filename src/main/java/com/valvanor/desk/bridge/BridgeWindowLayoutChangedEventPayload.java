package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.FoldState;
import app.bridge2.SerializerProvider;
import app.bridge2.WindowSizeClass;

import d5.E_2;
import d5.P_2;
import d5.S_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Layout event payload with six required fields at descriptor indices 0 to 5. Bit 1<<i of
 * seenFields marks field i as read.
 */
public final class BridgeWindowLayoutChangedEventPayload {
    public static final BridgeWindowLayoutChangedEventPayload.Companion Companion = new BridgeWindowLayoutChangedEventPayload.Companion();
    public static final r4.g_2[] lazySerializers;
    public final WindowSizeClass sizeClass;
    public final int widthDp;
    public final int heightDp;
    public final boolean isCompactHeight;
    public final FoldState foldState;
    public final boolean multiWindow;

    static {
        r4.h mode = r4.h.PUBLICATION;
        // Indexed by descriptor position. Only slots 0 (sizeClass) and 4 (foldState) hold
        // serializer holders. Every reader touches only those two slots, because the int and
        // boolean fields use primitive calls.
        lazySerializers = new r4.g_2[]{r4.a_2.c(mode, new SerializerProvider(21)), null, null, null, r4.a_2.c(mode, new SerializerProvider(22)), null};
    }

    /**
     * Called only from the deserializer. Mask 63 is 1+2+4+8+16+32. For example, input without
     * foldState gives 47 and fails the check.
     */
    public BridgeWindowLayoutChangedEventPayload(int seenFields, WindowSizeClass sizeClass, int widthDp, int heightDp, boolean isCompactHeight, FoldState foldState, boolean multiWindow) {
        // all six fields are required
        if (63 != (seenFields & 63)) {
            P_2.f(seenFields, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sizeClass = sizeClass;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.isCompactHeight = isCompactHeight;
        this.foldState = foldState;
        this.multiWindow = multiWindow;
    }

    public BridgeWindowLayoutChangedEventPayload(WindowSizeClass sizeClass, int widthDp, int heightDp, boolean isCompactHeight, FoldState foldState, boolean multiWindow) {
        this.sizeClass = sizeClass;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.isCompactHeight = isCompactHeight;
        this.foldState = foldState;
        this.multiWindow = multiWindow;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeWindowLayoutChangedEventPayload)) {
            return false;
        }
        BridgeWindowLayoutChangedEventPayload other = (BridgeWindowLayoutChangedEventPayload) obj;
        // sizeClass and foldState are compared by reference with ==. Equality therefore depends on
        // equal values being the same instance.
        return this.sizeClass == other.sizeClass && this.widthDp == other.widthDp && this.heightDp == other.heightDp && this.isCompactHeight == other.isCompactHeight && this.foldState == other.foldState && this.multiWindow == other.multiWindow;
    }

    public int hashCode() {
        return Boolean.hashCode(this.multiWindow) + ((this.foldState.hashCode() + org.bouncycastle.jcajce.provider.digest.a_2.c(org.bouncycastle.jcajce.provider.digest.a_2.b(this.heightDp, org.bouncycastle.jcajce.provider.digest.a_2.b(this.widthDp, this.sizeClass.hashCode() * 31, 31), 31), 31, this.isCompactHeight)) * 31);
    }

    public String toString() {
        return "BridgeWindowLayoutChangedEventPayload(sizeClass=" + this.sizeClass + ", widthDp=" + this.widthDp + ", heightDp=" + this.heightDp + ", isCompactHeight=" + this.isCompactHeight + ", foldState=" + this.foldState + ", multiWindow=" + this.multiWindow + ")";
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            S_2 serialDescriptor = new S_2("com.valvanor.desk.bridge.BridgeWindowLayoutChangedEventPayload", INSTANCE, 6);
            serialDescriptor.m("sizeClass", false);
            serialDescriptor.m("widthDp", false);
            serialDescriptor.m("heightDp", false);
            serialDescriptor.m("isCompactHeight", false);
            serialDescriptor.m("foldState", false);
            serialDescriptor.m("multiWindow", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final BridgeWindowLayoutChangedEventPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.a_2 composite = decoder.a(descriptor);
            r4.g_2[] serializers = BridgeWindowLayoutChangedEventPayload.lazySerializers;
            int seenFields = 0;
            // The starting values 0 and false cannot reach a result unread, because mask 63
            // demands that every field was decoded.
            int widthDp = 0;
            int heightDp = 0;
            boolean isCompactHeight = false;
            boolean multiWindow = false;
            WindowSizeClass sizeClass = null;
            FoldState foldState = null;
            boolean reading = true;
            while (reading) {
                int index = composite.p(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // The serializer is fetched from slot 0 on each read. foldState uses slot
                        // 4 the same way.
                        sizeClass = (WindowSizeClass) composite.v(descriptor, 0, (KSerializer) serializers[0].getValue(), sizeClass);
                        seenFields |= 1;
                        continue;
                    case 1:
                        widthDp = composite.x(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        heightDp = composite.x(descriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        isCompactHeight = composite.g(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        foldState = (FoldState) composite.v(descriptor, 4, (KSerializer) serializers[4].getValue(), foldState);
                        seenFields |= 16;
                        continue;
                    case 5:
                        multiWindow = composite.g(descriptor, 5);
                        seenFields |= 32;
                        continue;
                    default:
                        // Any index outside 0..5 throws instead of being skipped.
                        throw new Z4.e_2(index);
                }
            }
            composite.b(descriptor);
            return new BridgeWindowLayoutChangedEventPayload(seenFields, sizeClass, widthDp, heightDp, isCompactHeight, foldState, multiWindow);
        }

        public final void serialize(Encoder encoder, BridgeWindowLayoutChangedEventPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.b_2 composite = encoder.a(descriptor);
            // Fields are written in descriptor order 0 to 5, each one unconditionally, with
            // nothing omitted.
            r4.g_2[] serializers = BridgeWindowLayoutChangedEventPayload.lazySerializers;
            composite.i(descriptor, 0, (KSerializer) serializers[0].getValue(), payload.sizeClass);
            composite.p(1, payload.widthDp, descriptor);
            composite.p(2, payload.heightDp, descriptor);
            composite.A(descriptor, 3, payload.isCompactHeight);
            composite.i(descriptor, 4, (KSerializer) serializers[4].getValue(), payload.foldState);
            composite.A(descriptor, 5, payload.multiWindow);
            composite.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeWindowLayoutChangedEventPayload) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            r4.g_2[] serializers = BridgeWindowLayoutChangedEventPayload.lazySerializers;
            // The array is declared as Object[] but created as KSerializer[], so the cast on
            // return holds at runtime.
            Object[] children = new KSerializer[6];
            children[0] = serializers[0].getValue();
            E_2 intSerializer = E_2.a;
            children[1] = intSerializer;
            children[2] = intSerializer;
            d5.f_2 booleanSerializer = d5.f_2.a;
            children[3] = booleanSerializer;
            children[4] = serializers[4].getValue();
            children[5] = booleanSerializer;
            return (KSerializer[]) children;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds a window-layout snapshot of six fields and converts it to and from a structured format
 * through the nested $serializer. sizeClass and foldState go through serializers fetched from the
 * static lazySerializers array. The widths, heights and flags use primitive int and boolean encode
 * and decode calls. Decoding collects elements in any order, marks each one in a bit of
 * seenFields, and the mask constructor rejects any input missing one of the six.
 * Companion.serializer() and the static serializer() both return $serializer.INSTANCE.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.FoldState;
import app.bridge2.SerializerProvider;
import app.bridge2.BridgeWindowSizeClass;

import kotlinx.serialization.internal.IntSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeWindowLayoutChangedEventPayload {
    public static final BridgeWindowLayoutChangedEventPayload.Companion Companion = new BridgeWindowLayoutChangedEventPayload.Companion();
    public static KSerializer<BridgeWindowLayoutChangedEventPayload> serializer() { return BridgeWindowLayoutChangedEventPayload.$serializer.INSTANCE; }
    /**
     * Indexed by descriptor position: only slots 0 (sizeClass) and 4 (foldState) hold holders.
     * Every getValue call in this file uses one of those two indices, so the null slots are never
     * read.
     */
    public static final Lazy[] lazySerializers;
    public final BridgeWindowSizeClass sizeClass;
    public final int widthDp;
    public final int heightDp;
    public final boolean isCompactHeight;
    public final FoldState foldState;
    public final boolean multiWindow;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // In PUBLICATION mode, racing first reads may each build a serializer, but each holder
        // keeps the first published result and later reads reuse it.
        lazySerializers = new Lazy[]{LazyKt.lazy(mode, new SerializerProvider(21)), null, null, null, LazyKt.lazy(mode, new SerializerProvider(22)), null};
    }

    /**
     * Example: input lacking multiWindow gives seenFields 31, and 31 & 63 = 31, not 63, so a
     * missing-field exception is built from the mask and the descriptor. There is no null fallback
     * here, unlike the optional fields of the upload payload.
     */
    public BridgeWindowLayoutChangedEventPayload(int seenFields, BridgeWindowSizeClass sizeClass, int widthDp, int heightDp, boolean isCompactHeight, FoldState foldState, boolean multiWindow) {
        // all six fields are required
        if (63 != (seenFields & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sizeClass = sizeClass;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.isCompactHeight = isCompactHeight;
        this.foldState = foldState;
        this.multiWindow = multiWindow;
    }

    /**
     * Direct constructor with no null checks; hashCode calls sizeClass.hashCode() and
     * foldState.hashCode(), so both must be non-null before hashing.
     */
    public BridgeWindowLayoutChangedEventPayload(BridgeWindowSizeClass sizeClass, int widthDp, int heightDp, boolean isCompactHeight, FoldState foldState, boolean multiWindow) {
        this.sizeClass = sizeClass;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.isCompactHeight = isCompactHeight;
        this.foldState = foldState;
        this.multiWindow = multiWindow;
    }

    /**
     * sizeClass and foldState are compared with ==, by reference, so equal values must be the same
     * instance; the ints and booleans compare by value.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeWindowLayoutChangedEventPayload)) {
            return false;
        }
        BridgeWindowLayoutChangedEventPayload other = (BridgeWindowLayoutChangedEventPayload) obj;
        return this.sizeClass == other.sizeClass && this.widthDp == other.widthDp && this.heightDp == other.heightDp && this.isCompactHeight == other.isCompactHeight && this.foldState == other.foldState && this.multiWindow == other.multiWindow;
    }

    public int hashCode() {
        // Expands to
        // ((((sizeClass*31+widthDp)*31+heightDp)*31+isCompactHeight)*31+foldState)*31+multiWindow,
        // using the Integer and Boolean hashes for the primitives and following the same field
        // order as equals.
        return Boolean.hashCode(this.multiWindow) + ((this.foldState.hashCode() + (((this.sizeClass.hashCode() * 31 + Integer.hashCode(this.widthDp)) * 31 + Integer.hashCode(this.heightDp)) * 31 + Boolean.hashCode(this.isCompactHeight)) * 31) * 31);
    }

    public String toString() {
        return "BridgeWindowLayoutChangedEventPayload(sizeClass=" + this.sizeClass + ", widthDp=" + this.widthDp + ", heightDp=" + this.heightDp + ", isCompactHeight=" + this.isCompactHeight + ", foldState=" + this.foldState + ", multiWindow=" + this.multiWindow + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The count 6 and the addElement order set the indices used by deserialize, serialize,
            // childSerializers and the lazySerializers slots, so these must change together. The
            // false flags mean no element is optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeWindowLayoutChangedEventPayload", INSTANCE, 6);
            serialDescriptor.addElement("sizeClass", false);
            serialDescriptor.addElement("widthDp", false);
            serialDescriptor.addElement("heightDp", false);
            serialDescriptor.addElement("isCompactHeight", false);
            serialDescriptor.addElement("foldState", false);
            serialDescriptor.addElement("multiWindow", false);
            descriptor = serialDescriptor;
        }

        /**
         * Reads elements until decodeElementIndex reports the end, so keys may arrive in any
         * order; presence is checked afterwards by the mask constructor.
         */
        @Override
        public final BridgeWindowLayoutChangedEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // Fetches the shared holders; getValue on slot 0 or 4 builds that serializer on its
            // first use.
            Lazy[] serializers = BridgeWindowLayoutChangedEventPayload.lazySerializers;
            int seenFields = 0;
            // The primitive locals start at 0 and false, but these defaults never escape: a
            // missing element leaves its bit unset and the constructor throws.
            int widthDp = 0;
            int heightDp = 0;
            boolean isCompactHeight = false;
            boolean multiWindow = false;
            BridgeWindowSizeClass sizeClass = null;
            FoldState foldState = null;
            boolean reading = true;
            while (reading) {
                // Returns -1 when the structure ends; an index beyond 5 raises
                // UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // The current sizeClass is passed as the previous value, and a repeated
                        // key's result replaces the local; the bit is already set.
                        sizeClass = (BridgeWindowSizeClass) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), sizeClass);
                        seenFields |= 1;
                        continue;
                    case 1:
                        // widthDp and heightDp are plain ints with no range check, so zero or
                        // negative values pass through.
                        widthDp = composite.decodeIntElement(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        heightDp = composite.decodeIntElement(descriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        isCompactHeight = composite.decodeBooleanElement(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        foldState = (FoldState) composite.decodeSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), foldState);
                        seenFields |= 16;
                        continue;
                    case 5:
                        multiWindow = composite.decodeBooleanElement(descriptor, 5);
                        seenFields |= 32;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure comes before construction, so the missing-field check runs only after
            // the whole input is consumed.
            composite.endStructure(descriptor);
            return new BridgeWindowLayoutChangedEventPayload(seenFields, sizeClass, widthDp, heightDp, isCompactHeight, foldState, multiWindow);
        }

        /**
         * Writes all six elements unconditionally, in index order; with no optional fields, no
         * shouldEncodeElementDefault check is made.
         */
        public final void serialize(Encoder encoder, BridgeWindowLayoutChangedEventPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Lazy[] serializers = BridgeWindowLayoutChangedEventPayload.lazySerializers;
            // Takes the serializer from the same slot deserialize uses, so both directions share
            // one format for sizeClass, and likewise slot 4 for foldState.
            composite.encodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), payload.sizeClass);
            composite.encodeIntElement(descriptor, 1, payload.widthDp);
            composite.encodeIntElement(descriptor, 2, payload.heightDp);
            composite.encodeBooleanElement(descriptor, 3, payload.isCompactHeight);
            composite.encodeSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), payload.foldState);
            composite.encodeBooleanElement(descriptor, 5, payload.multiWindow);
            composite.endStructure(descriptor);
        }

        /**
         * Untyped entry point; a value of any other type fails with ClassCastException at the
         * cast.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeWindowLayoutChangedEventPayload) value);
        }

        private $serializer() {}

        /**
         * Lists one serializer per element in descriptor order: slots 0 and 4 come from the lazy
         * holders, and the rest are the shared int and boolean singletons.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = BridgeWindowLayoutChangedEventPayload.lazySerializers;
            Object[] children = new KSerializer[6];
            children[0] = serializers[0].getValue();
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            children[1] = intSerializer;
            children[2] = intSerializer;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            children[3] = booleanSerializer;
            children[4] = serializers[4].getValue();
            children[5] = booleanSerializer;
            return (KSerializer[]) children;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Empty, since the payload has no type parameters.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the same INSTANCE as the static serializer().
         */
        public final KSerializer<BridgeWindowLayoutChangedEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

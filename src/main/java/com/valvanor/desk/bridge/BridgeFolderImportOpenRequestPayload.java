/*
 * Holds a required FolderImportMode, a hintExtensions list that defaults to an empty list, and
 * optional BridgeFolderImportLimits, together with its serializer. Encoding always writes mode. It
 * writes the list only when it is not EmptyList.INSTANCE, and limits only when they are non-null,
 * unless the format asks for defaults. Decoding accepts elements in any order and sets one bit per
 * element. The seen constructor then requires mode and fills in defaults for the two absent-able
 * fields. Mode and the list take their serializers from the lazily built static serializers array,
 * while limits delegate to BridgeFolderImportLimits' own serializer.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.UnknownFieldException;

import app.bridge2.EnumSerializerSupplier;
import app.bridge2.FolderImportMode;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class BridgeFolderImportOpenRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeFolderImportOpenRequestPayload> serializer() { return BridgeFolderImportOpenRequestPayload.$serializer.INSTANCE; }
    /**
     * Slots 0 and 1 hold the serializers for mode and hintExtensions, each built on first
     * getValue. Slot 2 is null because limits use BridgeFolderImportLimits.$serializer.INSTANCE
     * directly. PUBLICATION mode may run a supplier more than once under contention but keeps a
     * single result.
     */
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(28)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(29)), null};
    public final BridgeFolderImportLimits limits;
    public final FolderImportMode mode;
    /**
     * A raw List. Its element type is fixed only by the serializer in slot 1.
     */
    public final List hintExtensions;

    // Used by the serializer; each bit of seen marks a decoded field.
    public BridgeFolderImportOpenRequestPayload(int seen, FolderImportMode mode, List hintExtensions, BridgeFolderImportLimits limits) {
        // Only mode, bit 1, is required. Example: seen = 6 (list and limits but no mode) gives 6 &
        // 1 = 0 and throws. seen = 1 passes, leaving hintExtensions empty and limits null.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so control never reaches this line.
            throw null;
        }
        this.mode = mode;
        if ((seen & 2) == 0) {
            // A missing hintExtensions becomes the shared EmptyList.INSTANCE rather than null, so
            // hashCode can call it without a null check.
            this.hintExtensions = EmptyList.INSTANCE;
        } else {
            this.hintExtensions = hintExtensions;
        }
        if ((seen & 4) == 0) {
            // An absent limits element leaves the field null, the same value the encoder skips.
            this.limits = null;
        } else {
            this.limits = limits;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeFolderImportOpenRequestPayload)) {
            return false;
        }
        BridgeFolderImportOpenRequestPayload other = (BridgeFolderImportOpenRequestPayload) obj;
        // hintExtensions are compared through List.equals, so any empty list, not just
        // EmptyList.INSTANCE, equals a decoded default.
        return this.mode == other.mode && Intrinsics.areEqual(this.hintExtensions, other.hintExtensions) && Intrinsics.areEqual(this.limits, other.limits);
    }

    @Override
    public final int hashCode() {
        int hash = this.mode.hashCode();
        // Computed as ((mode * 31) + hintExtensions) * 31 + limits, with 0 for null limits. By the
        // List hashCode rule an empty list contributes 1, so every empty list hashes the same as
        // EmptyList.INSTANCE.
        int afterHintExtensions = (hash * 31) + this.hintExtensions.hashCode();
        BridgeFolderImportLimits limits = this.limits;
        return (afterHintExtensions * 31) + (limits == null ? 0 : limits.hashCode());
    }

    @Override
    public final String toString() {
        return "BridgeFolderImportOpenRequestPayload(mode=" + this.mode + ", hintExtensions=" + this.hintExtensions + ", limits=" + this.limits + ')';
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeFolderImportOpenRequestPayload", INSTANCE, 3);
            // mode is added with false and the other two with true. These match the required bit 1
            // and the defaults for bits 2 and 4 in the seen constructor.
            elements.addElement("mode", false);
            elements.addElement("hintExtensions", true);
            elements.addElement("limits", true);
            descriptor = elements;
        }

        private $serializer() {
        }

        @Override
        public final BridgeFolderImportOpenRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            Lazy[] lazySerializers = BridgeFolderImportOpenRequestPayload.serializers;
            FolderImportMode mode = null;
            List hintExtensions = null;
            int seen = 0;
            boolean reading = true;
            BridgeFolderImportLimits limits = null;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Mode is decoded with the serializer from slot 0, which is created on this
                    // first use if it does not exist yet.
                    mode = (FolderImportMode) composite.decodeSerializableElement(desc, 0, (KSerializer) lazySerializers[0].getValue(), mode);
                    seen |= 1;
                } else if (index == 1) {
                    // The list decoded so far is passed in as the previous value for the decoder
                    // to use.
                    hintExtensions = (List) composite.decodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), hintExtensions);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    // An explicit null for limits still sets bit 4, and the field stays null.
                    limits = (BridgeFolderImportLimits) composite.decodeNullableSerializableElement(desc, 2, BridgeFolderImportLimits.$serializer.INSTANCE, limits);
                    seen |= 4;
                }
            }
            composite.endStructure(desc);
            // Whether mode was present is checked in the constructor, after the structure has been
            // closed.
            return new BridgeFolderImportOpenRequestPayload(seen, mode, hintExtensions, limits);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportOpenRequestPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            Lazy[] lazySerializers = BridgeFolderImportOpenRequestPayload.serializers;
            // mode has no default, so it is written unconditionally.
            composite.encodeSerializableElement(desc, 0, (KSerializer) lazySerializers[0].getValue(), value.mode);
            // An empty hint list is left out unless the format encodes defaults. Decoding restores
            // EmptyList.INSTANCE, so the payload compares equal after a round trip.
            if (composite.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.hintExtensions, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), value.hintExtensions);
            }
            // Null limits are skipped unless defaults are forced. An omitted element decodes back
            // to null, keeping equals intact across a round trip.
            if (composite.shouldEncodeElementDefault(desc, 2) || value.limits != null) {
                composite.encodeNullableSerializableElement(desc, 2, BridgeFolderImportLimits.$serializer.INSTANCE, value.limits);
            }
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportOpenRequestPayload) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = BridgeFolderImportOpenRequestPayload.serializers;
            // Order matches the descriptor indexes 0 to 2. limits is wrapped as nullable because
            // it is decoded and encoded with the nullable element calls.
            return new KSerializer[]{(KSerializer) lazySerializers[0].getValue(), (KSerializer) lazySerializers[1].getValue(), BuiltinSerializersKt.getNullable(BridgeFolderImportLimits.$serializer.INSTANCE)};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeFolderImportOpenRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

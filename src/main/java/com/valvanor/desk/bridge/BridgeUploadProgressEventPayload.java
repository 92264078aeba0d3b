/*
 * Carries upload progress: byte counts held as strings, an acknowledged-chunk count, a phase of
 * type UploadProgressPhase and an optional, nullable retryCount. The nested $serializer maps these
 * to element indices 0 to 4. childSerializers, deserialize and serialize all reach the phase
 * serializer through the shared lazySerializers array, whose slot 3 is filled on first use.
 * Decoding tracks arrived elements in a bit mask, and the mask-taking constructor requires the
 * first four and sets retryCount to null when it is absent. Encoding skips a null retryCount
 * unless the format asks for defaults.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.SerializerProvider;
import app.bridge2.UploadProgressPhase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeUploadProgressEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeUploadProgressEventPayload> serializer() { return BridgeUploadProgressEventPayload.$serializer.INSTANCE; }
    /**
     * Indexed by element position: a slot holds a lazily created serializer for that element, or
     * null where none is needed.
     */
    public static final Lazy[] lazySerializers;
    public final int chunksAcked;
    public final UploadProgressPhase phase;
    public final Integer retryCount;
    public final String totalBytes;
    public final String uploadedBytes;

    public static final class Companion {
        public final KSerializer<BridgeUploadProgressEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Only the phase field (index 3) uses a lazily created serializer.
        lazySerializers = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(19)), null};
    }

    /**
     * Only the two byte strings are null-checked. phase and retryCount are stored as given,
     * and retryCount may be null.
     */
    public BridgeUploadProgressEventPayload(String uploadedBytes, String totalBytes, int chunksAcked, UploadProgressPhase phase, Integer retryCount) {
        Intrinsics.checkNotNullParameter(uploadedBytes, "uploadedBytes");
        Intrinsics.checkNotNullParameter(totalBytes, "totalBytes");
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
        this.chunksAcked = chunksAcked;
        this.phase = phase;
        this.retryCount = retryCount;
    }

    /**
     * Fields are compared in element order. phase is compared by reference, and retryCount goes
     * through Intrinsics.areEqual so two nulls count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeUploadProgressEventPayload)) {
            return false;
        }
        BridgeUploadProgressEventPayload payload = (BridgeUploadProgressEventPayload) other;
        String uploadedBytes = payload.uploadedBytes;
        if (!Intrinsics.areEqual(this.uploadedBytes, uploadedBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalBytes, payload.totalBytes)) {
            return false;
        }
        if (this.chunksAcked != payload.chunksAcked) {
            return false;
        }
        if (this.phase != payload.phase) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryCount, payload.retryCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in element order with multiplier 31, adding 0 for a null retryCount.
        // For example, uploadedBytes "1" (49), totalBytes "2" (50) and chunksAcked 3 give
        // ((49*31+50)*31+3)*31 = 1507902 before phase's hash is added.
        int totalHash = (this.uploadedBytes.hashCode() * 31 + this.totalBytes.hashCode()) * 31;
        int chunksHash = (totalHash + Integer.hashCode(this.chunksAcked)) * 31;
        int hash = (this.phase.hashCode() + chunksHash) * 31;
        Integer retryCount = this.retryCount;
        return hash + (retryCount == null ? 0 : retryCount.hashCode());
    }

    @Override
    public final String toString() {
        // Concatenation renders a null retryCount or phase as the text null.
        return "BridgeUploadProgressEventPayload(uploadedBytes=" + this.uploadedBytes + ", totalBytes=" + this.totalBytes + ", chunksAcked=" + this.chunksAcked + ", phase=" + this.phase + ", retryCount=" + this.retryCount + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = 
              new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUploadProgressEventPayload", 
              instance, 5);
            pluginGeneratedSerialDescriptor.addElement("uploadedBytes", false);
            pluginGeneratedSerialDescriptor.addElement("totalBytes", false);
            pluginGeneratedSerialDescriptor.addElement("chunksAcked", false);
            pluginGeneratedSerialDescriptor.addElement("phase", false);
            // retryCount is the only optional element, and the other four must be present when
            // decoding.
            pluginGeneratedSerialDescriptor.addElement("retryCount", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            Lazy[] lazySerializers = BridgeUploadProgressEventPayload.lazySerializers;
            // Reading slot 3 here also forces creation of the phase serializer. Element 4 uses a
            // nullable Int serializer because retryCount may be null.
            return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, (KSerializer) lazySerializers[3].getValue(), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BridgeUploadProgressEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = BridgeUploadProgressEventPayload.lazySerializers;
            String uploadedBytes = null;
            String totalBytes = null;
            UploadProgressPhase phase = null;
            Integer retryCount = null;
            int seen = 0;
            // chunksAcked starts at 0, but since it is required it is accepted only once bit 4 is
            // set.
            int chunksAcked = 0;
            boolean reading = true;
            while (reading) {
                // Elements are dispatched by index: 0 and 1 decode strings, 2 an int, 3 the phase
                // via the lazy serializer, and 4 a nullable Integer, setting bits 1, 2, 4, 8 or
                // 16. -1 ends the loop, and other indices throw UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    if (index == 4) {
                                        retryCount = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, retryCount);
                                        seen |= 16;
                                    } else {
                                        throw new UnknownFieldException(index);
                                    }
                                } else {
                                    phase = (UploadProgressPhase) input.decodeSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), phase);
                                    seen |= 8;
                                }
                            } else {
                                chunksAcked = input.decodeIntElement(serialDescriptor, 2);
                                seen |= 4;
                            }
                        } else {
                            totalBytes = input.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                        }
                    } else {
                        uploadedBytes = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // For example, input with uploadedBytes, totalBytes and chunksAcked but no phase gives
            // seen = 1|2|4 = 7, which fails the check against 15. Adding phase and retryCount
            // gives 31.
            return new BridgeUploadProgressEventPayload(seen, uploadedBytes, totalBytes, chunksAcked, phase, retryCount);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, BridgeUploadProgressEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.uploadedBytes);
            output.encodeStringElement(serialDescriptor, 1, value.totalBytes);
            output.encodeIntElement(serialDescriptor, 2, value.chunksAcked);
            // Phase is always written, through the same lazy serializer that decoding uses, so
            // both directions use one serializer for it.
            output.encodeSerializableElement(serialDescriptor, 3, (KSerializer) BridgeUploadProgressEventPayload.lazySerializers[3].getValue(), value.phase);
            // A null retryCount is omitted unless the format requests defaults. This matches the
            // null the constructor substitutes when bit 16 is missing.
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.retryCount != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, value.retryCount);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface. An object of any other type fails at the cast.
            serialize(encoder, (BridgeUploadProgressEventPayload) value);
        }
    }

    // Bits of seen mark the fields that were present in the decoded input.
    public BridgeUploadProgressEventPayload(int seen, String uploadedBytes, String totalBytes, int chunksAcked, UploadProgressPhase phase, Integer retryCount) {
        // 15 covers bits 1, 2, 4 and 8, the four required elements. Bit 16 is masked off, so
        // retryCount's presence does not affect the check. If any required bit is clear,
        // throwMissingFieldException throws with the descriptor's element names.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
        this.chunksAcked = chunksAcked;
        this.phase = phase;
        // An absent retryCount becomes null, while a present one keeps its decoded value, which
        // may itself be null.
        if ((seen & 16) == 0) {
            this.retryCount = null;
        } else {
            this.retryCount = retryCount;
        }
    }
}

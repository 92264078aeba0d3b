/*
 * Holds one JSON tree under the key "scope" and converts it to and from kotlinx.serialization
 * formats. Decoding runs through $serializer.deserialize. It loops over element indices, records
 * each key it reads in a bitmask, and passes that mask to the constructor. A missing "scope" makes
 * the constructor raise MissingFieldException. Encoding always writes scope as element 0 through
 * JsonElementSerializer. The static serializer(), Companion.serializer() and $serializer.INSTANCE
 * all return the same object.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeStorageWipeRequestPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeStorageWipeRequestPayload> serializer() { return BridgeStorageWipeRequestPayload.$serializer.INSTANCE; }
    /**
     * Any JsonElement is accepted here; a JSON null value arrives as JsonNull, not as a Java null.
     */
    public final JsonElement scope;

    /**
     * seen is a bitmask of the keys read, and bit 0 stands for scope. Any value with bit 0 clear
     * throws, for example seen = 0 from an empty object {}. The descriptor is passed so that the
     * exception can name the absent key.
     */
    public BridgeStorageWipeRequestPayload(int seen, JsonElement scope) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Never reached, because the call above always throws; it ends the branch for Java's
            // flow analysis, so the final field is assigned on only one path.
            throw null;
        }
        this.scope = scope;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BridgeStorageWipeRequestPayload)) {
            return false;
        }
        // Equality rests only on scope, so two payloads holding structurally equal JSON trees
        // compare equal.
        return Intrinsics.areEqual(this.scope, ((BridgeStorageWipeRequestPayload) object).scope);
    }

    @Override
    public final int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeStorageWipeRequestPayload(scope=" + this.scope + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE is declared before the static block, so it is already set when it is handed to
         * the descriptor below; placing it after the block would pass null.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeStorageWipeRequestPayload", INSTANCE, 1);
            // false marks scope as required, which matches the bit 0 check in the constructor.
            serialDesc.addElement("scope", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeStorageWipeRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // The structure opened here must be closed by endStructure with the same descriptor,
            // which happens after the loop.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            JsonElement scope = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 means no elements remain, 0 is scope, and any other index is rejected.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // Each occurrence of scope overwrites the variable and seen stays 1, so a
                    // repeated key leaves the last value read.
                    scope = (JsonElement) input.decodeSerializableElement(descriptor, 0, JsonElementSerializer.INSTANCE, scope);
                    seen = 1;
                }
            }
            input.endStructure(descriptor);
            // Required keys are checked in the constructor, not in the loop, so an absent scope
            // surfaces as a MissingFieldException from this call.
            return new BridgeStorageWipeRequestPayload(seen, scope);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeStorageWipeRequestPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // scope has no default, so it is written unconditionally.
            output.encodeSerializableElement(descriptor, 0, JsonElementSerializer.INSTANCE, payload.scope);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped interface method; an argument of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (BridgeStorageWipeRequestPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries must follow element index order, because the descriptor looks up each
            // element's descriptor by index in this array.
            return new KSerializer[]{JsonElementSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeStorageWipeRequestPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

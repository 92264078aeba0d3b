/*
 * Holds one stream event as three required strings, eventId, name and data, and converts it to and
 * from kotlinx.serialization formats. The nested $serializer decodes elements in any order, sets
 * one mask bit per element, and passes the mask to the four-argument constructor. That constructor
 * throws unless all three bits are set. Writing emits all three elements unconditionally, so the
 * encoded and decoded forms always carry the same fields.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class BridgeSseEventEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeSseEventEventPayload> serializer() { return BridgeSseEventEventPayload.$serializer.INSTANCE; }
    public final String eventId;
    public final String name;
    public final String data;
    /**
     * Direct constructor with no checks; hashCode dereferences all three fields, so each must be
     * non-null for hashing to work.
     */
    public BridgeSseEventEventPayload(String eventId, String name, String data) {
        this.eventId = eventId;
        this.name = name;
        this.data = data;
    }
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Three non-null String serializers in index order eventId, name, data; none are
            // nullable, so a JSON null is rejected by the string decoder.
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final BridgeSseEventEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String eventId = null;
            boolean reading = true;
            int mask = 0;
            String name = null;
            String data = null;
            // Indices 0, 1 and 2 set bits 1, 2 and 4; a repeated key overwrites the earlier value,
            // and any other index throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    eventId = input.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    name = input.decodeStringElement(descriptor, 1);
                    mask |= 2;
                } else if (index == 2) {
                    data = input.decodeStringElement(descriptor, 2);
                    mask |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The mask goes first in this constructor's parameter list, unlike the direct
            // constructor.
            return new BridgeSseEventEventPayload(mask, eventId, name, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * None of the elements is optional, so all three are written in index order with no
         * default checks.
         */
        public final void serialize(Encoder encoder, BridgeSseEventEventPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.eventId);
            output.encodeStringElement(descriptor, 1, value.name);
            output.encodeStringElement(descriptor, 2, value.data);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeSseEventEventPayload) value);
        }

        static {
            $stable = 8;
            // Three elements, each added with false, so every element is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeSseEventEventPayload", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("eventId", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("data", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * All three bits must be set: input with eventId and data but no name gives mask 5, and 5 & 7
     * is not 7, so a missing-field exception is thrown with the seen mask and the required mask 7.
     */
    public BridgeSseEventEventPayload(int mask, String eventId, String name, String data) {
        if ((mask & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, $serializer.INSTANCE.getDescriptor());
        }
        this.eventId = eventId;
        this.name = name;
        this.data = data;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeSseEventEventPayload)) {
            return false;
        }
        BridgeSseEventEventPayload bridgeSseEventEventPayload = (BridgeSseEventEventPayload) other;
        // Equal only when all three strings match, compared in field order.
        return Intrinsics.areEqual(this.eventId, bridgeSseEventEventPayload.eventId) && Intrinsics.areEqual(this.name, bridgeSseEventEventPayload.name) && Intrinsics.areEqual(this.data, bridgeSseEventEventPayload.data);
    }

    public final int hashCode() {
        // Expands to (eventId * 31 + name) * 31 + data, a standard base-31 combination of the
        // three hashes.
        return this.data.hashCode() + (this.eventId.hashCode() * 31 + this.name.hashCode()) * 31;
    }

    public final String toString() {
        return "BridgeSseEventEventPayload(eventId=" + this.eventId + ", name=" + this.name + ", data=" + this.data + ")";
    }

    public static final class Companion {
        public final KSerializer<BridgeSseEventEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

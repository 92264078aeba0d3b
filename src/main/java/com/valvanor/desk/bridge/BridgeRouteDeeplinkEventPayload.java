/*
 * Describes a deep-link event made of a route, an optional resourceId and a source, and converts
 * it to and from a kotlinx.serialization structure. The nested $serializer declares route and
 * source as required and resourceId as optional. Its serialize method may omit resourceId, and its
 * deserialize method records each field it meets in a bitmask. The mask-taking constructor
 * requires only the route and source bits and stores null for resourceId when its bit is absent,
 * so an omitted value reads back as null. The route and source serializers come from lazily built
 * entries of $childSerializers, while resourceId uses a nullable string serializer.
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.DeeplinkRoute;
import app.bridge2.DeeplinkSource;
import app.bridge2.SerializerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BridgeRouteDeeplinkEventPayload {
    public static final Companion Companion = new Companion();
    public static KSerializer<BridgeRouteDeeplinkEventPayload> serializer() { return BridgeRouteDeeplinkEventPayload.$serializer.INSTANCE; }
    public final DeeplinkRoute route;
    public final String resourceId;
    public final DeeplinkSource source;
    /**
     * Slot 0 serves route and slot 2 serves source, each built on its first getValue() in
     * PUBLICATION mode; slot 1 is null because resourceId's serializer is created inline.
     */
    public static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(14)), null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(15))};

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeRouteDeeplinkEventPayload", INSTANCE, 3);
            generatedDescriptor.addElement("route", false);
            // The true flag marks resourceId as optional, matching both the constructor's required
            // mask of 5, which leaves out bit 2, and the conditional write in serialize.
            generatedDescriptor.addElement("resourceId", true);
            generatedDescriptor.addElement("source", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = BridgeRouteDeeplinkEventPayload.$childSerializers;
            // getNullable wraps the string serializer so that element 1 accepts null values.
            return new KSerializer[]{(KSerializer) childSerializers[0].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) childSerializers[2].getValue()};
        }

        @Override
        public final BridgeRouteDeeplinkEventPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = BridgeRouteDeeplinkEventPayload.$childSerializers;
            DeeplinkRoute route = null;
            String resourceId = null;
            DeeplinkSource source = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    route = (DeeplinkRoute) input.decodeSerializableElement(serialDescriptor, 0, (KSerializer) childSerializers[0].getValue(), route);
                    seenMask |= 1;
                } else if (index == 1) {
                    // Uses the nullable decode path with the plain string serializer, so an
                    // explicit null stores null and still sets bit 2.
                    resourceId = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, resourceId);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    source = (DeeplinkSource) input.decodeSerializableElement(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), source);
                    seenMask |= 4;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input with only route and source ends with a mask of 1|4 = 5.
            return new BridgeRouteDeeplinkEventPayload(seenMask, route, resourceId, source);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeRouteDeeplinkEventPayload payload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(payload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = BridgeRouteDeeplinkEventPayload.$childSerializers;
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) childSerializers[0].getValue(), payload.route);
            // resourceId is optional: written when defaults are encoded or when it is set
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || payload.resourceId != null) {
                // When this write is skipped, the decoder later sees no index 1, so the mask lacks
                // bit 2 and the constructor sets resourceId to null.
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, payload.resourceId);
            }
            output.encodeSerializableElement(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), payload.source);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeRouteDeeplinkEventPayload) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<BridgeRouteDeeplinkEventPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeRouteDeeplinkEventPayload(int seenMask, DeeplinkRoute route, String resourceId, DeeplinkSource source) {
        // Continuing the example, 5 & 5 = 5 passes, whereas a mask of 3 (route and resourceId)
        // gives 1, so the exception reports source as missing.
        if (5 != (seenMask & 5)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 5, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line only ends the path without assigning
            // the final fields.
            throw null;
        }
        this.route = route;
        // With a mask of 5, bit 2 is clear, so resourceId becomes null rather than whatever value
        // was passed in.
        if ((seenMask & 2) == 0) {
            this.resourceId = null;
        } else {
            this.resourceId = resourceId;
        }
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeRouteDeeplinkEventPayload)) {
            return false;
        }
        BridgeRouteDeeplinkEventPayload other = (BridgeRouteDeeplinkEventPayload) obj;
        // route and source are compared by reference; resourceId is compared with Intrinsics.areEqual.
        return this.route == other.route && Intrinsics.areEqual(this.resourceId, other.resourceId) && this.source == other.source;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on route and source directly, so both must be non-null, while a null
        // resourceId contributes 0. With resourceId null the result is route hash * 961 + source
        // hash.
        int routeHash = this.route.hashCode() * 31;
        String resourceId = this.resourceId;
        return this.source.hashCode() + ((routeHash + (resourceId == null ? 0 : resourceId.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        DeeplinkRoute route = this.route;
        String resourceId = this.resourceId;
        DeeplinkSource source = this.source;
        // Appends the fields in descriptor order, and a null resourceId prints as "null".
        StringBuilder sb = new StringBuilder("BridgeRouteDeeplinkEventPayload(route=");
        sb.append(route);
        sb.append(", resourceId=");
        sb.append(resourceId);
        sb.append(", source=");
        sb.append(source);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Direct constructor with no mask check; only source is checked for null, so route and
     * resourceId are stored exactly as given.
     */
    public BridgeRouteDeeplinkEventPayload(DeeplinkRoute route, String resourceId, DeeplinkSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.route = route;
        this.resourceId = resourceId;
        this.source = source;
    }
}

package com.valvanor.desk.bridge;

import F4.j_2;

import app.bridge2.DeeplinkRoute;
import app.bridge2.DeeplinkSource;
import app.bridge2.SerializerProvider;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import Z4.e_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Deeplink event payload. route and source are required; resourceId may be absent or null.
 */
public final class BridgeRouteDeeplinkEventPayload {
    public static final Companion Companion = new Companion();
    public final DeeplinkRoute route;
    public final String resourceId;
    public final DeeplinkSource source;
    /**
     * Entries 0 and 2 serve route and source. Index 1 is handled inline, so its slot is null.
     */
    public static final r4.g_2[] $childSerializers = {r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(14)), null, r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(15))};

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeRouteDeeplinkEventPayload", INSTANCE, 3);
            generatedDescriptor.m("route", false);
            // true marks resourceId as the one element allowed to be missing. The constructor sets
            // it to null when bit 1 is unset.
            generatedDescriptor.m("resourceId", true);
            generatedDescriptor.m("source", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            r4.g_2[] childSerializers = BridgeRouteDeeplinkEventPayload.$childSerializers;
            return new KSerializer[]{(KSerializer) childSerializers[0].getValue(), V2.b_2.L(c0_2.a), (KSerializer) childSerializers[2].getValue()};
        }

        @Override
        public final BridgeRouteDeeplinkEventPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            r4.g_2[] childSerializers = BridgeRouteDeeplinkEventPayload.$childSerializers;
            DeeplinkRoute deeplinkRoute = null;
            String str = null;
            DeeplinkSource deeplinkSource = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = compositeDecoder.p(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    deeplinkRoute = (DeeplinkRoute) compositeDecoder.v(serialDescriptor, 0, (KSerializer) childSerializers[0].getValue(), deeplinkRoute);
                    seenMask |= 1;
                } else if (index == 1) {
                    str = (String) compositeDecoder.s(serialDescriptor, 1, c0_2.a, str);
                    seenMask |= 2;
                } else {
                    if (index != 2) {
                        throw new e_2(index);
                    }
                    deeplinkSource = (DeeplinkSource) compositeDecoder.v(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), deeplinkSource);
                    seenMask |= 4;
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeRouteDeeplinkEventPayload(seenMask, deeplinkRoute, str, deeplinkSource);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeRouteDeeplinkEventPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            r4.g_2[] childSerializers = BridgeRouteDeeplinkEventPayload.$childSerializers;
            compositeEncoder.i(serialDescriptor, 0, (KSerializer) childSerializers[0].getValue(), payload.route);
            // resourceId is optional: written when defaults are encoded or when it is set
            if (compositeEncoder.z(serialDescriptor) || payload.resourceId != null) {
                compositeEncoder.D(serialDescriptor, 1, c0_2.a, payload.resourceId);
            }
            compositeEncoder.i(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), payload.source);
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeRouteDeeplinkEventPayload) obj);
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

    // Used by the generated serializer; seenMask has one bit per decoded field.
    public BridgeRouteDeeplinkEventPayload(int seenMask, DeeplinkRoute deeplinkRoute, String str, DeeplinkSource deeplinkSource) {
        // 5 is bits 0 and 2, for route and source; bit 1 (resourceId) is left out of the check.
        // For example, a payload with only route and source gives seenMask 5, which passes, and
        // resourceId becomes null.
        if (5 != (seenMask & 5)) {
            P_2.f(seenMask, 5, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.route = deeplinkRoute;
        // An absent resourceId and one decoded as null both end up as null here.
        if ((seenMask & 2) == 0) {
            this.resourceId = null;
        } else {
            this.resourceId = str;
        }
        this.source = deeplinkSource;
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
        // route and source are compared by reference; resourceId is compared with j_2.a.
        return this.route == other.route && j_2.a(this.resourceId, other.resourceId) && this.source == other.source;
    }

    @Override
    public final int hashCode() {
        // A null resourceId contributes 0, so hashing never dereferences it. route and source are
        // dereferenced and must be non-null.
        int routeHash = this.route.hashCode() * 31;
        String str = this.resourceId;
        return this.source.hashCode() + ((routeHash + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        DeeplinkRoute deeplinkRoute = this.route;
        String str = this.resourceId;
        DeeplinkSource deeplinkSource = this.source;
        StringBuilder sb = new StringBuilder("BridgeRouteDeeplinkEventPayload(route=");
        sb.append(deeplinkRoute);
        sb.append(", resourceId=");
        sb.append(str);
        sb.append(", source=");
        sb.append(deeplinkSource);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Builds an event directly. A null resourceId passed here is later left out by serialize
     * unless defaults are encoded.
     */
    public BridgeRouteDeeplinkEventPayload(DeeplinkRoute deeplinkRoute, String str, DeeplinkSource deeplinkSource) {
        j_2.e("source", deeplinkSource);
        this.route = deeplinkRoute;
        this.resourceId = str;
        this.source = deeplinkSource;
    }
}

package com.valvanor.desk.auth;

import F4.j_2;

import Z4.e_2;

import serial.codec.b_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import r4.c_2;

/**
 * Device registration result. Only deviceId (element 0) must be present when decoded. registeredAt
 * and registrationKey stay null when absent.
 */
public final class RegisterDeviceResponseDTO {
    public static final Companion Companion = new Companion();
    public final String deviceId;
    public final String registeredAt;
    public final String registrationKey;

    // Bit n of seen is set when element n was present in the decoded input.
    public RegisterDeviceResponseDTO(int seen, String deviceId, String registeredAt, String registrationKey) {
        super();
        // Mask 1 checks bit 0 alone, so seen 6 (binary 110) fails even though both optional
        // elements were read.
        if ((seen & 1) != 1) {
            P_2.f(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throw null raises NullPointerException if the call above returns, so an instance
            // never exists without deviceId.
            throw null;
        }
        this.deviceId = deviceId;
        // Absence wins over the argument: a missing element always yields null here.
        if ((seen & 2) == 0) {
            registeredAt = null;
        }
        this.registeredAt = registeredAt;
        if ((seen & 4) == 0) {
            registrationKey = null;
        }
        this.registrationKey = registrationKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterDeviceResponseDTO)) {
            return false;
        }
        RegisterDeviceResponseDTO registerDeviceResponseDTO = (RegisterDeviceResponseDTO) other;
        if (!j_2.a(this.deviceId, registerDeviceResponseDTO.deviceId)) {
            return false;
        }
        if (!j_2.a(this.registeredAt, registerDeviceResponseDTO.registeredAt)) {
            return false;
        }
        if (!j_2.a(this.registrationKey, registerDeviceResponseDTO.registrationKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0 before the next multiply by 31. With deviceId "a" (hash 97) and both
        // others null, the result is 97 * 31 * 31 = 93217.
        int deviceIdHash = this.deviceId.hashCode() * 31;
        String registered = this.registeredAt;
        int registeredHash = (deviceIdHash + (registered == null ? 0 : registered.hashCode())) * 31;
        String key = this.registrationKey;
        return registeredHash + (key != null ? key.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RegisterDeviceResponseDTO(deviceId=");
        builder.append(this.deviceId);
        builder.append(", registeredAt=");
        builder.append(this.registeredAt);
        builder.append(", registrationKey=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(builder, this.registrationKey, ")");
    }

    @c_2
    public static final class $serializer implements z_2 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The three m calls below fix indices 0, 1 and 2. The seen bits 1, 2 and 4 and the
            // indices used in deserialize and serialize must stay in this order.
            int elementCount = 3;
            S_2 pluginDescriptor = new S_2("com.valvanor.desk.auth.RegisterDeviceResponseDTO", $serializer, elementCount);
            pluginDescriptor.m("deviceId", false);
            // true marks exactly the elements the constructor allows to be absent.
            pluginDescriptor.m("registeredAt", true);
            pluginDescriptor.m("registrationKey", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final RegisterDeviceResponseDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.a_2 input = decoder.a(descriptor);
            String deviceId = null;
            boolean reading = true;
            int seen = 0;
            String registeredAt = null;
            String registrationKey = null;
            while (reading) {
                int index = input.p(descriptor);
                // -1 ends the loop. Indices other than 0 to 2 throw e_2 with that index, and
                // input.b is then never reached.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    deviceId = input.l(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // The earlier value is handed back in. It is null unless index 1 occurred
                    // before in the same input.
                    registeredAt = (String) input.s(descriptor, 1, c0_2.a, registeredAt);
                    seen |= 2;
                } else if (index == 2) {
                    registrationKey = (String) input.s(descriptor, 2, c0_2.a, registrationKey);
                    seen |= 4;
                } else {
                    throw new e_2(index);
                }
            }
            input.b(descriptor);
            return new RegisterDeviceResponseDTO(seen, deviceId, registeredAt, registrationKey);
        }

        public final void serialize(Encoder encoder, RegisterDeviceResponseDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            b_2 output = encoder.a(descriptor);
            output.C(descriptor, 0, value.deviceId);
            boolean encodeRegisteredAt = output.z(descriptor);
            String registeredAt = value.registeredAt;
            // A null is written only when the z check asks for it. Otherwise the element is
            // omitted, which decodes back to null because bit 1 stays clear.
            if (encodeRegisteredAt || registeredAt != null) {
                output.D(descriptor, 1, c0_2.a, registeredAt);
            }
            boolean encodeRegistrationKey = output.z(descriptor);
            String registrationKey = value.registrationKey;
            if (encodeRegistrationKey || registrationKey != null) {
                output.D(descriptor, 2, c0_2.a, registrationKey);
            }
            output.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge. A value of any other type fails with ClassCastException.
            serialize(encoder, (RegisterDeviceResponseDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, V2.b_2.L(stringSerializer), V2.b_2.L(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

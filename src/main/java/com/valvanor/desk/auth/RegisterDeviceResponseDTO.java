/*
 * Holds the reply to a device registration, made up of a required deviceId plus an optional
 * registeredAt and an optional registrationKey, as an immutable value. The nested $serializer
 * singleton turns it to and from any kotlinx.serialization format. deserialize collects elements
 * into local variables and a bit mask in any order, and the constructor then checks that the
 * deviceId bit is set and sets to null any optional whose bit is clear. serialize always writes
 * deviceId, and writes each optional only when it is non-null or the encoder asks for defaults.
 * equals, hashCode and toString compare, hash and print all three fields.
 */
package com.valvanor.desk.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class RegisterDeviceResponseDTO {
    /**
     * Its serializer() returns the same singleton as the static serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * This is the only required element, and hashCode dereferences it without a null check.
     */
    public final String deviceId;
    /**
     * Like registrationKey, it is nullable and stays null when its element is missing or decoded
     * as null. The string is stored as received, with no parsing.
     */
    public final String registeredAt;
    public final String registrationKey;

    // Bit n of seen is set when element n was present in the decoded input.
    public RegisterDeviceResponseDTO(int seen, String deviceId, String registeredAt, String registrationKey) {
        super();
        // Only bit 0 is required. For example, input with registeredAt and registrationKey but no
        // deviceId gives seen = 6, and 6 & 1 = 0, so the missing-field exception is thrown.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Makes Java see that this path ends, so the final fields need no assignment here.
            throw null;
        }
        this.deviceId = deviceId;
        // Forces an unseen optional to null even if a non-null argument was passed. Bit 4 below
        // does the same for registrationKey.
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
        // areEqual treats two nulls as equal and otherwise calls equals, so fields that are absent
        // on both sides match.
        if (!Intrinsics.areEqual(this.deviceId, registerDeviceResponseDTO.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registeredAt, registerDeviceResponseDTO.registeredAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registrationKey, registerDeviceResponseDTO.registrationKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes deviceId.hashCode() * 31 * 31 when both optionals are null, with each non-null
        // optional adding its own hash before the next multiply by 31.
        int deviceIdHash = this.deviceId.hashCode() * 31;
        String registered = this.registeredAt;
        int registeredHash = (deviceIdHash + (registered == null ? 0 : registered.hashCode())) * 31;
        String key = this.registrationKey;
        return registeredHash + (key != null ? key.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces RegisterDeviceResponseDTO(deviceId=..., registeredAt=..., registrationKey=...),
        // with any null field printed as null.
        StringBuilder builder = new StringBuilder("RegisterDeviceResponseDTO(deviceId=");
        builder.append(this.deviceId);
        builder.append(", registeredAt=");
        builder.append(this.registeredAt);
        builder.append(", registrationKey=");
        return builder.append(this.registrationKey).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE exists before the descriptor is built because the descriptor constructor
            // takes it as an argument.
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The three addElement calls below fix indices 0, 1 and 2. The seen bits 1, 2 and 4 and the
            // indices used in deserialize and serialize must stay in this order.
            int elementCount = 3;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.RegisterDeviceResponseDTO", $serializer, elementCount);
            // The false here makes deviceId required, and the two true flags mark the other
            // elements optional, which agrees with the constructor's mask of 1.
            pluginDescriptor.addElement("deviceId", false);
            pluginDescriptor.addElement("registeredAt", true);
            pluginDescriptor.addElement("registrationKey", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public final RegisterDeviceResponseDTO deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String deviceId = null;
            boolean reading = true;
            // seen ends as the OR of 1 << n over every decoded index n, so a full record gives 7.
            int seen = 0;
            String registeredAt = null;
            String registrationKey = null;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                // -1 ends the loop. Indices other than 0 to 2 throw UnknownFieldException with that index,
                // and endStructure is then never reached.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // A repeated index overwrites the earlier value, and its bit stays set.
                    deviceId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // The nullable string path accepts an explicit null in the input and still
                    // records bit 2.
                    registeredAt = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, registeredAt);
                    seen |= 2;
                } else if (index == 2) {
                    registrationKey = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, registrationKey);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // For example, seen = 1 builds a response with a deviceId and two null optionals,
            // while seen = 0 throws in the constructor.
            return new RegisterDeviceResponseDTO(seen, deviceId, registeredAt, registrationKey);
        }

        public final void serialize(Encoder encoder, RegisterDeviceResponseDTO value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // deviceId is written unconditionally through the non-nullable string path.
            output.encodeStringElement(descriptor, 0, value.deviceId);
            boolean encodeRegisteredAt = output.shouldEncodeElementDefault(descriptor, 1);
            String registeredAt = value.registeredAt;
            // A null is written only when shouldEncodeElementDefault asks for it. Otherwise the element is
            // omitted, which decodes back to null because bit 1 stays clear.
            if (encodeRegisteredAt || registeredAt != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, registeredAt);
            }
            boolean encodeRegistrationKey = output.shouldEncodeElementDefault(descriptor, 2);
            String registrationKey = value.registrationKey;
            // registrationKey follows the same rule as registeredAt: it is skipped when null
            // unless the encoder requests defaults.
            if (encodeRegistrationKey || registrationKey != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, registrationKey);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts and delegates to the typed overload, so a value of another type throws
            // ClassCastException.
            serialize(encoder, (RegisterDeviceResponseDTO) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow element order, with only the two optional elements wrapped by
            // getNullable.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so this returns the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    /**
     * Static entry point that returns the same singleton as Companion.serializer().
     */
    public static KSerializer<RegisterDeviceResponseDTO> serializer() { return RegisterDeviceResponseDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<RegisterDeviceResponseDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

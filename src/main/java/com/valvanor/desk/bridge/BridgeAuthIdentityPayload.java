/*
 * Carries the userId, orgId, username, optional displayName and role values, and converts them to
 * and from kotlinx.serialization formats. Decoding goes through $serializer.deserialize. It reads
 * elements in whatever order the decoder yields them, sets one bit in seenMask per field seen, and
 * passes everything to the mask-checking constructor. Encoding writes the elements in descriptor
 * order. The descriptor, childSerializers, deserialize, serialize and the shared serializers array
 * all use the same fixed indices 0 to 4, so a field added or moved must change all of them
 * together.
 */
package com.valvanor.desk.bridge;

import app.bridge2.AuthIdentityRole;
import app.bridge2.EnumSerializerSupplier;

import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class BridgeAuthIdentityPayload {
    public static final Companion Companion = new Companion();
    /**
     * One slot per field in descriptor order. Only role, at index 4, needs a lazily resolved
     * serializer; the string fields use StringSerializer.INSTANCE directly.
     */
    public static final kotlin.Lazy[] serializers = {null, null, null, null, kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(11))};
    public final String displayName;
    public final AuthIdentityRole role;
    public final String orgId;
    public final String userId;
    public final String username;

    // Used by the serializer; seenMask has one bit per decoded field.
    public BridgeAuthIdentityPayload(int seenMask, String userId, String orgId, String username, String displayName, AuthIdentityRole role) {
        // 23 is 1|2|4|16, the bits for userId, orgId, username and role; bit 8 (displayName) is
        // left out because that field is optional. For example, a mask of 15 (role never seen)
        // gives 15 & 23 = 7, which is not 23, so a MissingFieldException is raised that names the
        // absent fields from the descriptor.
        if (23 != (seenMask & 23)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 23, $serializer.INSTANCE.getDescriptor());
            // Ends the branch for Java's definite-assignment check on the final fields; it is
            // reached only if the call above returns.
            throw null;
        }
        this.userId = userId;
        this.orgId = orgId;
        this.username = username;
        // An absent displayName becomes null, the same value an explicit null on the wire
        // produces.
        if ((seenMask & 8) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
        this.role = role;
    }

    /**
     * Entry point for building a value in code; displayName may be null and is stored as given.
     */
    public BridgeAuthIdentityPayload(String userId, String orgId, String username, String displayName, AuthIdentityRole role) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(username, "username");
        this.userId = userId;
        this.orgId = orgId;
        this.username = username;
        this.displayName = displayName;
        this.role = role;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeAuthIdentityPayload)) {
            return false;
        }
        BridgeAuthIdentityPayload bridgeAuthIdentityPayload = (BridgeAuthIdentityPayload) obj;
        if (!Intrinsics.areEqual(this.userId, bridgeAuthIdentityPayload.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgId, bridgeAuthIdentityPayload.orgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, bridgeAuthIdentityPayload.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, bridgeAuthIdentityPayload.displayName)) {
            return false;
        }
        if (this.role != bridgeAuthIdentityPayload.role) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the multiplier 31, and a null displayName
        // counts as 0. With all hashes 1 and a null name: combined = ((1*31+1)*31+1)*31 = 30783,
        // result = 1 + 30783*31 = 954274.
        int combined = ((this.userId.hashCode() * 31 + this.orgId.hashCode()) * 31 + this.username.hashCode()) * 31;
        String name = this.displayName;
        return this.role.hashCode() + ((combined + (name == null ? 0 : name.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "BridgeAuthIdentityPayload(userId=" + this.userId + ", orgId=" + this.orgId + ", username=" + this.username + ", displayName=" + this.displayName + ", role=" + this.role + ")";
    }

    /**
     * Stateless singleton; the descriptor is built once, when the class is initialized, and shared
     * by every call.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The order of addElement calls fixes the element indices used everywhere below. The
            // boolean marks an element as optional, and only displayName is optional.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeAuthIdentityPayload", INSTANCE, 5);
            generatedDescriptor.addElement("userId", false);
            generatedDescriptor.addElement("orgId", false);
            generatedDescriptor.addElement("username", false);
            generatedDescriptor.addElement("displayName", true);
            generatedDescriptor.addElement("role", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            kotlin.Lazy[] lazySerializers = BridgeAuthIdentityPayload.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The array must match the descriptor order; displayName is wrapped as nullable, and
            // role uses the serializer resolved from slot 4.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), (KSerializer) lazySerializers[4].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final BridgeAuthIdentityPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            kotlin.Lazy[] lazySerializers = BridgeAuthIdentityPayload.serializers;
            String userId = null;
            String orgId = null;
            String username = null;
            String displayName = null;
            AuthIdentityRole role = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                // A return of -1 means the structure has no more elements; any index above 4 is
                // rejected as an unknown field.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    userId = input.decodeStringElement(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    orgId = input.decodeStringElement(desc, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    username = input.decodeStringElement(desc, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    // The value decoded so far is passed as the old value; it stays null unless
                    // the element appears twice.
                    displayName = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, displayName);
                    seenMask |= 8;
                } else if (index == 4) {
                    role = (AuthIdentityRole) input.decodeSerializableElement(desc, 4, (KSerializer) lazySerializers[4].getValue(), role);
                    seenMask |= 16;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The required-field check happens in the constructor, after the whole structure has
            // been read.
            return new BridgeAuthIdentityPayload(seenMask, userId, orgId, username, displayName, role);
        }

        public final void serialize(Encoder encoder, BridgeAuthIdentityPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.userId);
            output.encodeStringElement(desc, 1, value.orgId);
            output.encodeStringElement(desc, 2, value.username);
            // A null displayName is omitted unless the format asks for defaults; when decoded, bit
            // 8 then stays unset and the field is restored as null.
            if (output.shouldEncodeElementDefault(desc, 3) || value.displayName != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.displayName);
            }
            // role is required, so it is written every time.
            output.encodeSerializableElement(desc, 4, (KSerializer) BridgeAuthIdentityPayload.serializers[4].getValue(), value.role);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // The untyped entry point the serialization framework calls; it casts and delegates to
            // the typed overload.
            serialize(encoder, (BridgeAuthIdentityPayload) o);
        }
    }

    /**
     * Returns the same singleton as Companion.serializer().
     */
    public static KSerializer<BridgeAuthIdentityPayload> serializer() { return BridgeAuthIdentityPayload.$serializer.INSTANCE; }

    public static final class Companion {
        public final KSerializer<BridgeAuthIdentityPayload> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds a user identity of user id, org id, username, optional display name and role, and converts
 * it to and from kotlinx.serialization formats and to a bridge payload. The nested serializer
 * reads elements in whatever order the decoder reports them, setting one bit per element in a
 * mask, and hands that mask to the constructor, which rejects the value unless all four required
 * fields were seen. Encoding writes the fields in descriptor order and may skip a null display
 * name. toBridgePayload accepts only two exact role strings.
 */
package com.valvanor.desk.auth;

import app.bridge2.AuthIdentityRole;

import com.valvanor.desk.bridge.BridgeAuthIdentityPayload;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class IdentityDTO {
    /**
     * Gives Kotlin-style callers Companion.serializer(), which returns the same singleton as the
     * static serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * Nullable and the only optional element; it defaults to null when absent from the input.
     */
    public final String displayName;

    public final String orgId;

    public final String role;
    public final String username;
    public final String userId;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // Element order here fixes both the index the decoder reports and the bit in the seen
            // mask: userId 1, orgId 2, username 4, displayName 8, role 16. The true flag marks
            // displayName as optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.valvanor.desk.auth.IdentityDTO", $serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("userId", false);
            pluginGeneratedSerialDescriptor.addElement("orgId", false);
            pluginGeneratedSerialDescriptor.addElement("username", false);
            pluginGeneratedSerialDescriptor.addElement("displayName", true);
            pluginGeneratedSerialDescriptor.addElement("role", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Same order as the descriptor; only index 3 gets a nullable string serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final IdentityDTO deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String role = null;
            boolean decoding = true;
            String userId = null;
            String displayName = null;
            String username = null;
            String orgId = null;
            int seen = 0;
            // Loops until decodeElementIndex returns -1; elements may come in any order, and a
            // repeated one overwrites the earlier value while its bit stays set.
            while (decoding) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        userId = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        orgId = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        username = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                    } else if (index == 3) {
                        // Decodes a string or an explicit null; the bit is set either way, marking
                        // the field as present.
                        displayName = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, displayName);
                        seen |= 8;
                    } else {
                        if (index != 4) {
                            // Any index outside 0 to 4 fails the whole decode.
                            throw new UnknownFieldException(index);
                        }
                        role = input.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(serialDescriptor);
            // Missing required fields are detected by the constructor, not here.
            return new IdentityDTO(seen, userId, orgId, username, displayName, role);
        }

        public final void serialize(Encoder encoder, IdentityDTO value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.userId);
            output.encodeStringElement(serialDescriptor, 1, value.orgId);
            output.encodeStringElement(serialDescriptor, 2, value.username);
            // A null displayName is written only when the encoder asks for default values; a
            // non-null one is always written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.displayName != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.displayName);
            }
            output.encodeStringElement(serialDescriptor, 4, value.role);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IdentityDTO) value);
        }
    }

    /**
     * Required mask 23 is 1+2+4+16, every field but displayName. For example, input lacking role
     * gives seen = 15, and 15 & 23 = 7, so the missing-field exception is thrown.
     */
    public IdentityDTO(int seen, String userId, String orgId, String username, String displayName, String role) {
        if (23 != (seen & 23)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 23, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userId = userId;
        this.orgId = orgId;
        this.username = username;
        // An absent displayName defaults to null; a present one keeps its decoded value, which may
        // itself be null.
        if ((seen & 8) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
        this.role = role;
    }

    public static KSerializer<IdentityDTO> serializer() { return IdentityDTO.$serializer.INSTANCE; }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<IdentityDTO> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Compares all five fields; areEqual treats two nulls as equal, which matters only for
        // displayName.
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentityDTO)) {
            return false;
        }
        IdentityDTO identityDTO = (IdentityDTO) other;
        String otherUserId = identityDTO.userId;

        if (!Intrinsics.areEqual(this.userId, otherUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgId, identityDTO.orgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, identityDTO.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, identityDTO.displayName)) {
            return false;
        }
        return Intrinsics.areEqual(this.role, identityDTO.role);
    }

    /**
     * Maps the role by exact, case-sensitive match; any other value, such as "admin", yields null
     * instead of a payload, so callers must handle null.
     */
    public final BridgeAuthIdentityPayload toBridgePayload() {
        AuthIdentityRole authIdentityRole;
        String role = this.role;
        if (Intrinsics.areEqual(role, "ADMIN")) {
            authIdentityRole = AuthIdentityRole.ADMIN;
        } else {
            if (!Intrinsics.areEqual(role, "USER")) {
                return null;
            }
            authIdentityRole = AuthIdentityRole.USER;
        }
        return new BridgeAuthIdentityPayload(this.userId, this.orgId, this.username, this.displayName, authIdentityRole);
    }

    @Override
    public final int hashCode() {
        // Folds fields with factor 31: ((userId*31 + orgId)*31 + username)*31 + displayName, times
        // 31, plus role; a null displayName counts as 0, consistent with equals.
        String displayName = this.displayName;
        return this.role.hashCode() + (((this.userId.hashCode() * 31 + this.orgId.hashCode()) * 31 + this.username.hashCode()) * 31 + (displayName == null ? 0 : displayName.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field, with a null displayName shown as null.
        StringBuilder sb = new StringBuilder("IdentityDTO(userId=");
        sb.append(this.userId);
        sb.append(", orgId=");
        sb.append(this.orgId);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", role=");
        return sb.append(this.role).append(")").toString();
    }
}

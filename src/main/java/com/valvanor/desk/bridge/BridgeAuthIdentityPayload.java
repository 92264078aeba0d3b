package com.valvanor.desk.bridge;

import app.bridge2.AuthIdentityRole;
import app.bridge2.EnumSerializerSupplier;

import util.StringFormat;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Immutable identity record; userId, orgId, username and role are required when decoding, while
 * displayName may be absent or null.
 */
public final class BridgeAuthIdentityPayload {
    public static final Companion Companion = new Companion();
    /**
     * One slot per field in descriptor order. Only role, at index 4, needs a lazily resolved
     * serializer; the string fields use c0_2.a directly.
     */
    public static final r4.g_2[] serializers = {null, null, null, null, r4.a_2.c(r4.h.PUBLICATION, new EnumSerializerSupplier(11))};
    public final String displayName;
    public final AuthIdentityRole role;
    public final String orgId;
    public final String userId;
    public final String username;

    // Used by the serializer; seenMask has one bit per decoded field.
    public BridgeAuthIdentityPayload(int seenMask, String userId, String orgId, String username, String displayName, AuthIdentityRole role) {
        // 23 is 1 + 2 + 4 + 16, so userId, orgId, username and role must all have been decoded.
        // Bit 8, displayName, is optional. A mask of 15 lacks role, and construction does not
        // complete.
        if (23 != (seenMask & 23)) {
            P_2.f(seenMask, 23, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userId = userId;
        this.orgId = orgId;
        this.username = username;
        // A displayName that was never decoded becomes null, whatever value was passed in.
        if ((seenMask & 8) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
        this.role = role;
    }

    /**
     * Direct construction: no seen mask is taken or checked here.
     */
    public BridgeAuthIdentityPayload(String userId, String orgId, String username, String displayName, AuthIdentityRole role) {
        j_2.e("userId", userId);
        j_2.e("orgId", orgId);
        j_2.e("username", username);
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
        if (!j_2.a(this.userId, bridgeAuthIdentityPayload.userId)) {
            return false;
        }
        if (!j_2.a(this.orgId, bridgeAuthIdentityPayload.orgId)) {
            return false;
        }
        if (!j_2.a(this.username, bridgeAuthIdentityPayload.username)) {
            return false;
        }
        if (!j_2.a(this.displayName, bridgeAuthIdentityPayload.displayName)) {
            return false;
        }
        if (this.role != bridgeAuthIdentityPayload.role) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order that equals compares them. A null displayName
        // contributes 0.
        int combined = StringFormat.d(StringFormat.d(this.userId.hashCode() * 31, this.orgId, 31), this.username, 31);
        String name = this.displayName;
        return this.role.hashCode() + ((combined + (name == null ? 0 : name.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "BridgeAuthIdentityPayload(userId=" + this.userId + ", orgId=" + this.orgId + ", username=" + this.username + ", displayName=" + this.displayName + ", role=" + this.role + ")";
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The order of these calls fixes the indexes used by deserialize, serialize and
            // childSerializers, so reordering must change all three. Only displayName is marked
            // optional.
            S_2 generatedDescriptor = new S_2("com.valvanor.desk.bridge.BridgeAuthIdentityPayload", INSTANCE, 5);
            generatedDescriptor.m("userId", false);
            generatedDescriptor.m("orgId", false);
            generatedDescriptor.m("username", false);
            generatedDescriptor.m("displayName", true);
            generatedDescriptor.m("role", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            r4.g_2[] lazySerializers = BridgeAuthIdentityPayload.serializers;
            c0_2 stringSerializer = c0_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, V2.b_2.L(stringSerializer), (KSerializer) lazySerializers[4].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public final BridgeAuthIdentityPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor desc = getDescriptor();
            c5.a_2 input = decoder.a(desc);
            r4.g_2[] lazySerializers = BridgeAuthIdentityPayload.serializers;
            String userId = null;
            String orgId = null;
            String username = null;
            String displayName = null;
            AuthIdentityRole authIdentityRole = null;
            boolean reading = true;
            // Each decoded field sets its own bit, and the constructor checks the required bits.
            int seenMask = 0;
            while (reading) {
                int index = input.p(desc);
                // -1 ends the object. Any other unexpected index throws instead of being skipped.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    userId = input.l(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    orgId = input.l(desc, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    username = input.l(desc, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    displayName = (String) input.s(desc, 3, c0_2.a, displayName);
                    seenMask |= 8;
                } else if (index == 4) {
                    authIdentityRole = (AuthIdentityRole) input.v(desc, 4, (KSerializer) lazySerializers[4].getValue(), authIdentityRole);
                    seenMask |= 16;
                } else {
                    throw new Z4.e_2(index);
                }
            }
            input.b(desc);
            return new BridgeAuthIdentityPayload(seenMask, userId, orgId, username, displayName, authIdentityRole);
        }

        public final void serialize(Encoder encoder, BridgeAuthIdentityPayload bridgeAuthIdentityPayload) {
            j_2.e("encoder", encoder);
            j_2.e("value", bridgeAuthIdentityPayload);
            SerialDescriptor desc = getDescriptor();
            c5.b_2 output = encoder.a(desc);
            output.C(desc, 0, bridgeAuthIdentityPayload.userId);
            output.C(desc, 1, bridgeAuthIdentityPayload.orgId);
            output.C(desc, 2, bridgeAuthIdentityPayload.username);
            // A null displayName is normally left out. On decode its clear bit 8 maps back to
            // null, so the round trip yields an equal object.
            if (output.z(desc) || bridgeAuthIdentityPayload.displayName != null) {
                output.D(desc, 3, c0_2.a, bridgeAuthIdentityPayload.displayName);
            }
            // role is always written, matching its required bit 16.
            output.i(desc, 4, (KSerializer) BridgeAuthIdentityPayload.serializers[4].getValue(), bridgeAuthIdentityPayload.role);
            output.b(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (BridgeAuthIdentityPayload) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

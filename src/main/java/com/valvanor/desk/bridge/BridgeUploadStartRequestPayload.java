package com.valvanor.desk.bridge;

import F4.j_2;

import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import e5.m_2;
import e5.p_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Wire shape of an upload start request. Field order matches descriptor indices 0 to 7, and bit
 * 1<<i of seenFields marks field i as read.
 */
public final class BridgeUploadStartRequestPayload {
    public static final Companion Companion = new Companion();
    public final String endpoint;
    public final String filename;
    public final String mimeType;
    public final String totalSize;
    public final String sha256;
    public final String idempotencyKey;
    public final String folderId;
    public final m_2 bytesSource;

    /**
     * Called only from the deserializer below. Mask 175 is 1+2+4+8+32+128, which covers every
     * index except 4 and 6.
     */
    public BridgeUploadStartRequestPayload(int seenFields, String endpoint, String filename, String mimeType, String totalSize, String sha256, String idempotencyKey, String folderId, m_2 bytesSource) {
        // every field except sha256 (bit 0x10) and folderId (bit 0x40) is required
        if (175 != (seenFields & 175)) {
            P_2.f(seenFields, 175, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.endpoint = endpoint;
        this.filename = filename;
        this.mimeType = mimeType;
        this.totalSize = totalSize;
        // An optional field that was not read becomes null, whatever value was passed in for it.
        if ((seenFields & 16) == 0) {
            this.sha256 = null;
        } else {
            this.sha256 = sha256;
        }
        this.idempotencyKey = idempotencyKey;
        if ((seenFields & 64) == 0) {
            this.folderId = null;
        } else {
            this.folderId = folderId;
        }
        this.bytesSource = bytesSource;
    }

    /**
     * Direct constructor. sha256 and folderId may be null; the other six are each passed to j_2.e
     * with their name.
     */
    public BridgeUploadStartRequestPayload(String endpoint, String filename, String mimeType, String totalSize, String sha256, String idempotencyKey, String folderId, m_2 bytesSource) {
        j_2.e("endpoint", endpoint);
        j_2.e("filename", filename);
        j_2.e("mimeType", mimeType);
        j_2.e("totalSize", totalSize);
        j_2.e("idempotencyKey", idempotencyKey);
        j_2.e("bytesSource", bytesSource);
        this.endpoint = endpoint;
        this.filename = filename;
        this.mimeType = mimeType;
        this.totalSize = totalSize;
        this.sha256 = sha256;
        this.idempotencyKey = idempotencyKey;
        this.folderId = folderId;
        this.bytesSource = bytesSource;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeUploadStartRequestPayload)) {
            return false;
        }
        BridgeUploadStartRequestPayload other = (BridgeUploadStartRequestPayload) obj;
        if (!j_2.a(this.endpoint, other.endpoint)) {
            return false;
        }
        if (!j_2.a(this.filename, other.filename)) {
            return false;
        }
        if (!j_2.a(this.mimeType, other.mimeType)) {
            return false;
        }
        if (!j_2.a(this.totalSize, other.totalSize)) {
            return false;
        }
        if (!j_2.a(this.sha256, other.sha256)) {
            return false;
        }
        if (!j_2.a(this.idempotencyKey, other.idempotencyKey)) {
            return false;
        }
        if (!j_2.a(this.folderId, other.folderId)) {
            return false;
        }
        return j_2.a(this.bytesSource, other.bytesSource);
    }

    public int hashCode() {
        // The six non-optional fields are hashed without a null branch. A null sha256 or folderId
        // adds 0.
        int result = B5.a_2.d(B5.a_2.d(B5.a_2.d(this.endpoint.hashCode() * 31, this.filename, 31), this.mimeType, 31), this.totalSize, 31);
        String sha256 = this.sha256;
        int withKey = B5.a_2.d((result + (sha256 == null ? 0 : sha256.hashCode())) * 31, this.idempotencyKey, 31);
        String folderId = this.folderId;
        return this.bytesSource.hashCode() + ((withKey + (folderId != null ? folderId.hashCode() : 0)) * 31);
    }

    public String toString() {
        return "BridgeUploadStartRequestPayload(endpoint=" + this.endpoint + ", filename=" + this.filename + ", mimeType=" + this.mimeType + ", totalSize=" + this.totalSize + ", sha256=" + this.sha256 + ", idempotencyKey=" + this.idempotencyKey + ", folderId=" + this.folderId + ", bytesSource=" + this.bytesSource + ")";
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The count 8 and the order of the m calls fix the indices used by the switch,
            // serialize and childSerializers, so all four must change together.
            S_2 serialDescriptor = new S_2("com.valvanor.desk.bridge.BridgeUploadStartRequestPayload", INSTANCE, 8);
            serialDescriptor.m("endpoint", false);
            serialDescriptor.m("filename", false);
            serialDescriptor.m("mimeType", false);
            serialDescriptor.m("totalSize", false);
            // Only sha256 and folderId pass true. These are the two bits that mask 175 leaves out.
            serialDescriptor.m("sha256", true);
            serialDescriptor.m("idempotencyKey", false);
            serialDescriptor.m("folderId", true);
            serialDescriptor.m("bytesSource", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final BridgeUploadStartRequestPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.a_2 composite = decoder.a(descriptor);
            // Each case ORs in 1<<index. For example, reading only endpoint and bytesSource gives
            // 1|128 = 129, which fails the 175 check in the constructor.
            int seenFields = 0;
            String endpoint = null;
            String filename = null;
            String mimeType = null;
            String totalSize = null;
            String sha256 = null;
            String idempotencyKey = null;
            String folderId = null;
            m_2 bytesSource = null;
            boolean reading = true;
            while (reading) {
                int index = composite.p(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        endpoint = composite.l(descriptor, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        filename = composite.l(descriptor, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        mimeType = composite.l(descriptor, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        totalSize = composite.l(descriptor, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        // The nullable fields are read through s with the string serializer, while
                        // the required strings use l.
                        sha256 = (String) composite.s(descriptor, 4, c0_2.a, sha256);
                        seenFields |= 16;
                        continue;
                    case 5:
                        idempotencyKey = composite.l(descriptor, 5);
                        seenFields |= 32;
                        continue;
                    case 6:
                        folderId = (String) composite.s(descriptor, 6, c0_2.a, folderId);
                        seenFields |= 64;
                        continue;
                    case 7:
                        bytesSource = (m_2) composite.v(descriptor, 7, p_2.a, bytesSource);
                        seenFields |= 128;
                        continue;
                    // Any index outside 0..7 throws instead of being skipped.
                    default:
                        throw new Z4.e_2(index);
                }
            }
            composite.b(descriptor);
            return new BridgeUploadStartRequestPayload(seenFields, endpoint, filename, mimeType, totalSize, sha256, idempotencyKey, folderId, bytesSource);
        }

        public final void serialize(Encoder encoder, BridgeUploadStartRequestPayload payload) {
            j_2.e("encoder", encoder);
            j_2.e("value", payload);
            SerialDescriptor descriptor = $serializer.descriptor;
            c5.b_2 composite = encoder.a(descriptor);
            composite.C(descriptor, 0, payload.endpoint);
            composite.C(descriptor, 1, payload.filename);
            composite.C(descriptor, 2, payload.mimeType);
            composite.C(descriptor, 3, payload.totalSize);
            // sha256 is left out when it is null, unless composite.z returns true. folderId below
            // follows the same rule.
            boolean encodeDefault = composite.z(descriptor);
            String sha256 = payload.sha256;
            if (encodeDefault || sha256 != null) {
                composite.D(descriptor, 4, c0_2.a, sha256);
            }
            composite.C(descriptor, 5, payload.idempotencyKey);
            boolean encodeFolderDefault = composite.z(descriptor);
            String folderId = payload.folderId;
            if (encodeFolderDefault || folderId != null) {
                composite.D(descriptor, 6, c0_2.a, folderId);
            }
            // bytesSource is always written through p_2.a, with no null branch.
            composite.i(descriptor, 7, p_2.a, payload.bytesSource);
            composite.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeUploadStartRequestPayload) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            c0_2 stringSerializer = c0_2.a;
            // Entries must follow descriptor order. The two L-wrapped entries sit at 4 and 6, the
            // nullable fields.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, V2.b_2.L(stringSerializer), stringSerializer, V2.b_2.L(stringSerializer), p_2.a};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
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
}

package com.valvanor.desk.bridge;

import F4.j_2;

import d5.E_2;
import d5.P_2;
import d5.S_2;
import d5.c0_2;
import d5.z_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.bridge2.EnumSerializerSupplier;

/**
 * Event sent when a folder import finishes. Every field is required on the wire except
 * failedFiles, which defaults to 0.
 */
public final class BridgeFolderImportCompletedEventPayload {
    public static final Companion Companion = new Companion();
    /**
     * Only slot 7, the index of items, holds a serializer supplier. The other slots stay null and
     * are never read.
     */
    public static final r4.g_2[] serializers = {null, null, null, null, null, null, null, r4.a_2.c(r4.h.PUBLICATION, new EnumSerializerSupplier(24))};
    public final String batchId;
    public final BridgeFolderImportHandle handle;
    public final int totalFiles;
    public final int completedFiles;
    public final int failedFiles;
    public final String totalBytes;
    public final String completedAt;
    public final List items;

    // seen is the bit mask of the fields read by the deserializer
    public BridgeFolderImportCompletedEventPayload(int seen, String batchId, BridgeFolderImportHandle handle, int totalFiles, int completedFiles, int failedFiles, String totalBytes, String completedAt, List items) {
        // 239 is every bit from 1 to 128 except 16 (failedFiles): 1+2+4+8+32+64+128. A payload
        // missing totalBytes gives seen 223, and 223 & 239 is 207, so it is rejected.
        if (239 != (seen & 239)) {
            P_2.f(seen, 239, $serializer.INSTANCE.getDescriptor());
            // Throwing null raises a NullPointerException, so construction never finishes once the
            // check fails.
            throw null;
        }
        this.batchId = batchId;
        this.handle = handle;
        this.totalFiles = totalFiles;
        this.completedFiles = completedFiles;
        // failedFiles is the only field that may be absent. It then reads as 0, the value
        // serialize omits.
        if ((seen & 16) == 0) {
            this.failedFiles = 0;
        } else {
            this.failedFiles = failedFiles;
        }
        this.totalBytes = totalBytes;
        this.completedAt = completedAt;
        this.items = items;
    }

    /**
     * failedFiles is always 0 here because there is no parameter for it. No range check ties
     * totalFiles to completedFiles.
     */
    public BridgeFolderImportCompletedEventPayload(String batchId, BridgeFolderImportHandle handle, int totalFiles, int completedFiles, String totalBytes, String completedAt, List items) {
        j_2.e("batchId", batchId);
        j_2.e("handle", handle);
        this.batchId = batchId;
        this.handle = handle;
        this.totalFiles = totalFiles;
        this.completedFiles = completedFiles;
        this.failedFiles = 0;
        this.totalBytes = totalBytes;
        this.completedAt = completedAt;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeFolderImportCompletedEventPayload)) {
            return false;
        }
        String str = ((BridgeFolderImportCompletedEventPayload) other).batchId;
        if (!j_2.a(this.batchId, str)) {
            return false;
        }
        if (!j_2.a(this.handle, ((BridgeFolderImportCompletedEventPayload) other).handle)) {
            return false;
        }
        if (this.totalFiles != ((BridgeFolderImportCompletedEventPayload) other).totalFiles) {
            return false;
        }
        if (this.completedFiles != ((BridgeFolderImportCompletedEventPayload) other).completedFiles) {
            return false;
        }
        if (this.failedFiles != ((BridgeFolderImportCompletedEventPayload) other).failedFiles) {
            return false;
        }
        if (!j_2.a(this.totalBytes, ((BridgeFolderImportCompletedEventPayload) other).totalBytes)) {
            return false;
        }
        if (!j_2.a(this.completedAt, ((BridgeFolderImportCompletedEventPayload) other).completedAt)) {
            return false;
        }
        if (!j_2.a(this.items, ((BridgeFolderImportCompletedEventPayload) other).items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // items, handle and batchId are dereferenced directly, so a null in any of them throws
        // here.
        return this.items.hashCode() + B5.a_2.d(B5.a_2.d(org.bouncycastle.jcajce.provider.digest.a_2.b(this.failedFiles, org.bouncycastle.jcajce.provider.digest.a_2.b(this.completedFiles, org.bouncycastle.jcajce.provider.digest.a_2.b(this.totalFiles, (this.handle.hashCode() + (this.batchId.hashCode() * 31)) * 31, 31), 31), 31), this.totalBytes, 31), this.completedAt, 31);
    }

    @Override
    public String toString() {
        return "BridgeFolderImportCompletedEventPayload(batchId=" + this.batchId + ", handle=" + this.handle
                + ", totalFiles=" + this.totalFiles + ", completedFiles=" + this.completedFiles
                + ", failedFiles=" + this.failedFiles + ", totalBytes=" + this.totalBytes
                + ", completedAt=" + this.completedAt + ", items=" + this.items + ")";
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Field indexes 0 to 7 follow this registration order. The switch in deserialize, the
            // write order in serialize and the childSerializers array must keep the same
            // positions.
            S_2 pluginGeneratedSerialDescriptor = new S_2("com.valvanor.desk.bridge.BridgeFolderImportCompletedEventPayload", serializer, 8);
            pluginGeneratedSerialDescriptor.m("batchId", false);
            pluginGeneratedSerialDescriptor.m("handle", false);
            pluginGeneratedSerialDescriptor.m("totalFiles", false);
            pluginGeneratedSerialDescriptor.m("completedFiles", false);
            pluginGeneratedSerialDescriptor.m("failedFiles", true);
            pluginGeneratedSerialDescriptor.m("totalBytes", false);
            pluginGeneratedSerialDescriptor.m("completedAt", false);
            pluginGeneratedSerialDescriptor.m("items", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public BridgeFolderImportCompletedEventPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            r4.g_2[] lazySerializers = BridgeFolderImportCompletedEventPayload.serializers;
            String batchId = null;
            BridgeFolderImportHandle handle = null;
            String totalBytes = null;
            String completedAt = null;
            List items = null;
            int seen = 0;
            int totalFiles = 0;
            int completedFiles = 0;
            int failedFiles = 0;
            boolean decoding = true;
            while (decoding) {
                int index = compositeDecoder.p(serialDescriptor);
                // Fields may arrive in any order. Each case sets its bit in seen, so the
                // constructor can tell an absent failedFiles from one decoded as 0.
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        batchId = compositeDecoder.l(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        handle = (BridgeFolderImportHandle) compositeDecoder.v(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                        seen |= 2;
                        break;
                    case 2:
                        totalFiles = compositeDecoder.x(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        completedFiles = compositeDecoder.x(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        failedFiles = compositeDecoder.x(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        totalBytes = compositeDecoder.l(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        completedAt = compositeDecoder.l(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        items = (List) compositeDecoder.v(serialDescriptor, 7, (KSerializer) lazySerializers[7].getValue(), items);
                        seen |= 128;
                        break;
                    // An index outside -1 to 7 throws rather than being skipped.
                    default:
                        throw new Z4.e_2(index);
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeFolderImportCompletedEventPayload(seen, batchId, handle, totalFiles, completedFiles, failedFiles, totalBytes, completedAt, items);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportCompletedEventPayload value) {
            j_2.e("encoder", encoder);
            j_2.e("value", value);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            compositeEncoder.C(serialDescriptor, 0, value.batchId);
            compositeEncoder.i(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, value.handle);
            compositeEncoder.p(2, value.totalFiles, serialDescriptor);
            compositeEncoder.p(3, value.completedFiles, serialDescriptor);
            boolean encodeDefaults = compositeEncoder.z(serialDescriptor);
            int failedFiles = value.failedFiles;
            // failedFiles is written when z reports true or when it is nonzero. A dropped 0
            // decodes back to 0 through the constructor default.
            if (encodeDefaults || failedFiles != 0) {
                compositeEncoder.p(4, failedFiles, serialDescriptor);
            }
            compositeEncoder.C(serialDescriptor, 5, value.totalBytes);
            compositeEncoder.C(serialDescriptor, 6, value.completedAt);
            compositeEncoder.i(serialDescriptor, 7, (KSerializer) BridgeFolderImportCompletedEventPayload.serializers[7].getValue(), value.items);
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportCompletedEventPayload) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            r4.g_2[] lazySerializers = BridgeFolderImportCompletedEventPayload.serializers;
            E_2 intSerializer = E_2.a;
            // Positions 2, 3 and 4 share the same int serializer. The order must match the field
            // indexes.
            return new KSerializer[]{c0_2.a, BridgeFolderImportHandle.$serializer.INSTANCE, intSerializer, intSerializer, intSerializer, c0_2.a, c0_2.a, (KSerializer) lazySerializers[7].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

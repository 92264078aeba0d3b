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

import s4.v_2;

import app.bridge2.EnumSerializerSupplier;

/**
 * Event sent when a folder import fails. Only batchId and code are required. Every other field has
 * a default, and handle and message may be null.
 */
public final class BridgeFolderImportFailedEventPayload {
    public static final Companion Companion = new Companion();
    public static final r4.g_2[] serializers;
    public final String batchId;
    public final BridgeFolderImportHandle handle;
    public final String code;
    public final String message;
    public final boolean retryable;
    public final int totalFiles;
    public final int completedFiles;
    public final int failedFiles;
    public final List failedHandles;

    static {
        r4.h lazyThreadSafetyMode = r4.h.PUBLICATION;
        // Slot 8, the index of failedHandles, is the only filled slot; the rest stay null and are
        // never read.
        serializers = new r4.g_2[]{null, null, null, null, null, null, null, null, r4.a_2.c(lazyThreadSafetyMode, new EnumSerializerSupplier(25))};
    }

    // seen is the bit mask of the fields read by the deserializer
    public BridgeFolderImportFailedEventPayload(int seen, String batchId, BridgeFolderImportHandle handle, String code, String message, boolean retryable, int totalFiles, int completedFiles, int failedFiles, List failedHandles) {
        // Mask 5 is bit 1 (batchId) plus bit 4 (code). seen 3 (batchId and handle) gives 3 & 5 = 1
        // and is rejected; seen 5 or 511 passes.
        if (5 != (seen & 5)) {
            P_2.f(seen, 5, $serializer.INSTANCE.getDescriptor());
            // Throwing null raises a NullPointerException, so construction never completes with
            // batchId or code missing.
            throw null;
        }
        this.batchId = batchId;
        // Each optional field falls back to the value serialize leaves out: null for handle and
        // message, false for retryable, 0 for the three counts and v_2.c for failedHandles.
        if ((seen & 2) == 0) {
            this.handle = null;
        } else {
            this.handle = handle;
        }
        this.code = code;
        if ((seen & 8) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seen & 16) == 0) {
            this.retryable = false;
        } else {
            this.retryable = retryable;
        }
        if ((seen & 32) == 0) {
            this.totalFiles = 0;
        } else {
            this.totalFiles = totalFiles;
        }
        if ((seen & 64) == 0) {
            this.completedFiles = 0;
        } else {
            this.completedFiles = completedFiles;
        }
        if ((seen & 128) == 0) {
            this.failedFiles = 0;
        } else {
            this.failedFiles = failedFiles;
        }
        if ((seen & 256) == 0) {
            this.failedHandles = v_2.c;
        } else {
            this.failedHandles = failedHandles;
        }
    }

    /**
     * Builds the handle-not-found failure with a fixed code and message, retryable false and all
     * counts 0. Unlike batchId, handle is not passed to j_2.e and may be null. hashCode and
     * serialize both accept a null handle.
     */
    public BridgeFolderImportFailedEventPayload(String batchId, BridgeFolderImportHandle handle) {
        List failedHandles = v_2.c;
        j_2.e("batchId", batchId);
        this.batchId = batchId;
        this.handle = handle;
        this.code = "FOLDER_IMPORT.HANDLE_NOT_FOUND";
        this.message = "folder handle not found";
        this.retryable = false;
        this.totalFiles = 0;
        this.completedFiles = 0;
        this.failedFiles = 0;
        this.failedHandles = failedHandles;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeFolderImportFailedEventPayload)) {
            return false;
        }
        String str = ((BridgeFolderImportFailedEventPayload) other).batchId;
        if (!j_2.a(this.batchId, str)) {
            return false;
        }
        if (!j_2.a(this.handle, ((BridgeFolderImportFailedEventPayload) other).handle)) {
            return false;
        }
        if (!j_2.a(this.code, ((BridgeFolderImportFailedEventPayload) other).code)) {
            return false;
        }
        if (!j_2.a(this.message, ((BridgeFolderImportFailedEventPayload) other).message)) {
            return false;
        }
        if (this.retryable != ((BridgeFolderImportFailedEventPayload) other).retryable) {
            return false;
        }
        if (this.totalFiles != ((BridgeFolderImportFailedEventPayload) other).totalFiles) {
            return false;
        }
        if (this.completedFiles != ((BridgeFolderImportFailedEventPayload) other).completedFiles) {
            return false;
        }
        if (this.failedFiles != ((BridgeFolderImportFailedEventPayload) other).failedFiles) {
            return false;
        }
        if (!j_2.a(this.failedHandles, ((BridgeFolderImportFailedEventPayload) other).failedHandles)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.batchId.hashCode() * 31;
        BridgeFolderImportHandle bridgeFolderImportHandle = this.handle;
        // handle and message may be null and then count as 0. batchId and failedHandles are
        // dereferenced directly, so a null in either throws.
        int iD = B5.a_2.d((iHashCode + (bridgeFolderImportHandle == null ? 0 : bridgeFolderImportHandle.hashCode())) * 31, this.code, 31);
        String str = this.message;
        return this.failedHandles.hashCode() + org.bouncycastle.jcajce.provider.digest.a_2.b(this.failedFiles, org.bouncycastle.jcajce.provider.digest.a_2.b(this.completedFiles, org.bouncycastle.jcajce.provider.digest.a_2.b(this.totalFiles, org.bouncycastle.jcajce.provider.digest.a_2.c((iD + (str != null ? str.hashCode() : 0)) * 31, 31, this.retryable), 31), 31), 31);
    }

    @Override
    public String toString() {
        return "BridgeFolderImportFailedEventPayload(batchId=" + this.batchId + ", handle=" + this.handle
                + ", code=" + this.code + ", message=" + this.message + ", retryable=" + this.retryable
                + ", totalFiles=" + this.totalFiles + ", completedFiles=" + this.completedFiles
                + ", failedFiles=" + this.failedFiles + ", failedHandles=" + this.failedHandles + ")";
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
            // Registration order fixes indexes 0 to 8. Each bit in seen is 1 shifted left by the
            // field's index, so failedHandles at index 8 is bit 256.
            S_2 pluginGeneratedSerialDescriptor = new S_2("com.valvanor.desk.bridge.BridgeFolderImportFailedEventPayload", serializer, 9);
            pluginGeneratedSerialDescriptor.m("batchId", false);
            pluginGeneratedSerialDescriptor.m("handle", true);
            pluginGeneratedSerialDescriptor.m("code", false);
            pluginGeneratedSerialDescriptor.m("message", true);
            pluginGeneratedSerialDescriptor.m("retryable", true);
            pluginGeneratedSerialDescriptor.m("totalFiles", true);
            pluginGeneratedSerialDescriptor.m("completedFiles", true);
            pluginGeneratedSerialDescriptor.m("failedFiles", true);
            pluginGeneratedSerialDescriptor.m("failedHandles", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public BridgeFolderImportFailedEventPayload deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor serialDescriptor = descriptor;
            c5.a_2 compositeDecoder = decoder.a(serialDescriptor);
            r4.g_2[] lazySerializers = BridgeFolderImportFailedEventPayload.serializers;
            List failedHandles = null;
            String batchId = null;
            BridgeFolderImportHandle handle = null;
            String code = null;
            String message = null;
            boolean decoding = true;
            int seen = 0;
            boolean retryable = false;
            int totalFiles = 0;
            int completedFiles = 0;
            int failedFiles = 0;
            while (decoding) {
                int index = compositeDecoder.p(serialDescriptor);
                // A field read as null still sets its bit. An explicit null message and an absent
                // one therefore both end as null.
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        batchId = compositeDecoder.l(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // handle and message are read through s, unlike the required batchId and
                        // code, which are read through l.
                        handle = (BridgeFolderImportHandle) compositeDecoder.s(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
                        seen |= 2;
                        break;
                    case 2:
                        code = compositeDecoder.l(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        message = (String) compositeDecoder.s(serialDescriptor, 3, c0_2.a, message);
                        seen |= 8;
                        break;
                    case 4:
                        retryable = compositeDecoder.g(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        totalFiles = compositeDecoder.x(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        completedFiles = compositeDecoder.x(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        failedFiles = compositeDecoder.x(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        failedHandles = (List) compositeDecoder.v(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), failedHandles);
                        seen |= 256;
                        break;
                    // Any index other than -1 to 8 throws.
                    default:
                        throw new Z4.e_2(index);
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new BridgeFolderImportFailedEventPayload(seen, batchId, handle, code, message, retryable, totalFiles, completedFiles, failedFiles, failedHandles);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeFolderImportFailedEventPayload value) {
            j_2.e("encoder", encoder);
            j_2.e("value", value);
            SerialDescriptor serialDescriptor = descriptor;
            c5.b_2 compositeEncoder = encoder.a(serialDescriptor);
            compositeEncoder.C(serialDescriptor, 0, value.batchId);
            boolean encodeHandle = compositeEncoder.z(serialDescriptor);
            BridgeFolderImportHandle handle = value.handle;
            // Each optional field below is written when z reports true or when it differs from its
            // constructor default. Omitted fields therefore decode back to equal values.
            if (encodeHandle || handle != null) {
                compositeEncoder.D(serialDescriptor, 1, BridgeFolderImportHandle.$serializer.INSTANCE, handle);
            }
            compositeEncoder.C(serialDescriptor, 2, value.code);
            boolean encodeMessage = compositeEncoder.z(serialDescriptor);
            String message = value.message;
            if (encodeMessage || message != null) {
                compositeEncoder.D(serialDescriptor, 3, c0_2.a, message);
            }
            boolean encodeRetryable = compositeEncoder.z(serialDescriptor);
            boolean retryable = value.retryable;
            if (encodeRetryable || retryable) {
                compositeEncoder.A(serialDescriptor, 4, retryable);
            }
            boolean encodeTotalFiles = compositeEncoder.z(serialDescriptor);
            int totalFiles = value.totalFiles;
            if (encodeTotalFiles || totalFiles != 0) {
                compositeEncoder.p(5, totalFiles, serialDescriptor);
            }
            boolean encodeCompletedFiles = compositeEncoder.z(serialDescriptor);
            int completedFiles = value.completedFiles;
            if (encodeCompletedFiles || completedFiles != 0) {
                compositeEncoder.p(6, completedFiles, serialDescriptor);
            }
            boolean encodeFailedFiles = compositeEncoder.z(serialDescriptor);
            int failedFiles = value.failedFiles;
            if (encodeFailedFiles || failedFiles != 0) {
                compositeEncoder.p(7, failedFiles, serialDescriptor);
            }
            boolean encodeFailedHandles = compositeEncoder.z(serialDescriptor);
            List failedHandles = value.failedHandles;
            // failedHandles is compared with v_2.c, the value the constructor supplies when index
            // 8 is absent, and is written whenever it differs.
            if (encodeFailedHandles || !j_2.a(failedHandles, v_2.c)) {
                compositeEncoder.i(serialDescriptor, 8, (KSerializer) BridgeFolderImportFailedEventPayload.serializers[8].getValue(), failedHandles);
            }
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BridgeFolderImportFailedEventPayload) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            r4.g_2[] lazySerializers = BridgeFolderImportFailedEventPayload.serializers;
            c0_2 stringSerializer = c0_2.a;
            // Positions 1 and 3 wrap the handle and string serializers with V2.b_2.L. These are
            // the two fields the constructor allows to be null. The order must follow the field
            // indexes.
            return new KSerializer[]{stringSerializer, V2.b_2.L(BridgeFolderImportHandle.$serializer.INSTANCE), stringSerializer, V2.b_2.L(stringSerializer), d5.f_2.a, E_2.a, E_2.a, E_2.a, (KSerializer) lazySerializers[8].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

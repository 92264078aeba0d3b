package com.valvanor.desk.bridge;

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
 * Upload source given by a picked-file token. kind carries a fixed tag with a default, and token
 * is required.
 */
public final class BridgeUploadBytesSource$PickedFileToken extends BridgeUploadBytesSource {
    public static final Companion Companion = new Companion();
    public final String kind;
    public final String token;

    /**
     * Bit 0 of seen is kind and bit 1 is token. Only bit 1 is mandatory. With seen = 2, kind
     * defaults to "pickedFileToken". With seen = 1, construction never completes. The check runs
     * before super().
     */
    public BridgeUploadBytesSource$PickedFileToken(String kind, int seen, String token) {
        if (2 != (seen & 2)) {
            P_2.f(seen, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        super();
        // An absent kind falls back to the same tag the encoder leaves out, so an encode-decode
        // round trip stays equal.
        this.kind = (seen & 1) == 0 ? "pickedFileToken" : kind;
        this.token = token;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BridgeUploadBytesSource$PickedFileToken)) {
            return false;
        }
        BridgeUploadBytesSource$PickedFileToken pickedFileToken = (BridgeUploadBytesSource$PickedFileToken) object;
        if (!j_2.a(this.kind, pickedFileToken.kind)) {
            return false;
        }
        return j_2.a(this.token, pickedFileToken.token);
    }

    @Override
    public final int hashCode() {
        // Combines kind then token with multiplier 31. It uses the same two fields as equals, so
        // the two stay consistent.
        return this.token.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PickedFileToken(kind=" + this.kind + ", token=" + this.token + ")";
    }

    @r4.c_2
    public static final class $serializer implements z_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            S_2 serialDesc = new S_2("com.valvanor.desk.bridge.BridgeUploadBytesSource.PickedFileToken", INSTANCE, 2);
            // true makes kind optional and false makes token required. These match the bits the
            // constructor checks.
            serialDesc.m("kind", true);
            serialDesc.m("token", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeUploadBytesSource$PickedFileToken deserialize(Decoder decoder) {
            j_2.e("decoder", decoder);
            SerialDescriptor descriptor = getDescriptor();
            c5.a_2 compositeDecoder = decoder.a(descriptor);
            String kind = null;
            // Both start null. A missing token is caught by the constructor's bit check, and a
            // missing kind is replaced by the default.
            String token = kind;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.p(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    kind = compositeDecoder.l(descriptor, 0);
                    seen |= 1;
                } else if (index != 1) {
                    throw new Z4.e_2(index);
                } else {
                    token = compositeDecoder.l(descriptor, 1);
                    seen |= 2;
                }
            }
            compositeDecoder.b(descriptor);
            return new BridgeUploadBytesSource$PickedFileToken(kind, seen, token);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeUploadBytesSource$PickedFileToken pickedFileToken) {
            j_2.e("encoder", encoder);
            j_2.e("value", pickedFileToken);
            SerialDescriptor descriptor = getDescriptor();
            c5.b_2 compositeEncoder = encoder.a(descriptor);
            Companion companion = BridgeUploadBytesSource$PickedFileToken.Companion;
            // The kind is only written when it differs from its default or defaults are encoded
            if (compositeEncoder.z(descriptor) || !j_2.a(pickedFileToken.kind, "pickedFileToken")) {
                compositeEncoder.C(descriptor, 0, pickedFileToken.kind);
            }
            // token is always written, since it has no default.
            compositeEncoder.C(descriptor, 1, pickedFileToken.token);
            compositeEncoder.b(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BridgeUploadBytesSource$PickedFileToken) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return P_2.b;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries follow field index order: 0 is kind and 1 is token.
            return new KSerializer[]{c0_2.a, c0_2.a};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

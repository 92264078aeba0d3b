/*
 * Represents the variant of BridgeUploadBytesSource that names a stored key, carrying a kind
 * string whose default is "secureStoreKey". Decoding through $serializer collects the keys present
 * into a bitmask. The constructor then rejects input without key and substitutes the default kind
 * when kind was not read. Encoding writes key always and writes kind only when it differs from the
 * default or defaults are requested. Under default Json settings, therefore, {"key":"k"}
 * round-trips unchanged with kind "secureStoreKey".
 */
package com.valvanor.desk.bridge;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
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

public final class BridgeUploadBytesSource$SecureStoreKey extends BridgeUploadBytesSource {
    public static final Companion Companion = new Companion();
    // Raw: a typed KSerializer<SecureStoreKey> cannot hide the sealed KSerializer<BridgeUploadBytesSource> serializer() of the base class.
    public static KSerializer serializer() { return BridgeUploadBytesSource$SecureStoreKey.$serializer.INSTANCE; }
    /**
     * Holds any decoded string; the default applies only when the key is missing from the input.
     */
    public final String kind;
    public final String key;

    /**
     * Bit 0 of seen is kind and bit 1 is key. Only bit 1 is mandatory. With seen = 2, kind
     * defaults to "secureStoreKey". With seen = 1, construction never completes. The check runs
     * right after super().
     */
    public BridgeUploadBytesSource$SecureStoreKey(String kind, int seen, String key) {
        super();
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: seen = 2 yields kind "secureStoreKey" and ignores the null kind argument. seen
        // = 3 keeps the decoded kind as is.
        this.kind = (seen & 1) == 0 ? "secureStoreKey" : kind;
        this.key = key;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BridgeUploadBytesSource$SecureStoreKey)) {
            return false;
        }
        BridgeUploadBytesSource$SecureStoreKey secureStoreKey = (BridgeUploadBytesSource$SecureStoreKey) object;
        // Checked before key, so matching keys with different kinds make the objects unequal.
        if (!Intrinsics.areEqual(this.kind, secureStoreKey.kind)) {
            return false;
        }
        return Intrinsics.areEqual(this.key, secureStoreKey.key);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * kind hash + key hash in int arithmetic, which may overflow and wrap. It
        // agrees with equals, which compares the same two fields.
        return this.key.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // For example, prints SecureStoreKey(kind=secureStoreKey, key=k).
        return "SecureStoreKey(kind=" + this.kind + ", key=" + this.key + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Declared before the static block so that the descriptor below is built with a non-null
         * owner.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The serial name places a dot before SecureStoreKey, unlike the dollar sign in the
            // Java class name.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.valvanor.desk.bridge.BridgeUploadBytesSource.SecureStoreKey", INSTANCE, 2);
            // kind is optional (true) and key is required (false), matching constructor bits 0 and
            // 1.
            serialDesc.addElement("kind", true);
            serialDesc.addElement("key", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override
        public final BridgeUploadBytesSource$SecureStoreKey deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String kind = null;
            String key = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 stops reading, 0 reads kind, 1 reads key, and other indices are rejected.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    kind = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index != 1) {
                    throw new UnknownFieldException(index);
                } else {
                    // A later duplicate of key replaces the earlier value, and bit 1 stays set.
                    key = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                }
            }
            input.endStructure(descriptor);
            // Passes kind, seen, key in the constructor's order, where seen sits between the two
            // fields.
            return new BridgeUploadBytesSource$SecureStoreKey(kind, seen, key);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, BridgeUploadBytesSource$SecureStoreKey value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The kind is only written when it differs from its default or defaults are encoded
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.kind, "secureStoreKey")) {
                // With default Json settings the kind "secureStoreKey" is not written, while any
                // other kind string is.
                output.encodeStringElement(descriptor, 0, value.kind);
            }
            // key has no default and is always written.
            output.encodeStringElement(descriptor, 1, value.key);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Delegates after a cast, which throws ClassCastException for any other type.
            serialize(encoder, (BridgeUploadBytesSource$SecureStoreKey) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // String serializers for kind and key, in the descriptor's index order, from which
            // element descriptors are resolved.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        /**
         * Typed accessor for the same INSTANCE that the raw static serializer() returns.
         */
        public final KSerializer<BridgeUploadBytesSource$SecureStoreKey> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

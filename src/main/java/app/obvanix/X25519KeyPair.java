package app.obvanix;

import e6.b0_2;

import java.util.Arrays;

/**
 * Private key with raw public bytes; privateKey must be non-null for hashCode.
 */
public final class X25519KeyPair {
    public final b0_2 privateKey;
    public final byte[] publicBytes;

    public X25519KeyPair(b0_2 privateKey, byte[] publicBytes) {
        this.privateKey = privateKey;
        this.publicBytes = publicBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof X25519KeyPair)) {
            return false;
        }
        X25519KeyPair x25519KeyPair = (X25519KeyPair) obj;
        return F4.j_2.a(this.privateKey, x25519KeyPair.privateKey) && F4.j_2.a(this.publicBytes, x25519KeyPair.publicBytes);
    }

    @Override
    public final int hashCode() {
        // Public bytes are hashed by content, so equal bytes held in separate arrays hash alike.
        return Arrays.hashCode(this.publicBytes) + (this.privateKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "X25519KeyPair(privateKey=" + this.privateKey + ", publicBytes=" + Arrays.toString(this.publicBytes) + ")";
    }
}

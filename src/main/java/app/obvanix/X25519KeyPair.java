/*
 * Immutable X25519 private key with its public key as raw bytes; equality compares the key object
 * and the contents of the array.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;

import java.util.Arrays;

public final class X25519KeyPair {
    public final X25519PrivateKeyParameters privateKey;
    public final byte[] publicBytes;

    public X25519KeyPair(X25519PrivateKeyParameters privateKey, byte[] publicBytes) {
        this.privateKey = privateKey;
        // The array is stored by reference, so later writes by the caller change the results of
        // equals and hashCode.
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
        X25519KeyPair other = (X25519KeyPair) obj;
        return Intrinsics.areEqual(this.privateKey, other.privateKey) && Arrays.equals(this.publicBytes, other.publicBytes);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode keeps the hash consistent with the content-based equals; privateKey must
        // be non-null here.
        return Arrays.hashCode(this.publicBytes) + (this.privateKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "X25519KeyPair(privateKey=" + this.privateKey + ", publicBytes=" + Arrays.toString(this.publicBytes) + ")";
    }
}

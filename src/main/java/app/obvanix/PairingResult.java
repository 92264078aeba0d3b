/*
 * Immutable pair of an Ed25519 private key and a public key string, with equality and hashing over
 * both fields.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;

public final class PairingResult {
    public final Ed25519PrivateKeyParameters privateKey;
    public final String publicHex;

    public PairingResult(Ed25519PrivateKeyParameters privateKey, String publicHex) {
        // privateKey is null-checked but publicHex is not; hashCode calls publicHex.hashCode, so
        // publicHex must be non-null for hashing.
        Intrinsics.checkNotNullParameter(privateKey, "privateKey");
        this.privateKey = privateKey;
        this.publicHex = publicHex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairingResult)) {
            return false;
        }
        PairingResult other = (PairingResult) obj;
        return Intrinsics.areEqual(this.privateKey, other.privateKey) && Intrinsics.areEqual(this.publicHex, other.publicHex);
    }

    @Override
    public final int hashCode() {
        return this.publicHex.hashCode() + (this.privateKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Printed under the label DeviceIdentityKey rather than the class name.
        return "DeviceIdentityKey(privateKey=" + this.privateKey + ", publicHex=" + this.publicHex + ")";
    }
}

/*
 * Immutable pair of an X25519 private key and a public key string, compared and hashed on both
 * fields.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;

public final class PairingTicket {
    public final X25519PrivateKeyParameters privateKey;
    public final String publicHex;

    /**
     * Neither argument is null-checked, yet hashCode calls hashCode on both, so both must be
     * non-null before this object is hashed.
     */
    public PairingTicket(X25519PrivateKeyParameters privateKey, String publicHex) {
        this.privateKey = privateKey;
        this.publicHex = publicHex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairingTicket)) {
            return false;
        }
        PairingTicket other = (PairingTicket) obj;
        return Intrinsics.areEqual(this.privateKey, other.privateKey) && Intrinsics.areEqual(this.publicHex, other.publicHex);
    }

    @Override
    public final int hashCode() {
        return this.publicHex.hashCode() + (this.privateKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed label is NoiseStaticKey, not the class name.
        StringBuilder sb = new StringBuilder("NoiseStaticKey(privateKey=");
        sb.append(this.privateKey);
        sb.append(", publicHex=");
        return sb.append(this.publicHex).append(")").toString();
    }
}

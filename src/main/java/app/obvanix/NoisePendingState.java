/*
 * Immutable holder of six values: a static X25519 private key with its public form as a string, an
 * expected responder static key in hex, an ephemeral private key with its public bytes, and the
 * byte array ck0. Only expectedResponderStaticHex is null-checked, so every other field may be
 * null. equals and hashCode treat both arrays by content, and toString shows ck0 only by its
 * length.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;

import java.util.Arrays;
import java.util.Objects;

public final class NoisePendingState {
    public final X25519PrivateKeyParameters staticPrivate;
    public final String staticPublic;
    /**
     * The only field the constructor null-checks; hashCode calls its hashCode directly, so it must
     * stay non-null.
     */
    public final String expectedResponderStaticHex;
    public final X25519PrivateKeyParameters ephemeralPrivate;
    /**
     * Both arrays are stored by reference, so later writes by the caller show up in this object,
     * its equals and its hashCode.
     */
    public final byte[] ephemeralPublic;
    /**
     * toString prints only the length of this array, while ephemeralPublic is printed in full.
     */
    public final byte[] ck0;

    public NoisePendingState(X25519PrivateKeyParameters staticPrivate, String staticPublic, String expectedResponderStaticHex, X25519PrivateKeyParameters ephemeralPrivate, byte[] ephemeralPublic, byte[] ck0) {
        Intrinsics.checkNotNullParameter(expectedResponderStaticHex, "expectedResponderStaticHex");
        this.staticPrivate = staticPrivate;
        this.staticPublic = staticPublic;
        this.expectedResponderStaticHex = expectedResponderStaticHex;
        this.ephemeralPrivate = ephemeralPrivate;
        this.ephemeralPublic = ephemeralPublic;
        this.ck0 = ck0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoisePendingState)) {
            return false;
        }
        NoisePendingState other = (NoisePendingState) obj;
        // Equality covers all six fields, including both private keys; the byte arrays compare by content.
        return Intrinsics.areEqual(this.staticPrivate, other.staticPrivate) && Intrinsics.areEqual(this.staticPublic, other.staticPublic) && Intrinsics.areEqual(this.expectedResponderStaticHex, other.expectedResponderStaticHex) && Intrinsics.areEqual(this.ephemeralPrivate, other.ephemeralPrivate) && Arrays.equals(this.ephemeralPublic, other.ephemeralPublic) && Arrays.equals(this.ck0, other.ck0);
    }

    /**
     * Mixes the fields in declaration order, multiplying by 31 at each step, so it agrees with
     * equals.
     */
    @Override
    public final int hashCode() {
        // staticPrivate, staticPublic and ephemeralPrivate may be null and then hash to 0;
        // the arrays are hashed by content through Arrays.hashCode.
        return Arrays.hashCode(this.ck0) + ((Arrays.hashCode(this.ephemeralPublic) + ((Objects.hashCode(this.ephemeralPrivate) + (((Objects.hashCode(this.staticPrivate) * 31) + Objects.hashCode(this.staticPublic)) * 31 + this.expectedResponderStaticHex.hashCode()) * 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NoisePendingState(staticPrivate=");
        sb.append(this.staticPrivate);
        sb.append(", staticPublic=");
        sb.append(this.staticPublic);
        sb.append(", expectedResponderStaticHex=");
        sb.append(this.expectedResponderStaticHex);
        sb.append(", ephemeralPrivate=");
        sb.append(this.ephemeralPrivate);
        sb.append(", ephemeralPublic=");
        sb.append(Arrays.toString(this.ephemeralPublic));
        sb.append(", ck0=");
        // A null ck0 prints as null; a 32-byte value prints as <32 bytes>.
        return sb.append(this.ck0 == null ? "null" : "<" + this.ck0.length + " bytes>").append(")").toString();
    }
}

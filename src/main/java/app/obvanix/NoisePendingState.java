package app.obvanix;

import e6.b0_2;

import java.util.Arrays;

/**
 * Keeps the static and ephemeral keys, the expected responder static key as hex, and ck0 together
 * in one value.
 */
public final class NoisePendingState {
    public final b0_2 staticPrivate;
    public final String staticPublic;
    public final String expectedResponderStaticHex;
    public final b0_2 ephemeralPrivate;
    public final byte[] ephemeralPublic;
    public final byte[] ck0;

    public NoisePendingState(b0_2 staticPrivate, String staticPublic, String expectedResponderStaticHex, b0_2 ephemeralPrivate, byte[] ephemeralPublic, byte[] ck0) {
        F4.j_2.e("expectedResponderStaticHex", expectedResponderStaticHex);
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
        NoisePendingState noisePendingState = (NoisePendingState) obj;
        // Equality covers all six fields, including both private keys and both byte arrays.
        return F4.j_2.a(this.staticPrivate, noisePendingState.staticPrivate) && F4.j_2.a(this.staticPublic, noisePendingState.staticPublic) && F4.j_2.a(this.expectedResponderStaticHex, noisePendingState.expectedResponderStaticHex) && F4.j_2.a(this.ephemeralPrivate, noisePendingState.ephemeralPrivate) && F4.j_2.a(this.ephemeralPublic, noisePendingState.ephemeralPublic) && F4.j_2.a(this.ck0, noisePendingState.ck0);
    }

    @Override
    public final int hashCode() {
        // staticPrivate, staticPublic and ephemeralPrivate must be non-null or hashCode throws;
        // the arrays are hashed by content through Arrays.hashCode.
        return Arrays.hashCode(this.ck0) + ((Arrays.hashCode(this.ephemeralPublic) + ((this.ephemeralPrivate.hashCode() + B5.a_2.d(B5.a_2.d(this.staticPrivate.hashCode() * 31, this.staticPublic, 31), this.expectedResponderStaticHex, 31)) * 31)) * 31);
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
        return org.bouncycastle.jcajce.provider.digest.a_2.i(sb, Arrays.toString(this.ck0), ")");
    }
}

package app.obvanix;

import e6.b0_2;

/**
 * Private key with its hex public form; toString prints NoiseStaticKey as the name, not
 * PairingTicket.
 */
public final class PairingTicket {
    public final b0_2 privateKey;
    public final String publicHex;

    public PairingTicket(b0_2 privateKey, String publicHex) {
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
        PairingTicket pairingTicket = (PairingTicket) obj;
        return F4.j_2.a(this.privateKey, pairingTicket.privateKey) && F4.j_2.a(this.publicHex, pairingTicket.publicHex);
    }

    @Override
    public final int hashCode() {
        // publicHex and privateKey must both be non-null here, though the constructor does not
        // require it.
        return this.publicHex.hashCode() + (this.privateKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NoiseStaticKey(privateKey=");
        sb.append(this.privateKey);
        sb.append(", publicHex=");
        return org.bouncycastle.jcajce.provider.digest.a_2.i(sb, this.publicHex, ")");
    }
}

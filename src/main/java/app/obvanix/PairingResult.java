package app.obvanix;

/**
 * Private key with its hex public form; equality and hash use both fields, and toString prints
 * DeviceIdentityKey as the name.
 */
public final class PairingResult {
    public final e6.y_2 privateKey;
    public final String publicHex;

    public PairingResult(e6.y_2 privateKey, String publicHex) {
        F4.j_2.e("privateKey", privateKey);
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
        PairingResult pairingResult = (PairingResult) obj;
        return F4.j_2.a(this.privateKey, pairingResult.privateKey) && F4.j_2.a(this.publicHex, pairingResult.publicHex);
    }

    @Override
    public final int hashCode() {
        // publicHex must be non-null here, although the constructor does not require it.
        return this.publicHex.hashCode() + (this.privateKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DeviceIdentityKey(privateKey=" + this.privateKey + ", publicHex=" + this.publicHex + ")";
    }
}

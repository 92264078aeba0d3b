/*
 * Holds a verifier string and its paired challenge; the method S256 is fixed and appears only in
 * toString and as a constant in hashCode.
 */
package app.auth;

public final class PkceChallenge {
    public final String verifier;
    public final String challenge;

    /**
     * Neither argument is null-checked, but equals and hashCode call methods on both fields, so
     * both must be non-null.
     */
    public PkceChallenge(String verifier, String challenge) {
        this.verifier = verifier;
        this.challenge = challenge;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PkceChallenge)) {
            return false;
        }
        PkceChallenge other = (PkceChallenge) obj;
        // Null fields on the other object just give false through String.equals.
        return this.verifier.equals(other.verifier) && this.challenge.equals(other.challenge);
    }

    public final int hashCode() {
        int verifierHash = this.verifier.hashCode() * 31;
        // 2522400 is the hash of the fixed method "S256"
        return (this.challenge.hashCode() + verifierHash) * 31 + 2522400;
    }

    public final String toString() {
        return new StringBuilder("PkceChallenge(verifier=").append(this.verifier)
                .append(", challenge=").append(this.challenge).append(", method=S256)").toString();
    }
}

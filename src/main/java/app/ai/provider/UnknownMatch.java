/*
 * Singleton result meaning no catalog entry matched the host; verifyRecipient then demands a
 * public-looking host and tags the fingerprint user-supplied.
 */
package app.ai.provider;

public final class UnknownMatch extends RecipientMatch {
    public static final UnknownMatch INSTANCE = new UnknownMatch();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof UnknownMatch;
    }

    @Override
    public final int hashCode() {
        return 92207851;
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}

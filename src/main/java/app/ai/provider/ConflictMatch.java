/*
 * Singleton result meaning a host matched more than one catalog entry; verifyRecipient throws as
 * soon as it sees it.
 */
package app.ai.provider;

public final class ConflictMatch extends RecipientMatch {
    public static final ConflictMatch INSTANCE = new ConflictMatch();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ConflictMatch;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals treating every ConflictMatch as equal.
        return -1776438959;
    }

    @Override
    public final String toString() {
        return "Conflict";
    }
}

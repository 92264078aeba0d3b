/*
 * Immutable pair of an access token and its expiry time in epoch milliseconds, with value equality
 * over both fields.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AccessTokenSnapshot {
    public final String token;
    public final long expiresAtEpochMs;

    /**
     * Takes expiry first and token second, the reverse of field order; a null token makes the
     * Kotlin null check throw NullPointerException.
     */
    public AccessTokenSnapshot(long expiresAtEpochMs, String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.expiresAtEpochMs = expiresAtEpochMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessTokenSnapshot)) {
            return false;
        }
        AccessTokenSnapshot other = (AccessTokenSnapshot) obj;
        String otherToken = other.token;
        if (!Intrinsics.areEqual(this.token, otherToken)) {
            return false;
        }
        return this.expiresAtEpochMs == other.expiresAtEpochMs;
    }

    public final int hashCode() {
        // Result is 31 times the token hash plus Long.hashCode of the expiry, so token "a" (hash
        // 97) with expiry 1 gives 97*31+1 = 3008.
        int tokenHash = this.token.hashCode() * 31;
        return Long.hashCode(this.expiresAtEpochMs) + tokenHash;
    }

    public final String toString() {
        return "AccessTokenSnapshot(token=" + this.token + ", expiresAtEpochMs=" + this.expiresAtEpochMs + ")";
    }
}

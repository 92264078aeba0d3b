/*
 * Immutable pair of a relay URL and a session token string, with equality, hashing and printing
 * over both.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;

public final class Relay {
    public final String url;
    public final String sessionToken;

    /**
     * Neither value is null-checked; hashCode calls hashCode on both, so hashing needs both
     * non-null.
     */
    public Relay(String url, String sessionToken) {
        this.url = url;
        this.sessionToken = sessionToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Relay)) {
            return false;
        }
        Relay other = (Relay) obj;
        return Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.sessionToken, other.sessionToken);
    }

    @Override
    public final int hashCode() {
        // url is multiplied by 31 and sessionToken is added, the same fields equals checks.
        return this.sessionToken.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Relay(url=");
        sb.append(this.url);
        sb.append(", sessionToken=");
        return sb.append(this.sessionToken).append(")").toString();
    }
}

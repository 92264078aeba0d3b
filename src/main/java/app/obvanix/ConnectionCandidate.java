/*
 * Immutable pairing of a URL with a ConnectionState, with value-based equality, hashing and a
 * readable form.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionCandidate {
    public final ConnectionState state;
    public final String url;

    public ConnectionCandidate(String url, ConnectionState state) {
        // Only url is null-checked; state is stored as given.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionCandidate)) {
            return false;
        }
        ConnectionCandidate other = (ConnectionCandidate) obj;
        // States are enum constants, so identity comparison is enough.
        return Intrinsics.areEqual(this.url, other.url) && this.state == other.state;
    }

    @Override
    public final int hashCode() {
        // Combines url times 31 plus state, the same two fields equals compares.
        return this.state.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConnectionCandidate(url=");
        sb.append(this.url);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(")");
        return sb.toString();
    }
}

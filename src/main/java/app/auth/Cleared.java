/*
 * Session state recording that a session was cleared and for what reason, with equality and hash
 * based on the reason alone.
 */
package app.auth;

import app.bridge2.AuthClearReason;

import kotlin.jvm.internal.Intrinsics;

public final class Cleared extends SessionState {
    public final AuthClearReason reason;

    public Cleared(AuthClearReason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cleared)) {
            return false;
        }
        // Uses ==, so two Cleared values are equal only when they hold the same reason instance.
        return this.reason == ((Cleared) obj).reason;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Cleared(reason=" + this.reason + ")";
    }
}

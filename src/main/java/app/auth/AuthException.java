package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * The int is not used, and unlike the other constructor this one skips the null check.
     */
    public AuthException(String message, int ignored) {
        super(message);
    }
}

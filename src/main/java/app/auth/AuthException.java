package app.auth;

public final class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
        F4.j_2.e("message", message);
    }

    /**
     * The int is not used, and unlike the other constructor this one skips the F4.j_2.e call.
     */
    public AuthException(String message, int ignored) {
        super(message);
    }
}

package app.auth;

/**
 * The session as AuthService reports it to its listener: {@link Stored} or {@link Cleared}.
 */
public abstract class SessionState {
}

package events

import app.auth.SessionState

/** Told of every session change AuthService makes (a Stored or a Cleared session). */
fun interface AuthEventSink {
    fun emit(state: SessionState)
}

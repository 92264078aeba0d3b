/*
 * Hands a stream to the session's dispatch under the given session id.
 */
package app.sse

internal suspend fun sseDispatch(
    session: SseSession,
    sessionId: String,
    stream: SseStream,
) {
    session.dispatch(sessionId, stream)
}

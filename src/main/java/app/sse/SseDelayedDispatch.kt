/*
 * Waits the given number of seconds, then dispatches the stream again unless it closed meanwhile.
 * If dispatch throws, it sends an "error" end with a native failure code, then stops the session
 * without a second end event.
 */
package app.sse

import com.valvanor.desk.bridge.BridgeSseEndEventPayload
import kotlinx.coroutines.delay

internal suspend fun sseDelayedDispatch(
    retrySeconds: Long,
    stream: SseStream,
    session: SseSession,
    sessionId: String,
) {
    delay(retrySeconds * 1000L)
    if (!stream.closed) {
        try {
            session.dispatch(sessionId, stream)
        } catch (_: Throwable) {
            session.endSender.sendSseEnd(
                BridgeSseEndEventPayload(
                    "error",
                    "BRIDGE.NATIVE_FAILURE",
                ),
                sessionId,
            )
            session.stop(sessionId, sendEnd = false)
        }
    }
}

/*
 * Reports a session's stream end with reason "cancelled" and no error code, without stopping the
 * session.
 */
package app.sse

import com.valvanor.desk.bridge.BridgeSseEndEventPayload

internal suspend fun sseCancelledEnd(
    session: SseSession,
    sessionId: String,
) {
    session.endSender.sendSseEnd(
        BridgeSseEndEventPayload(
            "cancelled",
            null,
        ),
        sessionId,
    )
}

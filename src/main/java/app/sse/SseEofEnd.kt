package app.sse

import com.valvanor.desk.bridge.BridgeSseEndEventPayload

internal suspend fun sseEofEnd(
    session: SseSession,
    sessionId: String,
) {
    session.endSender.sendSseEnd(
        BridgeSseEndEventPayload(
            "eof",
            null,
        ),
        sessionId,
    )
    // The end event was just sent, so stop must not send a second.
    session.stop(sessionId, sendEnd = false)
}

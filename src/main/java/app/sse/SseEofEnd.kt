package app.sse

import com.valvanor.desk.bridge.BridgeSseEndEventPayload

internal suspend fun sseEofEnd(
    session: SseSession,
    sessionId: String,
) {
    session.endSender.sendSseEnd(
        BridgeSseEndEventPayload(
            reason = "eof",
            errorCode = null,
        ),
        sessionId,
    )
    // The end event was just sent, so close must not send a second.
    session.close(sessionId, sendEnd = false)
}

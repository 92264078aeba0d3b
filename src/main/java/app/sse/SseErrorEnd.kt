package app.sse

import com.valvanor.desk.bridge.BridgeSseEndEventPayload

internal suspend fun sseErrorEnd(
    session: SseSession,
    sessionId: String,
) {
    session.endSender.sendSseEnd(
        BridgeSseEndEventPayload(
            reason = "error",
            errorCode = "BRIDGE.NATIVE_FAILURE",
        ),
        sessionId,
    )
    // The end event was already sent, so close must not send another.
    session.close(sessionId, sendEnd = false)
}

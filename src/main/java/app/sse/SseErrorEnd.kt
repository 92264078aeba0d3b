package app.sse

import com.valvanor.desk.bridge.BridgeSseEndEventPayload

internal suspend fun sseErrorEnd(
    session: SseSession,
    sessionId: String,
) {
    session.endSender.sendSseEnd(
        BridgeSseEndEventPayload(
            "error",
            "BRIDGE.NATIVE_FAILURE",
        ),
        sessionId,
    )
    // The end event was already sent, so stop must not send another.
    session.stop(sessionId, sendEnd = false)
}

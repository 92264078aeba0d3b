package app.sse

import app.bridge2.BridgeCodec
import app.bridge2.BridgeEventType
import com.valvanor.desk.bridge.BridgeSseEventEventPayload
import java.util.UUID

internal suspend fun sseEventSend(
    session: SseSession,
    eventId: String?,
    eventType: String?,
    data: String?,
    requestId: String,
) {
    session.endSender.eventSink.send(
        type = BridgeEventType.sseEvent,
        requestId = requestId,
        payload =
            BridgeCodec.json.encodeToJsonElement(
                BridgeSseEventEventPayload.serializer(),
                BridgeSseEventEventPayload(
                    eventId = eventId ?: UUID.randomUUID().toString(),
                    eventType = eventType ?: "message",
                    data = data,
                ),
            ),
    )
}

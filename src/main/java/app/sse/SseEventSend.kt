/*
 * Forwards one SSE event to the session's event sink as an sseEvent message tagged with the
 * request id, its payload encoded as JSON. A missing event id gets a random UUID, a missing type
 * becomes "message", and data may stay null.
 */
package app.sse

import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import com.valvanor.desk.bridge.BridgeSseEventEventPayload
import java.util.UUID

internal suspend fun sseEventSend(
    session: SseSession,
    eventId: String?,
    eventType: String?,
    data: String?,
    requestId: String,
) {
    session.eventSink(
        MessageType.sseEvent,
        requestId,
            BridgeCodec.json.encodeToJsonElement(
                BridgeSseEventEventPayload.serializer(),
                BridgeSseEventEventPayload(
                    eventId ?: UUID.randomUUID().toString(),
                    eventType ?: "message",
                    data,
                ),
            ),
    )
}

package app.bridge2

import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import app.obvanix.ObvaNixSession
import kotlinx.serialization.json.JsonObject
import web.BridgeResponder

internal class SensitiveActionCoroutine(
    private val actionKey: BridgeAppLockSensitiveAction,
    private val responder: BridgeResponder,
    private val envelope: BridgeEnvelope,
    private val eventType: MessageType,
    private val bridge: BridgeHandler,
    private val remote: ObvaNixSession,
    private val body: JsonObject,
) {
    suspend operator fun invoke() {
        // Without app lock authentication the caller gets CAPABILITY_UNAVAILABLE under the given
        // event type, and escalation is never started.
        if (!bridge.authenticateAppLock(BridgeAppLockReason.sensitiveAction, actionKey)) {
            responder.send(
                BridgeHandler.buildErrorWithCode(
                    code = "BRIDGE.CAPABILITY_UNAVAILABLE",
                    message = "app lock authentication required",
                    target = envelope.id,
                    type = eventType,
                ),
            )
            return
        }
        // Encrypts and relays the page's envelope to the desktop host; failures come back as
        // obvaNix.status events, so the reply does not wait for the host.
        remote.send(body)
        // The empty result confirms only that authentication passed and the send was requested.
        responder.send(BridgeHandler.buildMapResponse(envelope, emptyMap()))
    }
}

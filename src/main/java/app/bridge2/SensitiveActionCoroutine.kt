package app.bridge2

import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import app.obvanix.ObvaNixSession
import remote.RemoteEndpoint
import reply.BridgeResponder

internal class SensitiveActionCoroutine(
    private val actionKey: BridgeAppLockSensitiveAction,
    private val responder: BridgeResponder,
    private val envelope: BridgeEnvelope,
    private val eventType: BridgeEventType,
    private val bridge: BridgeHandler,
    private val repository: ObvaNixSession,
    private val endpoint: RemoteEndpoint,
) {
    suspend operator fun invoke() {
        // Without app lock authentication the caller gets CAPABILITY_UNAVAILABLE under the given
        // event type, and escalation is never started.
        if (!bridge.authenticateAppLock(AppLockPolicy.sensitiveAction, actionKey)) {
            responder.respond(
                BridgeHandler.buildErrorEnvelope(
                    code = "BRIDGE.CAPABILITY_UNAVAILABLE",
                    messageArg = "app lock authentication required",
                    correlationId = envelope.id,
                    eventName = eventType,
                ),
            )
            return
        }
        // Runs on the session's own scope; the reply does not wait for it.
        repository.escalateFromEndpoint(endpoint)
        // The empty result confirms only that authentication passed and escalation was requested.
        responder.respond(BridgeHandler.buildResponse(envelope, emptyMap()))
    }
}

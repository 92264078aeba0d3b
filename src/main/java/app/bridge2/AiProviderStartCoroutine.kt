/*
 * Handles a page request to start an AI provider call. It validates the messages, requires an app
 * lock unlock for the personal provider key, starts the provider under the envelope id, then
 * replies with an acceptance map. Anything thrown along the way becomes one coded error reply for
 * the same id.
 */
package app.bridge2

import app.ai.provider.AiProviderBridge
import app.ai.provider.PayloadTooLargeException
import com.valvanor.desk.bridge.BridgeAiProviderStartRequestPayload
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import web.BridgeResponder

internal class AiProviderStartCoroutine(
    private val aiProvider: AiProviderBridge,
    private val payload: BridgeAiProviderStartRequestPayload,
    private val envelope: BridgeEnvelope,
    private val responder: BridgeResponder,
    private val bridge: BridgeHandler,
) {
    suspend operator fun invoke() {
        val correlationId = envelope.id
        runCatching {
            // If validation throws, the user is never prompted, and onFailure sends the error
            // reply.
            AiProviderBridge.validateMessages(payload.messages)
            if (!bridge.authenticateAppLock(
                    BridgeAppLockReason.personalProviderKey,
                    BridgeAppLockSensitiveAction.personalProviderKey,
                )
            ) {
                responder.send(
                    BridgeHandler.buildErrorWithCode(
                        code = "BRIDGE.CAPABILITY_UNAVAILABLE",
                        message = "app lock authentication required",
                        target = correlationId,
                        type = MessageType.aiProviderStart,
                    ),
                )
                // Returns from the lambda only, so runCatching succeeds and onFailure adds no
                // second reply after the lock error.
                return@runCatching
            }
            // The acceptance reply below is sent only if start returns without throwing, and it
            // echoes the correlation id.
            aiProvider.start(correlationId, payload)
            responder.send(BridgeHandler.buildMapResponse(
                envelope,
                mapOf(
                    "accepted" to true,
                    "correlationId" to correlationId,
                ),
            ))
        }.onFailure { error ->
            val code = if (error is PayloadTooLargeException) {
                "REQUEST.PAYLOAD_TOO_LARGE"
            } else {
                "BRIDGE.NATIVE_FAILURE"
            }
            // PayloadTooLargeException maps to REQUEST.PAYLOAD_TOO_LARGE and every other throwable
            // to BRIDGE.NATIVE_FAILURE. A null message falls back to a fixed text naming
            // aiProvider.start.
            responder.send(
                BridgeHandler.buildErrorWithCode(
                    code = code,
                    message = error.message ?: "aiProvider.start failed",
                    target = correlationId,
                    type = MessageType.aiProviderStart,
                ),
            )
        }
    }
}

/*
 * Runs one OAuth authorization for a bridge request and pushes its outcome to the page as an
 * oauthCallback event tied to the request's envelope id. A successful authorize result is encoded
 * as returned. A failure becomes a network_error payload with a null third field, so the page
 * still gets exactly one event unless the coroutine is cancelled.
 */
package app.bridge2

import app.oauth.OAuthClient
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeOAuthAuthorizeRequestPayload
import com.valvanor.desk.bridge.BridgeOAuthCallbackEventPayload
import kotlin.coroutines.cancellation.CancellationException

internal class OAuthCallbackHandler(
    private val oauth: OAuthClient,
    private val authorizePayload: BridgeOAuthAuthorizeRequestPayload,
    private val bridge: BridgeHandler,
    private val envelope: BridgeEnvelope,
) {
    suspend fun handle() {
        // Failures other than cancellation are reported as a network_error callback event instead of
        // being thrown.
        val payload = runCatching { oauth.authorize(authorizePayload) }
            .getOrElse {
                // Rethrowing keeps coroutine cancellation working, because runCatching would
                // otherwise catch it and send a network_error event for a request that was only
                // abandoned.
                if (it is CancellationException) throw it
                BridgeOAuthCallbackEventPayload(authorizePayload.intentId, OAuthCallbackStatus.network_error, null)
            }
        // Sending the event with envelope.id lets the page match it to the authorize request that
        // started it.
        bridge.sendEvent(
            MessageType.oauthCallback,
            envelope.id,
            BridgeCodec.json.encodeToJsonElement(BridgeOAuthCallbackEventPayload.serializer(), payload),
        )
    }
}

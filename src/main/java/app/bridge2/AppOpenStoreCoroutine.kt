/*
 * Opens the store for the requester named in the page's payload. It answers the envelope with a
 * success map echoing that requester's name, or with a NATIVE_FAILURE error reply carrying the
 * thrown message.
 */
package app.bridge2

import com.valvanor.desk.bridge.BridgeAppOpenStoreRequestPayload
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import web.BridgeResponder
import store.StoreOpener

internal class AppOpenStoreCoroutine(
    private val payload: BridgeAppOpenStoreRequestPayload,
    private val responder: BridgeResponder,
    private val envelope: BridgeEnvelope,
    private val storeOpener: StoreOpener,
    private val bridge: BridgeHandler,
) {
    suspend operator fun invoke() {
        try {
            storeOpener.openStore(payload.requestedBy)
            responder.send(
                BridgeHandler.buildMapResponse(
                    envelope,
                    mapOf(
                        "ok" to true,
                        "requestedBy" to payload.requestedBy.name,
                    ),
                ),
            )
        } catch (error: Throwable) {
            // Catches Throwable, so a failure in openStore or in sending the success reply ends in
            // this error reply, addressed by the envelope id.
            responder.send(
                BridgeHandler.buildErrorReply(
                    ErrorCode.NATIVE_FAILURE,
                    error.message ?: "app.open_store failed",
                    envelope.id,
                ),
            )
        }
    }
}

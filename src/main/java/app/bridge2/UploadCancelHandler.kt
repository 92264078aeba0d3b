/*
 * Handles an upload cancel request by delegating to UploadBridge.cancel and then confirming to the
 * page with the cancelled upload's correlation id.
 */
package app.bridge2

import web.BridgeResponder
import upload.UploadBridge
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeUploadCancelRequestPayload

internal class UploadCancelHandler(
    private val uploads: UploadBridge,
    private val cancelPayload: BridgeUploadCancelRequestPayload,
    private val reply: BridgeResponder,
    private val bridge: BridgeHandler,
    private val envelope: BridgeEnvelope,
) {
    suspend fun handle() {
        // correlationId is the target upload's id taken from the payload, not this request's
        // envelope id.
        val correlationId = cancelPayload.targetCorrelationId
        // UploadBridge.cancel holds the body: stop the job, delete its upload, report UPLOAD.CANCELLED.
        uploads.cancel(cancelPayload)
        // The reply says cancelled true whenever cancel returns normally. If cancel throws, no
        // reply is sent here.
        reply.send(
            BridgeHandler.buildMapResponse(
                envelope,
                mapOf("cancelled" to true, "correlationId" to correlationId),
            ),
        )
    }
}

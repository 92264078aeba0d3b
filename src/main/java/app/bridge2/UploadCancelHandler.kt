package app.bridge2

import app.responder.BridgeResponder
import upload.UploadBridge
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeUploadCancelRequestPayload
import com.valvanor.desk.bridge.BridgeUploadErrorEventPayload
import kotlinx.coroutines.launch

internal class UploadCancelHandler(
    private val uploads: UploadBridge,
    private val cancelPayload: BridgeUploadCancelRequestPayload,
    private val reply: BridgeResponder,
    private val bridge: BridgeHandler,
    private val envelope: BridgeEnvelope,
) {
    suspend fun handle() {
        val correlationId = cancelPayload.correlationId
        // Removing the job first means a repeated cancel for the same id finds nothing and only
        // gets the reply.
        val job = uploads.activeUploads.remove(correlationId)
        if (job != null) {
            job.cancel()
            // The tracked upload is deleted in the background.
            uploads.uploadUrls.remove(correlationId)?.let { uploadUrl ->
                uploads.scope.launch {
                    uploads.deleteWorkerUpload(uploadUrl)
                }
            }
            // The cancellation is reported as an UPLOAD.CANCELLED upload error.
            uploads.progressEmitter.emitError(
                correlationId = correlationId,
                error = BridgeUploadErrorEventPayload(
                    code = "UPLOAD.CANCELLED",
                    message = "cancelled by ${cancelPayload.source.name}",
                    retryable = false,
                ),
            )
        }
        // The reply always says cancelled: true, even when no upload was tracked under this id.
        reply.send(
            bridge.resultResponse(
                envelope = envelope,
                result = mapOf("cancelled" to true, "correlationId" to correlationId),
            ),
        )
    }
}

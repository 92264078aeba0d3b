/*
 * Starts an upload keyed by the request's envelope id and answers with either an accepted reply or
 * a NATIVE_FAILURE error, so each non-cancelled request gets one reply.
 */
package app.bridge2

import web.BridgeResponder
import kotlin.coroutines.cancellation.CancellationException
import upload.UploadBridge
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload

internal class UploadStartHandler(
    private val uploads: UploadBridge,
    private val envelope: BridgeEnvelope,
    private val payload: BridgeUploadStartRequestPayload,
    private val reply: BridgeResponder,
    private val bridge: BridgeHandler,
) {
    suspend fun handle() {
        try {
            // The envelope id is handed to the upload and returned as correlationId, which lets
            // the page refer to this upload afterwards.
            uploads.startUpload(envelope.id, payload)
            reply.send(
                BridgeHandler.buildMapResponse(
                    envelope,
                    mapOf("accepted" to true, "correlationId" to envelope.id),
                ),
            )
        } catch (cause: CancellationException) {
            // Cancellation is rethrown without a reply so that the coroutine still ends as
            // cancelled.
            throw cause
        } catch (cause: Throwable) {
            // Any other failure is answered with a NATIVE_FAILURE error.
            reply.send(
                BridgeHandler.buildErrorReply(
                    code = ErrorCode.NATIVE_FAILURE,
                    message = cause.message ?: "upload.start failed",
                    target = envelope.id,
                ),
            )
        }
    }
}

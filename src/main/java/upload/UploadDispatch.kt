package upload

import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload

/**
 * Runs [UploadBridge.runUpload] for the given upload.
 */
internal suspend fun uploadDispatch(
    bridge: UploadBridge,
    id: String,
    payload: BridgeUploadStartRequestPayload,
) {
    // Errors from runUpload reach the caller unchanged.
    bridge.runUpload(id, payload)
}

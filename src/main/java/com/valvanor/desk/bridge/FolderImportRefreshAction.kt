/*
 * Passes the request's handle to the service's closeFolderImport. Whatever it returns is sent as a
 * folderImportPreview event targeted at the envelope id.
 */
package com.valvanor.desk.bridge

import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import app.filepicker.FilePickerBridge

internal class FolderImportRefreshAction(
    private val service: FilePickerBridge,
    private val requestPayload: BridgeFolderImportRefreshRequestPayload,
    private val handler: BridgeHandler,
    private val envelope: BridgeEnvelope
) {
    suspend operator fun invoke() {
        // Only the handle is taken from the request payload.
        val previewPayload = service.closeFolderImport(requestPayload.handle)
        handler.sendEvent(
            type = MessageType.folderImportPreview,
            target = envelope.id,
            payload = BridgeCodec.json.encodeToJsonElement(
                BridgeFolderImportPreviewEventPayload.serializer(),
                previewPayload
            )
        )
    }
}

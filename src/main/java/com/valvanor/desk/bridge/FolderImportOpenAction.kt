/*
 * Asks the picker service to preview a folder import for the request. The preview is delivered as
 * a folderImportPreview event targeted at the envelope id.
 */
package com.valvanor.desk.bridge

import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import app.filepicker.FilePickerBridge

internal class FolderImportOpenAction(
    private val service: FilePickerBridge,
    private val requestPayload: BridgeFolderImportOpenRequestPayload,
    private val handler: BridgeHandler,
    private val envelope: BridgeEnvelope
) {
    suspend operator fun invoke() {
        // Suspends until the service has built the preview.
        val previewPayload = service.previewFolderImport(requestPayload)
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

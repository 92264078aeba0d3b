/*
 * Opens the file picker for a request and delivers the outcome as a filePickerResult event
 * targeted at the envelope id, rather than through a direct reply.
 */
package com.valvanor.desk.bridge

import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import app.filepicker.FilePickerBridge

internal class FilePickerOpenAction(
    private val service: FilePickerBridge,
    private val requestPayload: BridgeFilePickerOpenRequestPayload,
    private val handler: BridgeHandler,
    private val envelope: BridgeEnvelope
) {
    suspend operator fun invoke() {
        // Suspends until the picker service returns its result.
        val resultPayload = service.openFilePicker(requestPayload)
        handler.sendEvent(
            type = MessageType.filePickerResult,
            target = envelope.id,
            payload = BridgeCodec.json.encodeToJsonElement(
                BridgeFilePickerResultEventPayload.serializer(),
                resultPayload
            )
        )
    }
}

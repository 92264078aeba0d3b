/*
 * Reads file bytes for a bridge request on the IO dispatcher and replies with the encoded payload.
 * Any thrown failure is turned into an error reply with code BRIDGE.INVALID_PAYLOAD.
 */
package com.valvanor.desk.bridge

import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import app.filepicker.FilePickerBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import web.BridgeResponder

internal class FilePickerReadBytesAction(
    private val service: FilePickerBridge,
    private val requestPayload: BridgeFilePickerReadBytesRequestPayload,
    private val responder: BridgeResponder,
    private val handler: BridgeHandler,
    private val envelope: BridgeEnvelope
) {
    suspend operator fun invoke() {
        // Encoding and sending the success reply are also inside runCatching, so a failing send
        // leads to a second, error send.
        runCatching {
            // Reading happens on the IO dispatcher so blocking file access stays off the caller's
            // thread.
            val responsePayload = withContext(Dispatchers.IO) {
                service.readBytes(requestPayload)
            }
            responder.send(
                BridgeHandler.buildResponse(
                    envelope,
                    BridgeCodec.json.encodeToJsonElement(
                        BridgeFilePickerReadBytesResponsePayload.serializer(),
                        responsePayload
                    )
                )
            )
        }.onFailure { error ->
            // Any failure while reading or replying is reported as an error envelope
            responder.send(
                BridgeHandler.buildErrorWithCode(
                    code = "BRIDGE.INVALID_PAYLOAD",
                    message = error.message ?: "filepicker.read_bytes failed",
                    target = envelope.id,
                    type = MessageType.filePickerReadBytes
                )
            )
        }
    }
}

/*
 * Streams an upload's bytes to the server chunk by chunk, resuming from an already acknowledged
 * byte offset. The caller passes mutable refs for the offset and the chunk index. The loop
 * advances them after each awaited chunk request, so the caller can see how far the upload got
 * even if the loop stops early. Each chunk is sent on the IO dispatcher, and a progress event with
 * the new offset follows it.
 */
package upload

import app.bridge2.UploadProgressPhase
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload
import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload
import kotlin.jvm.internal.Ref
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

suspend fun chunkUploadLoop(
    bridge: UploadBridge,
    source: JsonObject,
    ackState: Ref.LongRef,
    bufferSize: Int,
    session: UploadSession,
    chunkCounter: Ref.IntRef,
    correlationId: String,
    payload: BridgeUploadStartRequestPayload,
) {
    val stream = bridge.openInput(source)
        ?: error("bytes source unresolved")
    stream.use {
        // When resuming, bytes the server already acknowledged are skipped instead of resent. skip
        // may return fewer bytes than asked, so a short skip fails the upload rather than sending
        // data from the wrong position.
        if (ackState.element > 0) {
            val skipped = it.skip(ackState.element)
            check(skipped >= ackState.element) { "could not seek to acknowledgedOffset" }
        }
        val buffer = ByteArray(bufferSize)
        // Checking isActive lets cancellation stop the upload between chunks.
        while (coroutineContext.isActive) {
            var filled = 0
            // A single read may return fewer bytes than requested, so reads repeat until the
            // buffer is full or a read returns 0 or -1.
            while (filled < buffer.size) {
                val read = it.read(buffer, filled, buffer.size - filled)
                if (read <= 0) break
                filled += read
            }
            // Nothing read means the stream is exhausted, which ends the upload.
            if (filled <= 0) break
            // A full read sends buffer as is, which is safe to refill because the upload below is
            // awaited; a short last read is trimmed, e.g. 1000 of 4096 bytes.
            val chunk = if (filled == buffer.size) buffer else buffer.copyOfRange(0, filled)
            // The path takes the chunk index, counted from the resume point.
            withContext(Dispatchers.IO) { UploadChunkRequest(bridge, session.uploadId, chunkCounter.element, chunk).run() }
            // The counters advance only after the request returns, so a thrown chunk leaves the
            // offset at the last sent byte, e.g. 8192 after two 4096-byte chunks.
            ackState.element += filled
            chunkCounter.element += 1
            bridge.progressEmitter.emit(
                correlationId,
                BridgeUploadProgressEventPayload(
                    ackState.element.toString(),
                    payload.totalSize,
                    chunkCounter.element,
                    UploadProgressPhase.uploading,
                    0,
                ),
            )
        }
    }
}

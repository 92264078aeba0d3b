package upload

import android.net.Uri

import app.bridge2.UploadProgressPhase
import app.coroutines.DispatchingFunctionReference
import app.coroutines.TokenProvider
import app.desk.DeskHelper
import app.filepicker.FilePickerBridge

import com.valvanor.desk.bridge.BridgeUploadCompleteEventPayload
import com.valvanor.desk.bridge.BridgeUploadErrorEventPayload
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload
import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Runs bridge upload requests: resolves the picked file, computes the SHA-256
 * when the caller did not supply one, starts the upload session, uploads the
 * chunks and commits, emitting progress, complete and error events.
 */
class UploadBridge(
    private val baseUrl: String,
    private val uploadStore: TokenProvider,
    private val pickedFiles: FilePickerBridge,
    private val httpClient: DeskHelper,
    private val progressEmitter: DispatchingFunctionReference,
    private val completeEmitter: DispatchingFunctionReference,
    private val errorEmitter: DispatchingFunctionReference,
) {

    /**
     * SupervisorJob keeps one failed upload from cancelling the other uploads in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** In-flight jobs keyed by upload id. */
    private val activeUploads = ConcurrentHashMap<String, Job>()

    /** Upload URL of each running upload, keyed by upload id. */
    private val uploadUrls = ConcurrentHashMap<String, String>()

    fun startUpload(id: String, request: BridgeUploadStartRequestPayload) {
        val matches = ENDPOINT_PATTERN.containsMatchIn(request.endpoint)
        if (!matches) {
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "BRIDGE.INVALID_PAYLOAD",
                "endpoint not allowed: ${request.endpoint}",
                false,
            ))
            return
        }
        // An id stays taken until removeUpload runs, so a second start with the same id is
        // rejected rather than run twice.
        if (activeUploads.containsKey(id)) {
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "BRIDGE.NATIVE_FAILURE",
                "upload $id already running",
                false,
            ))
            return
        }
        activeUploads[id] = scope.launch {
            runUpload(id, request)
        }
    }

    suspend fun runUpload(id: String, request: BridgeUploadStartRequestPayload) {
        // Only picked-file tokens are supported as a byte source.
        val source = request.bytesSource as? JsonObject
        val kind = source?.get("kind")?.let { (it as? JsonPrimitive)?.content }
        val token = source?.get("token")?.let { (it as? JsonPrimitive)?.content }
        if (kind != "pickedFileToken" || token == null) {
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "BRIDGE.CAPABILITY_UNAVAILABLE",
                "P4.D Android only supports pickedFileToken; secureStoreKey lands in P4.E",
                false,
            ))
            removeUpload(id)
            return
        }
        // Locks on the map itself while reading the token's Uri.
        val uri: Uri? = synchronized(pickedFiles.pickedUris) { pickedFiles.pickedUris[token] }
        if (uri == null) {
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "BRIDGE.CAPABILITY_UNAVAILABLE",
                "picker token unresolved",
                false,
            ))
            removeUpload(id)
            return
        }

        // Resolve SHA-256: caller may pre-supply, otherwise compute now.
        val suppliedSha = request.sha256 ?: ""
        // An empty supplied hash counts as absent, so the file is hashed locally.
        val sha256 = if (suppliedSha.isNotEmpty()) suppliedSha else {
            try {
                withContext(Dispatchers.IO) { computeUriSha(uri) }
            } catch (e: Throwable) {
                errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                    "UPLOAD.SHA256_FAILED", e.message ?: "sha256 compute failed", true,
                ))
                removeUpload(id)
                return
            }
        }

        // Start the upload session.
        val startRequest = request.copy(sha256 = sha256)
        val session = try {
            withContext(Dispatchers.IO) {
                httpClient.startUpload(startRequest)
            }
        } catch (e: Throwable) {
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "UPLOAD.START_FAILED", e.message ?: "start failed", true,
            ))
            removeUpload(id)
            return
        }
        uploadUrls[id] = session.uploadUrl

        // Sends bytesUploaded 0 in the starting phase before any chunk progress.
        progressEmitter.emit(id, BridgeUploadProgressEventPayload(
            requestId = "0",
            bytesUploaded = 0,
            totalBytes = request.totalSize,
            phase = UploadProgressPhase.starting,
            elapsedMs = 0,
        ))

        // Chunked upload.
        try {
            withContext(Dispatchers.IO) {
                httpClient.uploadChunks(
                    uploadUrl = session.uploadUrl,
                    totalSize = request.totalSize,
                    contentOffset = session.contentOffset,
                    readBytes = { offset, length ->
                        try {
                            // Each chunk opens a fresh stream and skips to its offset. A null
                            // result reports the chunk as unreadable.
                            val stream = openInput(uri) ?: return@uploadChunks null
                            stream.use { s ->
                                val skipped = s.skip(offset)
                                // skip may move fewer bytes than asked. The failed check is caught
                                // below and also yields null, so a partial skip never sends bytes
                                // from the wrong offset.
                                check(skipped == offset) { "skip mismatch: skipped $skipped of $offset" }
                                val buf = ByteArray(length.toInt())
                                var got = 0
                                while (got < buf.size) {
                                    val n = s.read(buf, got, buf.size - got)
                                    // A negative count means end of stream. The loop otherwise
                                    // keeps reading until the buffer is full.
                                    if (n < 0) break
                                    got += n
                                }
                                // Trims the buffer to a short final read. For example, asking
                                // 1,048,576 bytes with 300 left returns a 300-byte array.
                                buf.copyOf(got)
                            }
                        } catch (e: Exception) { null }
                    },
                    onProgress = { bytesUploaded, elapsedMs ->
                        val payload = BridgeUploadProgressEventPayload(
                            requestId = "0",
                            bytesUploaded = bytesUploaded,
                            totalBytes = request.totalSize,
                            phase = UploadProgressPhase.uploading,
                            elapsedMs = elapsedMs,
                        )
                        progressEmitter.emit(id, payload)
                    },
                )
            }
        } catch (e: Throwable) {
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "UPLOAD.CHUNK_FAILED", e.message ?: "chunk PUT failed", true,
            ))
            removeUpload(id)
            return
        }

        // Commit the upload.
        val response = try {
            withContext(Dispatchers.IO) {
                httpClient.commitUpload(session.uploadUrl, sha256)
            }
        } catch (e: Throwable) {
            // Commit failures are reported with the retry flag false. Hash, start and chunk
            // failures pass true.
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "UPLOAD.COMMIT_FAILED", e.message ?: "commit failed", false,
            ))
            removeUpload(id)
            return
        }
        completeEmitter.emit(id, BridgeUploadCompleteEventPayload(
            fileId = response.fileId,
            sizeBytes = response.sizeBytes,
            sha256 = response.sha256,
        ))
        // Every exit path ends in removeUpload, which frees the id and its stored upload URL.
        removeUpload(id)
    }

    private fun removeUpload(id: String) {
        activeUploads.remove(id)
        uploadUrls.remove(id)
    }

    companion object {
        /**
         * Accepts "/api/uploads" alone or followed by segments of 1 to 128 word characters, dots
         * or hyphens. The anchors make containsMatchIn behave as a whole-string match, so
         * "/api/uploads/a.b-1" passes and "/api/files" does not.
         */
        private val ENDPOINT_PATTERN = Regex("^/api/uploads(/[\\w.-]{1,128})*$")
    }
}

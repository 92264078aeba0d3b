package upload

import android.content.Context

import app.bridge2.UploadProgressPhase
import app.coroutines.DispatchingFunctionReference
import app.coroutines.TokenProvider
import app.filepicker.FilePickerBridge

import com.valvanor.desk.bridge.BridgeUploadCancelRequestPayload
import com.valvanor.desk.bridge.BridgeUploadCompleteEventPayload
import com.valvanor.desk.bridge.BridgeUploadErrorEventPayload
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload
import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload

import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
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
    internal val baseUrl: String,
    internal val tokenProvider: TokenProvider,
    private val pickedFiles: FilePickerBridge,
    internal val context: Context,
    internal val progressEmitter: DispatchingFunctionReference,
    private val completeEmitter: DispatchingFunctionReference,
    private val errorEmitter: DispatchingFunctionReference,
) {

    /**
     * SupervisorJob keeps one failed upload from cancelling the other uploads in this scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** In-flight jobs keyed by upload id. */
    internal val activeUploads = ConcurrentHashMap<String, Job>()

    /** Server upload session id of each running upload, keyed by upload id. */
    internal val uploadSessionIds = ConcurrentHashMap<String, String>()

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
        val job = scope.launch(start = CoroutineStart.LAZY) {
            uploadDispatch(this@UploadBridge, id, request)
        }
        activeUploads[id] = job
        job.start()
    }

    /** The upload.cancel body: stops the job, deletes its server upload and reports UPLOAD.CANCELLED. */
    fun cancel(cancelPayload: BridgeUploadCancelRequestPayload) {
        val correlationId = cancelPayload.targetCorrelationId
        // Removing the job first means a repeated cancel for the same id finds nothing and only
        // gets the reply.
        val job = activeUploads.remove(correlationId)
        if (job != null) {
            job.cancel()
            // The tracked upload is deleted in the background.
            uploadSessionIds.remove(correlationId)?.let { uploadSessionId ->
                scope.launch {
                    DeleteUploadAction(this@UploadBridge, uploadSessionId).run()
                }
            }
            // The cancellation is reported as an UPLOAD.CANCELLED upload error.
            errorEmitter.emit(
                correlationId,
                BridgeUploadErrorEventPayload(
                    "UPLOAD.CANCELLED",
                    "cancelled by ${cancelPayload.reason.name}",
                    false,
                ),
            )
        }
    }

    internal suspend fun runUpload(id: String, request: BridgeUploadStartRequestPayload) {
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
        // A token that cannot be opened (unknown token, provider refusal) ends here.
        if (withContext(Dispatchers.IO) { runCatching { openInput(source) }.getOrNull() }?.use { true } != true) {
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
                withContext(Dispatchers.IO) { computeUriSha(source) }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                    "UPLOAD.SHA256_FAILED", e.message ?: "sha256 compute failed", true,
                ))
                removeUpload(id)
                return
            }
        }

        // Start the upload session.
        val startRequest = BridgeUploadStartRequestPayload(request.endpoint, request.filename, request.mimeType, request.totalSize, sha256, request.idempotencyKey, request.folderId, request.bytesSource)
        val session = try {
            withContext(Dispatchers.IO) {
                createUploadSession(this@UploadBridge, startRequest)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "UPLOAD.START_FAILED", e.message ?: "start failed", true,
            ))
            removeUpload(id)
            return
        }
        uploadSessionIds[id] = session.uploadId

        // Sends the acknowledged bytes and chunks in the starting phase before any chunk progress.
        val ackState = Ref.LongRef().apply { element = session.acknowledgedOffset }
        val chunkCounter = Ref.IntRef().apply { element = (session.acknowledgedOffset / session.chunkSize).toInt() }
        progressEmitter.emit(id, BridgeUploadProgressEventPayload(
            session.acknowledgedOffset.toString(),
            request.totalSize,
            chunkCounter.element,
            UploadProgressPhase.starting,
            null,
        ))

        // Chunked upload, resuming at the server's acknowledged offset.
        try {
            chunkUploadLoop(this, source, ackState, session.chunkSize, session, chunkCounter, id, request)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "UPLOAD.CHUNK_FAILED", e.message ?: "chunk PUT failed", true,
            ))
            removeUpload(id)
            return
        }

        // Commit the upload.
        val response = try {
            CommitUploadRequest(this, session.uploadId, sha256).run()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Commit failures are reported with the retry flag false. Hash, start and chunk
            // failures pass true.
            errorEmitter.emit(id, BridgeUploadErrorEventPayload(
                "UPLOAD.COMMIT_FAILED", e.message ?: "commit failed", false,
            ))
            removeUpload(id)
            return
        }
        completeEmitter.emit(id, BridgeUploadCompleteEventPayload(
            response.artifactId,
            response.totalSize,
            response.committedAt,
        ))
        // Every exit path ends in removeUpload, which frees the id and its stored upload id.
        removeUpload(id)
    }

    /** Opens the bytes of a picked file by its token; null when it does not resolve. */
    internal fun openInput(source: JsonObject): InputStream? {
        val token = (source["token"] as? JsonPrimitive)?.content ?: return null
        // Locks on the map itself while reading the token's Uri.
        val uri = synchronized(pickedFiles.pickedUris) { pickedFiles.pickedUris[token] } ?: return null
        return context.contentResolver.openInputStream(uri)
    }

    /** Lower-case hex SHA-256 of the whole source. */
    private fun computeUriSha(source: JsonObject): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val stream = openInput(source) ?: error("bytes source unresolved")
        stream.use {
            val buffer = ByteArray(65536)
            while (true) {
                val read = it.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private fun removeUpload(id: String) {
        activeUploads.remove(id)
        uploadSessionIds.remove(id)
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

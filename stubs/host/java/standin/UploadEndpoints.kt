package standin

import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

/**
 * Stands in for the backend's upload endpoints under /api/uploads:
 * create with an Idempotency-Key, chunk PUT by index, commit that checks the total size and the
 * SHA-256 of the bytes that arrived, delete. [install] routes the backend's /api/uploads requests
 * of signed-in callers to [handle].
 */
class UploadEndpoints {
    class Reply(val status: Int, val body: String)

    private class Session(val id: String, val totalSize: Long, val sha256: String) {
        val chunks = ArrayList<ByteArray>()
    }

    /** The chunk size the server tells clients to send. */
    @Volatile var chunkSize = 4194304

    private val sessions = ConcurrentHashMap<String, Session>()
    private val byIdempotencyKey = ConcurrentHashMap<String, Session>()

    /** Bytes of each committed artifact, by artifact id. */
    val artifacts = ConcurrentHashMap<String, ByteArray>()

    /** Upload session ids that a DELETE removed. */
    val deleted: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun handle(method: String, path: String, header: (String) -> String?, body: ByteArray): Reply = synchronized(this) {
        val parts = path.substringBefore('?').trim('/').split('/')
        when {
            method == "POST" && parts.size == 2 -> create(header("Idempotency-Key"), JSONObject(String(body)))
            method == "PUT" && parts.size == 5 && parts[3] == "chunks" -> chunk(parts[2], parts[4].toIntOrNull(), body)
            method == "POST" && parts.size == 4 && parts[3] == "commit" -> commit(parts[2], JSONObject(String(body)))
            method == "DELETE" && parts.size == 3 -> {
                if (sessions.remove(parts[2]) != null) deleted.add(parts[2])
                Reply(204, "")
            }
            else -> error(404, "NOT_FOUND")
        }
    }

    private fun create(key: String?, request: JSONObject): Reply {
        if (key.isNullOrEmpty() || key != request.optString("idempotencyKey")) return error(400, "UPLOAD.IDEMPOTENCY_KEY")
        // A repeated key resumes the same session at the bytes it already holds.
        val session = byIdempotencyKey.getOrPut(key) {
            Session(UUID.randomUUID().toString(), request.getString("totalSize").toLong(), request.getString("sha256"))
                .also { sessions[it.id] = it }
        }
        val held = session.chunks.sumOf { it.size }
        return Reply(201, JSONObject().put("uploadSessionId", session.id).put("chunkSize", chunkSize)
            .put("highestAcknowledgedOffset", held.toString()).toString())
    }

    private fun chunk(id: String, index: Int?, bytes: ByteArray): Reply {
        val session = sessions[id] ?: return error(404, "UPLOAD.UNKNOWN_SESSION")
        // Chunks arrive in order; each but the last is a full chunk.
        if (index != session.chunks.size) return error(409, "UPLOAD.CHUNK_OUT_OF_ORDER")
        if (bytes.isEmpty() || bytes.size > chunkSize || session.chunks.lastOrNull()?.size?.let { it < chunkSize } == true) {
            return error(400, "UPLOAD.CHUNK_SIZE")
        }
        session.chunks.add(bytes)
        return Reply(200, "{}")
    }

    private fun commit(id: String, request: JSONObject): Reply {
        val session = sessions[id] ?: return error(404, "UPLOAD.UNKNOWN_SESSION")
        val bytes = session.chunks.fold(ByteArray(0)) { all, chunk -> all + chunk }
        if (bytes.size.toLong() != session.totalSize) return error(422, "UPLOAD.SIZE_MISMATCH")
        val sha = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        if (sha != session.sha256 || sha != request.optString("sha256")) return error(422, "UPLOAD.SHA256_MISMATCH")
        sessions.remove(id)
        val artifactId = "artifact-" + UUID.randomUUID()
        artifacts[artifactId] = bytes
        return Reply(200, JSONObject().put("artifactId", artifactId).put("totalSize", bytes.size.toString())
            .put("committedAt", Instant.now().toString()).toString())
    }

    fun error(status: Int, code: String) = Reply(status, JSONObject().put("code", code).toString())

    companion object {
        /** Serves /api/uploads on [backend] for its signed-in users. */
        fun install(backend: BackendServer): UploadEndpoints {
            val uploads = UploadEndpoints()
            for (method in listOf("POST", "PUT", "DELETE")) {
                backend.route(method, "/api/uploads(/.*)?") { call ->
                    val reply = if (backend.bearer(call) == null) uploads.error(401, "AUTH.UNAUTHORIZED") else {
                        uploads.handle(method, call.request.requestUrl!!.encodedPath, call.request::getHeader, call.request.body.readByteArray())
                    }
                    MockResponse().setResponseCode(reply.status).setBody(reply.body)
                }
            }
            return uploads
        }
    }
}

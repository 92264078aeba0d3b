/*
 * Uploads one chunk's raw bytes as an octet-stream PUT on the IO dispatcher, addressed by upload
 * id and chunk index. A bearer token is added when available, and non-2xx replies throw with the
 * server's error text.
 */
package upload

import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** PUT /api/uploads/{uploadId}/chunks/{chunkIndex} — upload a single chunk. */
internal class UploadChunkRequest(
    private val bridge: UploadBridge,
    private val uploadId: String,
    private val chunkIndex: Int,
    private val chunk: ByteArray,
) {
    suspend fun run(): Unit = withContext(Dispatchers.IO) {
        val requestUrl = URL("${bridge.baseUrl}/api/uploads/$uploadId/chunks/$chunkIndex")
        val conn = requestUrl.openConnection() as HttpURLConnection
        conn.requestMethod = "PUT"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/octet-stream")
        // The length comes from the chunk's byte count; for example, a 4096-byte chunk sends
        // "4096".
        conn.setRequestProperty("Content-Length", chunk.size.toString())
        bridge.tokenProvider.accessToken()?.let {
            conn.setRequestProperty("Authorization", "Bearer $it")
        }

        conn.outputStream.use {
            it.write(chunk)
        }

        // Reading the status completes the request and blocks until the server answers.
        val status = conn.responseCode
        if (status !in 200..299) {
            val text = conn.errorStream?.bufferedReader()?.use(BufferedReader::readText) ?: ""
            throw IllegalStateException("chunk PUT failed: HTTP $status — $text")
        }

        // On success the reply body is opened and closed unread, which releases the stream.
        conn.inputStream.use { }
    }
}

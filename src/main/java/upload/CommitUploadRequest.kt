/*
 * Commits a finished upload on the IO dispatcher. It posts a JSON body holding the digest to the
 * upload's commit URL, and turns a 2xx JSON reply into an UploadResult; any other status throws.
 */
package upload

import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** POST /api/uploads/{id}/commit with the sha256 digest; returns the created artifact. */
internal class CommitUploadRequest(
    private val bridge: UploadBridge,
    private val uploadId: String,
    private val digest: String?,
) {
    suspend fun run(): UploadResult = withContext(Dispatchers.IO) {
        val uploadUrl = buildString {
            append(bridge.baseUrl)
            append("/api/uploads/")
            append(uploadId)
            append("/commit")
        }
        val requestUrl = URL(uploadUrl)
        val conn = requestUrl.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // The Authorization header is added only when the token provider returns a non-null token.
        bridge.tokenProvider.accessToken()?.let {
            conn.setRequestProperty("Authorization", "Bearer $it")
        }

        // A null digest is sent as an empty string, so the body always carries a sha256 field.
        val body = buildJsonObject { put("sha256", digest ?: "") }.toString()
        conn.outputStream.use {
            it.write(body.toByteArray())
        }

        val status = conn.responseCode
        // Any status outside 200..299 throws with the error body text, or with empty text when
        // there is no error stream.
        if (status !in 200..299) {
            val text = conn.errorStream?.bufferedReader()?.use(BufferedReader::readText) ?: ""
            throw IllegalStateException("commit failed: HTTP $status — $text")
        }

        val respText = conn.inputStream.bufferedReader().use(BufferedReader::readText)
        val json = Json.parseToJsonElement(respText) as JsonObject

        // All three keys must be present, or !! throws; content gives each primitive's text, so
        // every field comes back as a string.
        UploadResult(
            artifactId = (json["artifactId"]!! as JsonPrimitive).content,
            totalSize = (json["totalSize"]!! as JsonPrimitive).content,
            committedAt = (json["committedAt"]!! as JsonPrimitive).content,
        )
    }
}

/*
 * Opens an upload session by POSTing the file's metadata as JSON to the bridge's base URL and
 * turning the reply into an UploadSession. A bearer token is attached only when the token provider
 * returns one. A non-2xx status throws with the server's error text. A 2xx reply must contain a
 * session id and a chunk size, while the acknowledged offset is optional and defaults to zero.
 */
package upload

import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Open a new upload session. The payload's idempotency key is sent as the
 * Idempotency-Key header and in the request body.
 */
suspend fun createUploadSession(
    bridge: UploadBridge,
    payload: BridgeUploadStartRequestPayload,
): UploadSession {
    val idempotencyKey = payload.idempotencyKey
    val url = (bridge.baseUrl + "/api/uploads")
    val conn = (URL(url).openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        setRequestProperty("Idempotency-Key", idempotencyKey)
        bridge.tokenProvider.accessToken()?.let { setRequestProperty("Authorization", "Bearer $it") }
    }
    val bodyJson = buildJsonObject {
        put("filename", JsonPrimitive(payload.filename))
        put("mimeType", JsonPrimitive(payload.mimeType))
        put("totalSize", JsonPrimitive(payload.totalSize))
        // A missing hash is sent as an empty string, whereas a null folderId is left out of the
        // body entirely.
        put("sha256", JsonPrimitive(payload.sha256 ?: ""))
        // 4 MiB
        put("chunkSize", JsonPrimitive(4194304))
        put("idempotencyKey", JsonPrimitive(idempotencyKey))
        payload.folderId?.let { put("folderId", JsonPrimitive(it)) }
    }.toString()
    conn.outputStream.use { it.write(bodyJson.toByteArray(Charsets.UTF_8)) }
    val code = conn.responseCode
    if (code !in 200..299) {
        // errorStream can be null, in which case the thrown message ends with an empty body part.
        val errBody = conn.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
        error("start failed: HTTP $code — $errBody")
    }
    val parsed = Json.parseToJsonElement(conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }) as JsonObject
    // The !! and the casts throw if the reply lacks the id or chunk size, or gives them as
    // non-primitives. A non-numeric chunkSize fails in toInt.
    val sessionId = (parsed["uploadSessionId"]!! as JsonPrimitive).content
    val chunkSize = (parsed["chunkSize"]!! as JsonPrimitive).content.toInt()
    // highestAcknowledgedOffset takes precedence over acknowledgedOffset. If neither is present,
    // or the value isn't a number, the session starts at offset 0.
    val acked = parsed["highestAcknowledgedOffset"] ?: parsed["acknowledgedOffset"]
        ?: JsonPrimitive("0")
    val acknowledgedOffset = (acked as JsonPrimitive).content.toLongOrNull() ?: 0L
    return UploadSession(uploadId = sessionId, chunkSize = chunkSize, acknowledgedOffset = acknowledgedOffset)
}

/*
 * Sends a DELETE for one upload on the IO dispatcher, with a bearer token when one is available,
 * and swallows every thrown error.
 */
package upload

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** DELETE /api/uploads/{uploadId}; any failure is ignored. */
internal class DeleteUploadAction(
    private val bridge: UploadBridge,
    private val uploadId: String,
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        try {
            val url = URL("${bridge.baseUrl}/api/uploads/$uploadId")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "DELETE"
            bridge.tokenProvider.accessToken()?.let {
                conn.setRequestProperty("Authorization", "Bearer $it")
            }

            // Reading responseCode sends the request and waits for the reply; the status itself is
            // discarded.
            conn.responseCode
            conn.disconnect()
        } catch (e: Throwable) {}
    }
}

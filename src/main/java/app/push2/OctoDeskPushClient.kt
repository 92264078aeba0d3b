package app.push2

import app.coroutines.OctoDeskAppProvider
import app.coroutines.StartupTaskCoroutine
import app.coroutines.TokenProvider

import app.network.ApiException

import android.util.Log

import java.time.Instant

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

// OkHttp client for the `/api/devices/{deviceId}/push-token` endpoint.
//
// Posts and deletes the device's FCM push token, sending an
// `Authorization: Bearer` header when an access token is available.
//
// [registerPushToken]/[logoutQuietly] swallow failures (the former logs them);
// [registerDevice]/[unregisterDevice] surface failures to the caller.
class OctoDeskPushClient(
    private val baseUrl: String,
    private val deviceIds: StartupTaskCoroutine,
    private val tokenProvider: TokenProvider,
    private val appInfo: OctoDeskAppProvider,
) {
    /**
     * Each client instance builds its own OkHttpClient.
     */
    private val httpClient: OkHttpClient = OkHttpClient()

    // Registers this device's FCM push token with the OctoDesk server.
    // Any failure is logged and swallowed.
    suspend fun registerPushToken(pushToken: String) {
        runCatching {
            registerDevice(pushToken)
            Log.i("OctoDeskPush", "FCM push token registered with OctoDesk server")
        }
            .onFailure {
                // Falls back to the exception's class name when it has no message.
                Log.w("OctoDeskPush", "FCM push token server registration failed: register: ${it.message ?: it.javaClass.simpleName}")
            }
    }

    // Best-effort unregister on logout; any failure is ignored.
    suspend fun logoutQuietly() {
        runCatching { unregisterDevice() }
    }

    // POST /api/devices/{deviceId}/push-token. Surfaces failures.
    suspend fun registerDevice(pushToken: String) {
        // A missing device id throws before any request is built or sent.
        val deviceId = deviceIds.deviceId() ?: throw ApiException("missing device id")
        val body = JSONObject()
            .put("provider", FCM_PROVIDER)
            .put("token", pushToken)
            .put("appBundleId", appInfo())
            .put("issuedAt", Instant.now().toString())
            .toString()
        val request = Request.Builder().url(buildUrl("/api/devices/$deviceId/push-token"))
            .post(body.toRequestBody("application/json".toMediaType()))
            .apply { tokenProvider.accessToken()?.let { addHeader("Authorization", "Bearer $it") } }
            .build()
        execute(request)
    }

    // DELETE /api/devices/{deviceId}/push-token. Surfaces failures.
    suspend fun unregisterDevice() {
        // Same path as registration; the DELETE carries a JSON body naming the provider and the
        // reason.
        val deviceId = deviceIds.deviceId() ?: throw ApiException("missing device id")
        val body = JSONObject()
            .put("provider", FCM_PROVIDER)
            .put("reason", UNREGISTER_REASON_LOGOUT)
            .toString()
        val request = Request.Builder().url(buildUrl("/api/devices/$deviceId/push-token"))
            .delete(body.toRequestBody("application/json".toMediaType()))
            .apply { tokenProvider.accessToken()?.let { addHeader("Authorization", "Bearer $it") } }
            .build()
        execute(request)
    }

    /**
     * Any 2xx status counts as success and the response body is never read; use closes the
     * response.
     */
    fun execute(request: Request) {
        httpClient.newCall(request).execute().use { resp ->
            val status = resp.code
            // Only the status code ever surfaces in a thrown message.
            if (status !in 200..299) throw ApiException("server returned $status")
        }
    }

    fun buildUrl(path: String): String {
        // trimEnd strips every trailing slash, so base "host//" with path "api" gives "host/api".
        val cleanBase = baseUrl.trimEnd('/')
        val cleanPath = if (path.startsWith("/")) path else "/$path"
        return "$cleanBase$cleanPath"
    }

    private companion object {
        const val FCM_PROVIDER = "fcm"

        const val UNREGISTER_REASON_LOGOUT = "logout"
    }
}

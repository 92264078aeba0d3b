/*
 * Retries push-token registration once. It fetches a token with a 20000 limit, registers it, and
 * logs any failure as a warning.
 */
package app.coroutines

import android.util.Log
import app.push2.FcmTokenProvider
import com.valvanor.desk.OctoDeskApp

internal class PushTokenRetryCoroutine(private val app: OctoDeskApp) {
    suspend fun run() {
        runCatching {
            // runCatching is inline, so this return leaves run itself, and a null token ends
            // without registering or logging.
            val token = FcmTokenProvider.getTokenWithTimeout(20000L) ?: return
            val registrar = app.pushTokenRegistrar ?: throw UninitializedPropertyAccessException("lateinit property pushTokenRegistrar has not been initialized")
            registrar.registerPushToken(token)
        }.onFailure { error ->
            Log.w(
                "OctoDeskApp",
                "FCM token registration retry failed: " + (error.message ?: error.javaClass.simpleName),
            )
        }
    }
}

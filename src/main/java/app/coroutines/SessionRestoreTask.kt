/*
 * Restores an auth session. A cached token with at least a minute left is re-emitted as a Stored
 * event carrying the controller's identity and base URL. Otherwise the session is refreshed
 * against the default base URL.
 */
package app.coroutines

import android.util.Log
import app.auth.AuthException
import app.auth.Stored
import com.valvanor.desk.OctoDeskApp

class SessionRestoreTask(
    private val app: OctoDeskApp
) {
    suspend fun run() {
        val auth = app.authController

        val cached = auth.cachedToken.get()
        // The stored token stays valid for at least another minute: hand it on instead of refreshing
        if (cached != null && cached.expiresAtEpochMs - auth.clock() >= 60_000L) {
            auth.eventListener?.emit(
                Stored(
                    cached.token,
                    cached.expiresAtEpochMs,
                    auth.identity,
                    auth.apiBaseUrl
                )
            )
            return
        }

        try {
            app.authController.refreshSession(app.defaultApiBaseUrl)
        } catch (e: Throwable) {
            // A missing refresh token ends quietly. Any other failure is logged as a warning and
            // not rethrown.
            if (e is AuthException && e.message?.contains("no refresh token") == true) {
                return
            }
            Log.w("OctoDeskAuth", "session restore after handshake failed", e)
        }
    }
}

/*
 * Completes an SSO login from the callback uri against the default API base URL, not the current
 * one.
 */
package app.coroutines

import android.net.Uri
import android.util.Log
import app.auth.LoginAttempt
import com.valvanor.desk.OctoDeskApp

internal class SsoCallbackExchangeCoroutine(
    private val app: OctoDeskApp,
    private val uri: Uri,
    private val callbackData: LoginAttempt,
) {
    suspend fun run() {
        try {
            val outcome = app.authController.completeSsoLogin(app.defaultApiBaseUrl, uri, callbackData)
            // A null apiBaseUrl in the outcome leaves app.apiBaseUrl unchanged.
            outcome.apiBaseUrl?.let { app.apiBaseUrl = it }
        } catch (error: Throwable) {
            // Every failure is logged and swallowed, so the caller sees no error.
            Log.w("OctoDeskAuth", "sso callback exchange failed", error)
        }
    }
}

package app.oauth

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bridge2.OAuthCallbackStatus
import com.valvanor.desk.bridge.BridgeOAuthAuthorizeRequestPayload
import com.valvanor.desk.bridge.BridgeOAuthCallbackEventPayload
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Connects a third-party account: the browser runs the provider's authorization, and the backend
 * ends it by sending the user to `https://<expectedCallbackHost>/oauth/callback/<intentId>` with
 * `status` and `accountHandle` in the query. deviceJwt and baseUrl are what MainActivity hands in;
 * no call of this flow uses them.
 */
class OAuthClient(
    private val context: Context,
    deviceJwt: () -> String?,
    baseUrl: () -> String,
) {
    /** intentId -> the authorization waiting for its callback link. */
    val pendingAuthorizations: MutableMap<String, CompletableDeferred<BridgeOAuthCallbackEventPayload>> = ConcurrentHashMap()
    // The callback host each pending authorization expects.
    private val expectedHosts = ConcurrentHashMap<CompletableDeferred<BridgeOAuthCallbackEventPayload>, String>()

    /** Opens the authorization page and waits up to timeoutMs for the callback link or a cancel. */
    suspend fun authorize(request: BridgeOAuthAuthorizeRequestPayload): BridgeOAuthCallbackEventPayload {
        val intentId = request.intentId
        val pending = CompletableDeferred<BridgeOAuthCallbackEventPayload>()
        expectedHosts[pending] = request.expectedCallbackHost
        pendingAuthorizations[intentId] = pending
        try {
            // The application context needs a new task to start the browser.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request.authorizationUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return withTimeoutOrNull(request.timeoutMs.toLong()) { pending.await() }
                ?: callbackPayload(intentId, OAuthCallbackStatus.expired)
        } finally {
            pendingAuthorizations.remove(intentId, pending)
            expectedHosts.remove(pending)
        }
    }

    /**
     * Completes the authorization named by `/oauth/callback/<intentId>`. A link from another host
     * than the request expected completes it with host_mismatch; other paths and links with no
     * pending authorization are ignored.
     */
    fun handleCallback(uri: Uri) {
        val segments = uri.pathSegments
        if (segments.size != 3 || segments[0] != "oauth" || segments[1] != "callback") {
            return
        }
        val intentId = segments[2]
        val pending = pendingAuthorizations.remove(intentId) ?: return
        val payload = if (!uri.host.equals(expectedHosts[pending], ignoreCase = true)) {
            callbackPayload(intentId, OAuthCallbackStatus.host_mismatch)
        } else {
            // No status means success; a status this app does not know counts as a network error.
            val status = uri.getQueryParameter("status")?.let { name ->
                OAuthCallbackStatus.entries.firstOrNull { it.name == name } ?: OAuthCallbackStatus.network_error
            } ?: OAuthCallbackStatus.success
            val accountHandle = uri.getQueryParameter("accountHandle")?.takeIf { status == OAuthCallbackStatus.success }
            BridgeOAuthCallbackEventPayload(intentId, status, accountHandle)
        }
        pending.complete(payload)
    }

    companion object {
        fun callbackPayload(intentId: String, status: OAuthCallbackStatus) = BridgeOAuthCallbackEventPayload(intentId, status, null)
    }
}

/*
 * Runs OAuthClient.authorize against Robolectric's activity launcher. authorize opens the
 * authorize URL in a view intent and suspends until handleCallback gets a link for it or the
 * timeout ends it. The helper starts authorize as a coroutine and yields so it can open the page.
 * It then plays the browser's part and awaits the callback event. The tests check the success,
 * host-mismatch and expiry events, and that a finished authorization leaves pendingAuthorizations.
 */
package app.oauth

import android.content.Intent
import android.net.Uri
import app.bridge2.OAuthCallbackStatus
import com.valvanor.desk.bridge.BridgeOAuthAuthorizeRequestPayload
import com.valvanor.desk.bridge.BridgeOAuthCallbackEventPayload
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** oauth.authorize and the callback link, as BridgeHandler and MainActivity use them. */
@RunWith(RobolectricTestRunner::class)
class OAuthClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val client = OAuthClient(app, { "device-jwt" }, { "https://service.example" })

    /**
     * The authorize URL carries the id as its state. host is the link host the callback must come
     * from, and the default timeout is 300,000 ms, five minutes.
     */
    private fun request(id: String, host: String = "link.app.example", timeoutMs: Int = 300000) =
        BridgeOAuthAuthorizeRequestPayload(15, id, "https://accounts.example/authorize?state=$id", host, timeoutMs)

    /** Authorizes, lets the browser side act once the page is open, and returns the callback event. */
    private fun authorize(request: BridgeOAuthAuthorizeRequestPayload, then: () -> Unit): BridgeOAuthCallbackEventPayload = runBlocking {
        // async only queues authorize, and yield lets it run until it has opened the page and
        // waits.
        val event = async { client.authorize(request) }
        yield()
        then()
        event.await()
    }

    @Test
    fun theCallbackLinkCompletesTheAuthorizationOpenedInTheBrowser() {
        val event = authorize(request("i1")) {
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://accounts.example/authorize?state=i1", opened.dataString)
            // The link names the authorization id in its path and carries status and accountHandle
            // in its query.
            client.handleCallback(Uri.parse("https://link.app.example/oauth/callback/i1?status=success&accountHandle=acct-7"))
        }
        assertEquals(BridgeOAuthCallbackEventPayload("i1", OAuthCallbackStatus.success, "acct-7"), event)
        // A completed authorization is removed from pendingAuthorizations.
        assertTrue(client.pendingAuthorizations.isEmpty())
    }

    @Test
    fun aLinkFromAnotherHostIsAHostMismatch() {
        // The request expects accounts.app.example but the link comes from link.app.example, so
        // the event carries no account handle.
        val event = authorize(request("i2", host = "accounts.app.example")) {
            client.handleCallback(Uri.parse("https://link.app.example/oauth/callback/i2?status=success&accountHandle=acct-7"))
        }
        assertEquals(BridgeOAuthCallbackEventPayload("i2", OAuthCallbackStatus.host_mismatch, null), event)
    }

    @Test
    fun noCallbackBeforeTheTimeoutExpires() {
        // With 50 ms and no callback, the wait ends as expired and the entry is dropped.
        val event = authorize(request("i4", timeoutMs = 50)) {}
        assertEquals(BridgeOAuthCallbackEventPayload("i4", OAuthCallbackStatus.expired, null), event)
        assertTrue(client.pendingAuthorizations.isEmpty())
    }
}

/*
 * Checks that each ExternalLink value opens its expected intent action and URL through
 * SystemBrowserHandler. It also checks that UrlAllowlist rejects a dot-dot path and a foreign
 * host.
 */
package browser

import allowlist.UrlAllowlist
import android.content.Intent
import app.auth.ExternalLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** app.open_system_browser as OctoDeskApp builds the handler. */
@RunWith(RobolectricTestRunner::class)
class SystemBrowserHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachLinkStartsTheBrowserOrMailIntentForItsUrl() {
        val expected = mapOf(
            ExternalLink.privacy_policy to (Intent.ACTION_VIEW to "https://app.example/privacy/"),
            ExternalLink.terms_of_service to (Intent.ACTION_VIEW to "https://app.example/terms/"),
            ExternalLink.support to (Intent.ACTION_VIEW to "https://app.example/support/"),
            ExternalLink.app_beian_query to (Intent.ACTION_VIEW to "https://beian.miit.gov.cn/"),
            ExternalLink.mailto_support to (Intent.ACTION_SENDTO to "mailto:support@app.example"),
        )
        // Because this iterates over all enum values, a link added without an entry in expected
        // fails in getValue.
        for (link in ExternalLink.values()) {
            SystemBrowserHandler(app).openSystemBrowser(link)
            val opened = shadowOf(app).nextStartedActivity
            // The link name labels a failure, and the action and data string are compared as a
            // pair.
            assertEquals(link.name, expected.getValue(link), opened.action to opened.dataString)
        }
    }

    @Test
    fun theAllowlistRefusesOtherLinks() {
        assertFalse(UrlAllowlist.isAllowed("https://app.example/privacy/../admin"))
        assertFalse(UrlAllowlist.isAllowed("https://evil.example/"))
    }
}

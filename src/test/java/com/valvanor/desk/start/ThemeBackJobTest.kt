/*
 * Checks that ui.theme.applied sets the WebView background per theme. Back right after boot
 * finishes the activity, while after a navigation it goes back in the WebView.
 */
package com.valvanor.desk.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** ui.theme.applied and back. */
class ThemeBackJobTest : StartJob() {
    @Test
    fun theAppliedThemeSwitchesAndBackGoesBackInTheWebView() {
        play("boot", """send ui.theme.applied {"theme":"dark"}""", "back")
        assertTrue(log.contains("  the activity is finishing: true"))
        assertEquals(0xFF111318.toInt(), shadowOf(launcher.webView).backgroundColor)
        play("""send ui.theme.applied {"theme":"light"}""", "navigate https://appassets.androidplatform.net/#/chat", "back")
        assertEquals(0xFFF0F1F4.toInt(), shadowOf(launcher.webView).backgroundColor)
        assertTrue(log.contains("  the WebView went back"))
    }
}

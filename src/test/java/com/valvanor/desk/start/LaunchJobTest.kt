/*
 * Boots the launcher and checks both launch outcomes. With a current WebView, the bundled mobile
 * page loads, the bridge is registered for the app-assets origin, and the handshake is answered.
 * With WebView 88 reported, the unsupported screen shows the version, and its button starts a Play
 * store VIEW intent.
 */
package com.valvanor.desk.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.launcher.Screen
import standin.webview.WebViewProvider

/** Launch: the WebView screen with the bridge attached, or the unsupported screen. */
class LaunchJobTest : StartJob() {
    @Test
    fun launchAttachesTheBridgeAndAnswersTheHandshake() {
        // The handshake is sent only after the page reports loaded; its reply must be the single
        // handshake message, and of kind response.
        play("boot", "loaded", """send bridge.protocol.handshake {"protocolVersion":1,"bundleVersion":"t","requested":["sse"]}""")
        val registration = WebViewProvider.current()
        assertEquals("octodeskAndroidBridge", registration.name)
        assertEquals(setOf("https://appassets.androidplatform.net"), registration.origins)
        assertEquals("https://appassets.androidplatform.net/assets/dist-mobile/index.mobile.html", shadowOf(launcher.webView).lastLoadedUrl)
        assertEquals("response", of("bridge.protocol.handshake").single().kind())
    }

    @Test
    fun anOldWebViewGetsTheUnsupportedScreenWhoseButtonOpensTheStore() {
        // The version line comes before boot, so the launch check already sees the old version.
        play("webview 88.0.4324.93", "boot")
        assertTrue(Screen.texts(launcher.activity).any { it.contains("WebView 版本：88.0.4324.93") })
        play("tap 前往商店更新 WebView")
        assertTrue(log.contains("~ started android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.google.android.webview"))
    }
}

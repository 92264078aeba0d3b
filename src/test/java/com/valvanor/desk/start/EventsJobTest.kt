package com.valvanor.desk.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The deeplink, lifecycle, layout and restriction events. */
class EventsJobTest : StartJob() {
    @Test
    fun deeplinksLifecycleLayoutAndRestrictionsReachThePage() {
        play(
            "boot https://link.app.example/files/7", """send bridge.protocol.handshake {"protocolVersion":1,"bundleVersion":"t","requested":[]}""",
            "notification route=chat resourceId=42", "biometric pass", "link https://link.app.example/files/7",
            "pause", "resume", "stop", "wait 1000"
        )
        assertEquals(listOf("notification", "universalLink"), of("route.deeplink").map { it.field("source") })
        assertTrue(of("app.lifecycle").map { it.field("state") }.containsAll(listOf("inactive", "foreground", "background")))
        // In the background the WebView's timers are paused (WebViewTimerController).
        assertTrue(shadowOf(launcher.webView).wasOnPauseCalled())
        play("start", "resize 900x700", "restrictions configVersion=7 share=false obvaNix=true")
        assertEquals("expanded", of("window.layout.changed").last().field("sizeClass"))
        // The recreated activity does not replay the link it was started with.
        assertEquals(2, of("route.deeplink").size)
        assertEquals("7", of("mdm.config.changed").last().field("configVersion"))
    }
}

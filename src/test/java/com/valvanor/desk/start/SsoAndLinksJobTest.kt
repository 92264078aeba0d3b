package com.valvanor.desk.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** auth.login by SSO, and the deeplink, lifecycle, layout and restriction events. */
class SsoAndLinksJobTest : StartJob() {
    @Test
    fun ssoLoginOpensTheBrowserAndTheCallbackLinkCompletesIt() {
        play("boot", """send auth.login {"mode":"sso"}""")
        assertEquals("accepted", of("auth.login").single().field("status"))
        assertTrue(log.any { it.startsWith("~ started android.intent.action.VIEW https://service.example/sso/authorize") })
        play("browser ada@valvanor.example correct horse battery staple")
        assertEquals(1, of("auth.access_token.set").size)
    }

    @Test
    fun deeplinksLifecycleLayoutAndRestrictionsReachThePage() {
        play(
            "boot", """send bridge.protocol.handshake {"protocolVersion":1,"bundleVersion":"t","requested":[]}""",
            "notification route=chat resourceId=42", "biometric pass", "link https://link.app.example/files/7",
            "pause", "resume", "resize 900x700", "restrictions configVersion=7 share=false obvaNix=true",
        )
        assertEquals(listOf("notification", "universalLink"), of("route.deeplink").map { it.field("source") })
        assertTrue(of("app.lifecycle").map { it.field("state") }.containsAll(listOf("inactive", "foreground")))
        assertEquals("expanded", of("window.layout.changed").last().field("sizeClass"))
        assertEquals("7", of("mdm.config.changed").last().field("configVersion"))
    }
}

/*
 * Checks SSO login. The request is accepted at once and opens the authorize page in the browser,
 * and the browser's sign-in yields exactly one access token.
 */
package com.valvanor.desk.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** auth.login by SSO. */
class SsoLoginJobTest : StartJob() {
    @Test
    fun ssoLoginOpensTheBrowserAndTheCallbackLinkCompletesIt() {
        play("boot", """send auth.login {"mode":"sso"}""")
        assertEquals("accepted", of("auth.login").single().field("status"))
        assertTrue(log.any { it.startsWith("~ started android.intent.action.VIEW https://service.example/sso/authorize") })
        // Signs in with BackendServer's seeded account credentials.
        play("browser ada@valvanor.example correct horse battery staple")
        assertEquals(1, of("auth.access_token.set").size)
    }
}

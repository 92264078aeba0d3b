package com.valvanor.desk.auth

import android.net.Uri
import app.auth.AuthException
import app.auth.Cleared
import app.auth.LoginAttempt
import app.auth.SessionState
import app.auth.Stored
import app.bridge2.AuthClearReason
import app.coroutines.LoginTask
import app.coroutines.NativeLoginPromptState
import app.coroutines.RegisterPushTokenCoroutine
import app.coroutines.SsoCallbackExchangeCoroutine
import app.coroutines.StartupTaskCoroutine
import app.coroutines.TokenProvider
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.runLooping
import com.valvanor.desk.stateOf
import events.AuthEventSink
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.BackendServer
import store.ShaContinuation

@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private lateinit var backend: BackendServer
    private lateinit var app: OctoDeskApp
    /**
     * Written from whatever thread reports the auth event and read on the test thread, so it is a
     * thread-safe list.
     */
    private val events = CopyOnWriteArrayList<SessionState>()

    @Before
    fun setUp() {
        backend = BackendServer.start()
        app = octoDeskApp()
        app.authController.eventListener = AuthEventSink { events.add(it) }
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Runs the login task with a dialog state built as a copy of the prompt. The returned value is
     * null after a success and keeps the dialog, with its error, after a failure.
     */
    private fun login(password: String = BackendServer.PASSWORD): NativeLoginPromptState? {
        val prompt = NativeLoginPromptState(CompletableDeferred())
        val dialog = stateOf<NativeLoginPromptState?>(prompt.copy(true, null))
        runLooping { LoginTask(app, BackendServer.USERNAME, password, prompt, dialog).run() }
        // Only a right password completes the prompt's deferred; a wrong one leaves it pending, as
        // the next test checks.
        if (password == BackendServer.PASSWORD) assertEquals("success", prompt.deferred.getCompleted().status)
        return dialog.value
    }

    @Test
    fun passwordLoginStoresTokensAndRegistersTheDevice() {
        assertNull(login())
        // One login gives exactly one event, a Stored.
        val stored = events.single() as Stored
        assertEquals(BackendServer.USERNAME, stored.identity.username)
        assertEquals(stored.token, app.authController.validAccessToken())
        assertNotNull(app.secureStore.read(AuthService.DESK_REFRESH_TOKEN_KEY))
        // The startup job returns the device id the backend registered for this sign-in.
        val deviceId = runLooping { StartupTaskCoroutine(app, 0).run() }
        assertEquals(backend.devices.keys.single(), deviceId)
    }

    @Test
    fun wrongPasswordShowsTheUserMessage() {
        val dialog = login(password = "wrong")!!
        // The backend's rejection reaches the dialog as its user-facing text, while nothing is
        // stored and no event is sent.
        assertEquals("账号或密码错误。", dialog.error)
        assertFalse(dialog.isBusy)
        assertFalse(dialog.deferred.isCompleted)
        assertNull(app.secureStore.read(AuthService.DESK_REFRESH_TOKEN_KEY))
        assertTrue(events.isEmpty())
    }

    private fun signInInBrowser(attempt: LoginAttempt): Uri {
        // Redirects are not followed, so the backend's redirect target can be read as the app
        // callback.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("intent", attempt.intentId)
            .add("username", BackendServer.USERNAME).add("password", BackendServer.PASSWORD).build()
        browser.newCall(Request.Builder().url(attempt.authorizationUrl.toString()).post(form).build()).execute().use {
            return Uri.parse(it.header("Location"))
        }
    }

    @Test
    fun ssoCallbackExchangesTheCodeForTokens() {
        val attempt = runLooping { app.authController.createLoginAttempt(app.defaultApiBaseUrl) }
        assertEquals("service.example", attempt.authorizationUrl.host)
        val callback = signInInBrowser(attempt)
        assertEquals("link.app.example", callback.host)
        runLooping { SsoCallbackExchangeCoroutine(app, callback, attempt).run() }
        assertEquals(BackendServer.USERNAME, (events.single() as Stored).identity.username)
        assertNotNull(app.authController.validAccessToken())
    }

    @Test
    fun ssoExchangeWithAnotherVerifierIsRefused() {
        val attempt = runLooping { app.authController.createLoginAttempt(app.defaultApiBaseUrl) }
        val callback = signInInBrowser(attempt)
        // The same attempt except for its verifier, replaced by 43 x characters, so the exchange
        // presents a verifier that does not match the authorization.
        val forged = LoginAttempt(attempt.intentId, attempt.authorizationUrl, attempt.discoveryUrl, "x".repeat(43), attempt.expectedCallbackHost)
        try {
            runLooping { app.authController.completeSsoLogin(app.defaultApiBaseUrl, callback, forged) }
            fail("exchange accepted")
        } catch (e: AuthException) {
            // The exchange fails on the server's 400 status and produces no session event.
            assertEquals("sso exchange server returned 400", e.message)
        }
        assertTrue(events.isEmpty())
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        // A zero lifetime makes the access token expire as soon as it is issued; the 5 ms sleep
        // puts the clock past that expiry.
        backend.accessTokenTtlSeconds = 0
        login()
        val first = (events.single() as Stored).token
        Thread.sleep(5)
        // Asking for a token now goes through a refresh, and the new token is reported as a
        // further Stored event.
        val next = runLooping { TokenProvider(app).accessToken() }
        assertNotNull(next)
        assertNotEquals(first, next)
        assertEquals(next, (events.last() as Stored).token)
    }

    @Test
    fun refusedRefreshClearsTheSession() {
        backend.accessTokenTtlSeconds = 0
        login()
        // Revoking the session on the server makes the refresh fail. That clears the session and
        // deletes the refresh token.
        backend.revokeSessions(BackendServer.USERNAME)
        Thread.sleep(5)
        assertNull(runLooping { TokenProvider(app).accessToken() })
        assertEquals(Cleared(AuthClearReason.refreshFailed), events.last())
        assertNull(app.secureStore.read(AuthService.DESK_REFRESH_TOKEN_KEY))
    }

    @Test
    fun signOutClearsTokensAndDeletesThePushToken() {
        login()
        // Registers a push token so that sign-out has one to delete on the backend.
        runLooping { RegisterPushTokenCoroutine(app, "fcm-token-1").run() }
        val device = backend.devices.values.single()
        assertEquals("fcm-token-1", device.pushToken)
        // With this argument the startup job signs out, as the following checks show.
        runLooping { StartupTaskCoroutine(app, 1).run() }
        assertNull(device.pushToken)
        assertEquals(Cleared(AuthClearReason.signOut), events.last())
        assertNull(app.authController.validAccessToken())
        assertNull(app.secureStore.read(AuthService.DESK_REFRESH_TOKEN_KEY))
    }

    @Test
    fun secureStoreKeepsValuesAcrossInstances() {
        val context = RuntimeEnvironment.getApplication()
        app.secureStore.write("k", "secret value")
        // A second instance over the same context reads the value the first one wrote, so values
        // live in storage and not only in memory.
        val again = ShaContinuation(context)
        assertEquals("secret value", again.read("k"))
        // The backing file holds no plaintext copy of the value.
        assertFalse(again.file.readText().contains("secret value"))
        // A delete through the new instance is also seen through the app's store.
        again.delete("k")
        assertNull(app.secureStore.read("k"))
    }
}

package com.valvanor.desk.bridge

import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge2.AuthClearReason
import app.coroutines.LoginTask
import app.coroutines.NativeLoginPromptState
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.loopUntil
import com.valvanor.desk.runLooping
import com.valvanor.desk.stateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import lifecycle.AppStateReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.BackendServer

/** The gates, the handshake and the host-only types, storage, and the auth events, as the page sees them. */
@RunWith(RobolectricTestRunner::class)
class BridgeCoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var app: OctoDeskApp
    private lateinit var handler: BridgeHandler
    private lateinit var page: Page

    @Before
    fun setUp() {
        backend = BackendServer.start()
        app = octoDeskApp()
        handler = app.bridgeWebMessageListener
        page = Page(handler, context)
    }

    @After
    fun tearDown() = backend.close()

    private fun obj(vararg fields: Pair<String, String>) = buildJsonObject { fields.forEach { put(it.first, it.second) } }

    @Test
    fun gatesRefuseWhatNoHandlerMaySee() {
        // Bytes that do not parse as an envelope get an error with no target, since there is no id
        // to answer.
        page.postRaw("{not an envelope")
        val undecodable = page.first { it.kind == "error" && it.target == null }
        assertEquals("BRIDGE.INVALID_PAYLOAD", undecodable.text("code"))
        // Protocol version 0 is refused with its own code.
        assertEquals("BRIDGE.PROTOCOL_VERSION_UNSUPPORTED", page.reply(page.post("capability.query", version = 0)).text("code"))
        assertEquals("BRIDGE.INVALID_PAYLOAD", page.call("share.unknown").text("code"))
        // key=false posts without an idempotency key, which storage.set requires.
        val noKey = page.reply(page.post("storage.set", obj("key" to "k", "ciphertext" to "c"), key = false))
        assertEquals("BRIDGE.IDEMPOTENCY_REQUIRED", noKey.text("code"))
        // Types that only the native side may send are refused when the page sends them, and the
        // error message names the native-to-web direction.
        for (type in listOf("sse.event", "filepicker.result", "notification.received", "auth.access_token.set")) {
            val reply = page.call(type, JsonObject(emptyMap()))
            assertEquals("error", reply.kind)
            assertEquals(type, reply.type)
            assertTrue(reply.text("message")!!.contains("native\u2192web"))
        }
        // A known type whose capability is missing is refused as unavailable, unlike share.unknown
        // above, which is an invalid payload.
        assertEquals("BRIDGE.CAPABILITY_UNAVAILABLE", page.call("haptic.fire").text("code"))
    }

    @Test
    fun handshakeCapabilitiesLifecycleAndTheme() {
        var ready = false
        // The test waits for readyListener with loopUntil, since it may run after the handshake
        // reply has been read.
        handler.readyListener = { ready = true }
        val handshake = page.call("bridge.protocol.handshake", buildJsonObject {
            put("protocolVersion", 1)
            put("bundleVersion", "web-1")
            put("requested", buildJsonArray { add(kotlinx.serialization.json.JsonPrimitive("sse")); add(kotlinx.serialization.json.JsonPrimitive("share")) })
        })
        assertEquals("response", handshake.kind)
        // Of the two requested capabilities, sse is granted and share is rejected.
        assertEquals(listOf("sse"), handshake.body["granted"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals(listOf("share"), handshake.body["rejected"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("0.2.0", handshake.text("shellVersion"))
        loopUntil { ready }

        // Maps each capability name to its available flag, as text.
        val capabilities = page.call("capability.query").body["capabilities"]!!.jsonArray.associate {
            it.jsonObject["capability"]!!.jsonPrimitive.content to it.jsonObject["available"]!!.jsonPrimitive.content
        }
        assertEquals("true", capabilities["secureStore"])
        assertEquals("false", capabilities["haptic"])
        // The page reporting foreground gets a response with an empty body.
        assertEquals(JsonObject(emptyMap()), page.call("app.lifecycle", obj("state" to "foreground")).body)

        // The process going to the background is told to the page.
        AppStateReporter(context, handler).onStop(ProcessLifecycleOwner.get())
        assertEquals("background", page.event("app.lifecycle").text("state"))

        var applied: String? = null
        // The theme handler sees the applied theme, and the dark-mode flow follows it. An unknown
        // theme name is an invalid payload.
        handler.themeHandler = { applied = it.theme }
        assertEquals("response", page.call("ui.theme.applied", obj("theme" to "dark")).kind)
        assertEquals("dark", applied)
        assertEquals(true, handler.darkModeFlow.value)
        assertEquals("BRIDGE.INVALID_PAYLOAD", page.call("ui.theme.applied", obj("theme" to "blue")).text("code"))
    }

    @Test
    fun storageKeepsWipesAndGuardsCredentials() {
        assertEquals("true", page.call("storage.set", obj("key" to "draft", "ciphertext" to "c1")).text("ok"))
        assertEquals("c1", page.call("storage.get", obj("key" to "draft")).text("ciphertext"))
        assertEquals(JsonNull, page.call("storage.get", obj("key" to "absent")).body["ciphertext"])
        // Credential keys are refused as unavailable, so the page can neither write a refresh
        // token nor read a provider API key through storage.
        assertEquals("BRIDGE.CAPABILITY_UNAVAILABLE", page.call("storage.set", obj("key" to "auth.refresh_token", "ciphertext" to "x")).text("code"))
        assertEquals("BRIDGE.CAPABILITY_UNAVAILABLE", page.call("storage.get", obj("key" to "personal.provider.01jcz8q4v6m2n3p5r7s9t0w1x2.api_key")).text("code"))

        page.call("storage.set", obj("key" to "other", "ciphertext" to "c2"))
        // A wipe with a list of keys removes only those keys; other survives, as a direct read
        // from the secure store shows.
        page.call("storage.wipe", buildJsonObject { put("scope", buildJsonArray { add(kotlinx.serialization.json.JsonPrimitive("draft")) }) })
        assertEquals(JsonNull, page.call("storage.get", obj("key" to "draft")).body["ciphertext"])
        assertEquals("c2", app.secureStore.read("other"))

        // The string all wipes every key, while a payload with no scope is refused.
        assertEquals("true", page.call("storage.wipe", obj("scope" to "all")).text("ok"))
        assertEquals(null, app.secureStore.read("other"))
        assertEquals("BRIDGE.INVALID_PAYLOAD", page.call("storage.wipe", JsonObject(emptyMap())).text("code"))
    }

    @Test
    fun loginThroughTheHandlerSendsTheTokenAndSignOutClearsIt() {
        // What MainActivity.performAuthLogin does, with the user typing the right password.
        handler.authLoginHandler = {
            val prompt = NativeLoginPromptState(CompletableDeferred())
            LoginTask(app, BackendServer.USERNAME, BackendServer.PASSWORD, prompt, stateOf(prompt.copy(true, null))).run()
            prompt.deferred.await()
        }
        // The handler's login runs the real task, and the call's reply carries the prompt's
        // status.
        assertEquals("success", page.call("auth.login", obj("mode" to "password")).text("status"))
        // The page then receives the new access token as an event.
        assertEquals(app.authController.validAccessToken(), page.event("auth.access_token.set").text("accessToken"))

        // Clearing the session posts a clear event with the sign-out reason, and no second set
        // event appears.
        runLooping { app.authController.clearSession(AuthClearReason.signOut) }
        assertEquals("signOut", page.event("auth.access_token.clear").text("reason"))
        assertFalse(page.events("auth.access_token.set").size > 1)
    }
}

/*
 * Checks, plugin by plugin, that page requests reach the plugin attached to the handler and that
 * its reply and events come back tied to the request. setUp starts a backend server and builds a
 * fresh app, handler and page for each test, and tearDown closes that server. Several tests post a
 * request, answer the system activity the app starts for it through answer, and then wait for
 * events whose correlationId is the request id. Others change the handler's plugins and lock state
 * step by step to see the same message answered differently.
 */
package com.valvanor.desk.bridge

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import app.ai.provider.AiProviderBridge
import app.biometric.AppLockPreferences
import app.biometric.AppLockRepository
import app.bridge2.DeeplinkRoute
import app.bridge2.DeeplinkSource
import app.coroutines.DispatchingFunctionReference
import app.coroutines.TokenProvider
import app.filepicker.FilePickerBridge
import app.oauth.OAuthClient
import app.push.PushTokenRegistrar
import browser.SystemBrowserHandler
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.loopUntil
import com.valvanor.desk.runLooping
import distribution.InstallSource
import java.io.ByteArrayInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import standin.BackendServer
import standin.DeviceDocumentsProvider
import standin.PolicySigner
import standin.ProviderServer
import store.StoreOpener
import upload.UploadBridge

/** Each plugin-backed type reaches its plugin from the page and gives its reply and events. */
@RunWith(RobolectricTestRunner::class)
class BridgePluginsTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity: ComponentActivity = controller.get()
    /**
     * These lateinit fields are assigned in setUp before each test, so no test sees another test's
     * app, handler or page.
     */
    private lateinit var backend: BackendServer
    private lateinit var app: OctoDeskApp
    private lateinit var handler: BridgeHandler
    private lateinit var page: Page
    private lateinit var picker: FilePickerBridge
    private lateinit var notifications: PushTokenRegistrar

    @Before
    fun setUp() {
        backend = BackendServer.start()
        app = octoDeskApp()
        handler = app.bridgeWebMessageListener
        page = Page(handler, activity)
        // Registered before the activity starts, as MainActivity.onCreate does.
        picker = FilePickerBridge(activity)
        notifications = PushTokenRegistrar(activity, app.pushTokenRegistrar)
        // Starting and resuming only after the picker and notification registrar are built keeps
        // their construction ahead of the started state.
        controller.start().resume()
    }

    @After
    fun tearDown() = backend.close()

    private fun json(text: String): JsonElement = Json.parseToJsonElement(text)

    /**
     * runLooping drives the suspending password login against the backend with its fixed
     * credentials.
     */
    private fun signIn() = runLooping {
        app.authController.loginWithPassword(app.defaultApiBaseUrl, BackendServer.USERNAME, BackendServer.PASSWORD)
    }

    /** Answers the system picker or browser the app started for a result. */
    private fun answer(result: Intent?) {
        // Waits until the app has started an activity for a result, then answers that intent. A
        // null result is delivered as RESULT_CANCELED with no data.
        loopUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    @Test
    fun filePickerAndFolderImport() {
        handler.filePickerPlugin = picker
        // The provider is set up under AUTHORITY. Document a is declared five bytes long, matching
        // the five bytes the registered stream supplies.
        val docs = Robolectric.setupContentProvider(DeviceDocumentsProvider::class.java, AUTHORITY)
        docs.add("a", "a.txt", "text/plain", 5)
        val file = DocumentsContract.buildDocumentUri(AUTHORITY, "a")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(file) { ByteArrayInputStream("hello".toByteArray()) }

        val open = page.post("filepicker.open", json("""{"kind":"document"}"""))
        // The open request is answered at once, and the chosen files arrive later in a
        // filepicker.result event tied to it.
        assertEquals("response", page.reply(open).kind)
        answer(Intent().apply { clipData = ClipData.newRawUri(null, file) })
        val item = page.event("filepicker.result", open).body["items"]!!.jsonArray.single().jsonObject
        // item["handle"] is a JsonElement, so inserting it keeps its JSON quotes. maxBytes 100 is
        // above the five bytes, so the whole file fits.
        val bytes = page.call("filepicker.read_bytes", json("""{"handle":${item["handle"]},"maxBytes":100}"""))
        // The expected value is the base64 form of the five bytes supplied by the registered
        // stream.
        assertEquals("aGVsbG8=", bytes.text("base64"))

        docs.add("root", "Docs", DocumentsContract.Document.MIME_TYPE_DIR)
        // b.txt sits under root and is 7 bytes long, the figure that the completed event must
        // report.
        docs.add("b", "b.txt", "text/plain", 7, parent = "root")
        val folder = page.post("folderimport.open", json("""{"mode":"manualRefresh"}"""))
        answer(Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root")))
        val preview = page.event("folderimport.preview", folder).body
        val handle = preview["handle"]!!
        val sample = preview["sample"]!!.jsonArray.single().jsonObject["handle"]!!
        // Only the sample entry's handle is accepted, so the batch holds one file, giving
        // totalFiles 1 and totalBytes 7.
        val upload = page.post("folderimport.upload", json("""{"handle":$handle,"batchId":"b1","acceptHandles":[$sample]}"""))
        assertEquals("1", page.event("folderimport.progress", upload).text("totalFiles"))
        assertEquals("7", page.event("folderimport.completed", upload).text("totalBytes"))
        val refresh = page.post("folderimport.refresh", json("""{"handle":$handle}"""))
        // A refresh reports a new preview under its own request id, still named after the tree
        // root.
        assertEquals("Docs", page.event("folderimport.preview", refresh).text("displayName"))
        assertEquals("response", page.call("folderimport.release", json("""{"handle":$handle}""")).kind)
        // The retry comes after the same handle was released, and it ends in a failed event naming
        // batch b1.
        val retry = page.post("folderimport.retry", json("""{"handle":$handle,"batchId":"b1","retryHandles":[]}"""))
        assertEquals("b1", page.event("folderimport.failed", retry).text("batchId"))
    }

    @Test
    fun uploadStartAndCancel() {
        handler.uploadController = UploadBridge(
            app.defaultApiBaseUrl, TokenProvider(app), picker, activity,
            DispatchingFunctionReference(1, handler), DispatchingFunctionReference(2, handler), DispatchingFunctionReference(3, handler),
        )
        // The bytes source names a secure-store key. The reply still accepts the start, and the
        // failure arrives only as an upload.error event tied to the start.
        val start = page.post("upload.start", json("""{"endpoint":"/elsewhere","filename":"a.txt","mimeType":"text/plain","totalSize":"5","idempotencyKey":"u1","bytesSource":{"kind":"secureStoreKey","key":"k"}}"""))
        assertEquals("true", page.reply(start).text("accepted"))
        assertEquals("BRIDGE.INVALID_PAYLOAD", page.event("upload.error", start).text("code"))
        // targetCorrelationId is the start request's id, which the cancel reply echoes back.
        val cancel = page.call("upload.cancel", json("""{"targetCorrelationId":"$start","reason":"user"}"""))
        assertEquals(start, cancel.text("correlationId"))
    }

    @Test
    fun sseStartStreamsAndCancelEnds() {
        signIn()
        // Even after signing in, an sse.start sent before any handshake is answered with a native
        // failure.
        val early = page.call("sse.start", json("""{"endpoint":"/api/streams/news?items=a","method":"GET"}"""))
        assertEquals("BRIDGE.NATIVE_FAILURE", early.text("code"))
        // Requesting the sse capability in the handshake lets the next start stream.
        page.call("bridge.protocol.handshake", json("""{"protocolVersion":1,"bundleVersion":"w","requested":["sse"]}"""))
        val start = page.post("sse.start", json("""{"endpoint":"/api/streams/news?items=alpha,beta","method":"GET"}"""))
        assertEquals("true", page.reply(start).text("accepted"))
        assertEquals("eof", page.event("sse.end", start).text("reason"))
        // The events are read before the slow stream is posted, so only the first stream's two
        // events are in the list, in arrival order.
        assertEquals(listOf("alpha", "beta"), page.events("sse.event").map { it.text("data") })
        // One hundred items at a 50 ms delay keep this stream running long enough for the cancel
        // to land mid-stream. Waiting for its first event makes sure it has begun.
        val slow = page.post("sse.start", json("""{"endpoint":"/api/streams/slow?delayMs=50&items=${(1..100).joinToString(",")}","method":"GET"}"""))
        page.event("sse.event", slow)
        assertEquals("true", page.call("sse.cancel", json("""{"correlationId":"$slow"}""")).text("cancelled"))
        assertEquals("cancelled", page.event("sse.end", slow).text("reason"))
    }

    @Test
    fun appLockAuthenticateGatesTheProviderAndPolicySyncStores() {
        val server = ProviderServer.start()
        try {
            val id = "01jcz8q4v6m2n3p5r7s9t0w1x2"
            // The config and the API key are stored under keys built from the provider id and
            // point at the local provider server.
            app.secureStore.write("personal.provider.$id.config", """{"baseUrl":"${ProviderServer.BASE_URL}","model":"standin-chat"}""")
            app.secureStore.write("personal.provider.$id.api_key", ProviderServer.API_KEY)
            handler.personalProviderHandler = AiProviderBridge(app.secureStore, handler::emitAiProviderEvent, handler::emitAiProviderEnd)
            // The expected fingerprint is assembled from the same provider id, server host and
            // model as the stored config.
            val start = """{"providerId":"$id","kind":"chat","model":"standin-chat","messages":[{"role":"user","content":"hi there"}],"disclosureVersion":2,"expectedRecipientFingerprint":"personal-provider|user-supplied|$id|${ProviderServer.HOST}:8443|standin-chat"}"""
            // No app lock attached: the provider key and notification deeplinks stay locked.
            handler.emitRouteDeeplink(BridgeRouteDeeplinkEventPayload(DeeplinkRoute.mail, "locked", DeeplinkSource.notification))
            // Without an authenticator, the start is refused with an error reply carrying this
            // message.
            assertEquals("app lock authentication required", page.call("aiProvider.start", json(start)).text("message"))

            handler.appLockAuthenticator = AppLockRepository(activity)
            val auth = page.post("appLock.authenticate", json("""{"reason":"personalProviderKey","action":"personalProviderKey","maxAgeSeconds":300}"""))
            // The prompt may not be showing yet, so the successful answer is retried until the
            // shadow finds a session.
            loopUntil { runCatching { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }.isSuccess }
            assertEquals("succeeded", page.reply(auth).text("status"))
            val state = page.event("appLock.state")
            assertEquals("unlocked", state.text("state"))
            // The unlocked state event must be delivered before the reply to the authenticate
            // request.
            assertTrue(page.proxy.messages.indexOf(state) < page.proxy.messages.indexOf(page.reply(auth)))

            // Unlocked within the last 300 s: the gate passes without a prompt.
            val stream = page.post("aiProvider.start", json(start))
            assertEquals("true", page.reply(stream).text("accepted"))
            assertEquals("completed", page.event("aiProvider.end", stream).text("reason"))
            assertTrue(page.events("aiProvider.event").isNotEmpty())
            // Cancelling a stream that has already ended still reports cancelled as true.
            assertEquals("true", page.call("aiProvider.cancel", json("""{"correlationId":"$stream"}""")).text("cancelled"))
            handler.emitRouteDeeplink(BridgeRouteDeeplinkEventPayload(DeeplinkRoute.mail, "m1", DeeplinkSource.notification))
            assertEquals("m1", page.event("route.deeplink").text("resourceId"))
            assertEquals(1, page.events("route.deeplink").size)
        } finally {
            // The provider server is closed even when an assertion above fails.
            server.close()
        }
        handler.appLockPolicyStore = AppLockPreferences(activity)
        val policy = """{"appLock":{"policyRevision":3,"sensitiveActionReauthSeconds":60},"personalProviderHostAllowlist":["llm.provider.example"]}"""
        // PolicySigner.request wraps the policy in a signed request, and this revision 3 is
        // applied.
        val applied = page.call("appLock.policySync", PolicySigner.request(policy))
        assertEquals("applied", applied.text("status"))
        // authenticateForPolicy hands back the host allowlist from the applied policy.
        assertEquals(listOf("llm.provider.example"), handler.authenticateForPolicy(handler.appLockPolicyStore!!))
        // The policy text holds a single "3", so replacing it gives revision 2. That is older than
        // the applied 3, so it is refused as a rollback.
        val older = page.call("appLock.policySync", PolicySigner.request(policy.replace("3", "2")))
        assertEquals("revision-rollback", older.text("reason"))
        val next = policy.replace("3", "4")
        // The signature covers revision 4, but the canonical JSON is swapped for revision 5 text,
        // so verification fails.
        val forged = JsonObject(PolicySigner.request(next) + ("canonicalPayloadJson" to JsonPrimitive(policy.replace("3", "5"))))
        assertEquals("signature-invalid", page.call("appLock.policySync", forged).text("reason"))
        // Signing with key id policy-9 is answered with no-public-key.
        assertEquals("no-public-key", page.call("appLock.policySync", PolicySigner.request(next, "policy-9")).text("reason"))
        val future = PolicySigner.request("""{"issuedAt":"2999-01-01T00:00:00Z","appLock":{"policyRevision":4}}""")
        // An issuedAt far ahead of the current time is refused as issued in the future.
        assertEquals("issued-in-future", page.call("appLock.policySync", future).text("reason"))
    }

    @Test
    fun storeBrowserOAuthAndNotifications() {
        val application = activity.application as Application
        handler.storeOpener = StoreOpener(application, InstallSource.PLAY)
        handler.systemBrowserHandler = SystemBrowserHandler(application)
        assertEquals("update", page.call("app.open_store", json("""{"requestedBy":"update"}""")).text("requestedBy"))
        // The store link must carry the app's own package name as its id parameter.
        assertTrue(shadowOf(application).nextStartedActivity.data.toString().endsWith("id=${application.packageName}"))
        assertEquals("privacy_policy", page.call("app.open_system_browser", json("""{"target":"privacy_policy"}""")).text("target"))
        assertEquals("https://app.example/privacy/", shadowOf(application).nextStartedActivity.dataString)

        handler.oauthPlugin = OAuthClient(application, { null }, { app.defaultApiBaseUrl })
        val authorize = page.post("oauth.authorize", json("""{"intentId":"i1","authorizationUrl":"https://accounts.example/auth","expectedCallbackHost":"link.app.example","timeoutMs":60000}"""))
        assertEquals("started", page.reply(authorize).text("status"))
        // Waits until the authorization is pending, so that the cancel finds it. The callback
        // event then reports user_cancel for the authorize request.
        loopUntil { handler.oauthPlugin!!.pendingAuthorizations.containsKey("i1") }
        assertEquals("cancelled", page.call("oauth.cancel", json("""{"intentId":"i1"}""")).text("status"))
        assertEquals("user_cancel", page.event("oauth.callback", authorize).text("status"))

        var prompted: Boolean? = null
        // The handler records the prompt flag it was called with before passing it on to the
        // registrar.
        handler.notificationPermissionHandler = { prompt -> prompted = prompt; notifications.request(prompt) }
        assertEquals("notDetermined", page.call("notification.permission").text("status"))
        // Reading the permission status must not ask for it: the handler is called with prompt set
        // to false.
        assertEquals(false, prompted)
    }

    private companion object {
        /**
         * The documents authority that the provider is set up under and that the document URIs are
         * built from.
         */
        const val AUTHORITY = "com.android.externalstorage.documents"
    }
}

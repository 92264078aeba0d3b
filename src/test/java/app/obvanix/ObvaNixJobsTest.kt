package app.obvanix

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.bridge.Page
import com.valvanor.desk.bridge.body
import com.valvanor.desk.bridge.text
import com.valvanor.desk.bridge.type
import com.valvanor.desk.loopUntil
import com.valvanor.desk.runLooping
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import lifecycle.AppStateReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.DesktopRemotePermissions
import standin.BackendServer
import standin.desktop.DesktopHostStandIn
import java.net.ServerSocket

/** The obvaNix.* jobs from the page to the desktop-host stand-in, beyond BridgeObvaNixTest. */
@RunWith(RobolectricTestRunner::class)
class ObvaNixJobsTest {
    /**
     * The activity is created but not yet started; the permissions initializer below starts and
     * resumes it.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity: ComponentActivity = controller.get()
    private val app = octoDeskApp()
    private val handler = app.bridgeWebMessageListener
    private val page = Page(handler, activity)
    /**
     * Built while the activity is only created, then the activity is started and resumed in the
     * same initializer. So this object exists before the activity reaches started.
     */
    private val permissions = DesktopRemotePermissions(activity).also { controller.start().resume() }
    /**
     * The token and base URL are passed as lambdas and read only when the session needs them. That
     * is why the relay-resume test can sign in after construction and still have a token.
     */
    private val session = ObvaNixSession(app.secureStore, handler, { app.authController.getAccessToken() }, { app.defaultApiBaseUrl })
        .also { handler.obvaNixPlugin = it }
    /**
     * Binds a free port and releases it at once, so nothing listens there and connections to it
     * are refused.
     */
    private val unreachablePort = ServerSocket(0).use { it.localPort }

    /**
     * Every status state posted so far, in posting order, so whole sequences can be compared.
     */
    private fun states() = page.events("obvaNix.status").map { it.text("state") }

    private fun status(state: String) = page.first { it.type == "obvaNix.status" && it.text("state") == state }

    private fun pair(link: String) = page.call("obvaNix.begin_pairing", buildJsonObject { put("ticketUrl", link) })

    @Test
    fun refusedPairingEndsRejected(): Unit = DesktopHostStandIn(approve = { false }).use { host ->
        pair(host.ticketUrl())
        // A host that declines ends in the rejected state with a decline code, not in the error
        // state.
        assertEquals("DESKTOP_DECLINED", status("rejected").text("errorCode"))
    }

    @Test
    fun unreachableEndpointFallsBackToTheRelay(): Unit = DesktopHostStandIn().use { host ->
        pair(host.ticketUrl(listOf(unreachablePort), withRelay = true))
        val established = status("established")
        assertEquals(listOf("connecting", "lanConnecting", "relayConnecting", "awaitingDesktopConfirm", "handshaking", "established"), states())
        assertEquals(host.grantedScopes, established.body["grantedScopes"]!!.jsonArray.map { it.jsonPrimitive.content })
        // Session ids issued by the host carry a session- prefix.
        assertTrue(established.text("sessionId")!!.startsWith("session-"))
    }

    @Test
    fun sendWithoutSessionAndNoLinkOnTheClipboard() {
        page.call("obvaNix.send", Json.parseToJsonElement("""{"envelope":{"id":"e1","type":"workspace.files.list"}}"""))
        assertEquals("NOT_CONNECTED", status("error").text("errorCode"))
        // With nothing on the clipboard, peek_pair_link replies with found set to false.
        assertEquals("false", page.call("obvaNix.peek_pair_link").text("found"))
    }

    @Test
    fun backgroundSuspendsAndForegroundResumes(): Unit = DesktopHostStandIn().use { host ->
        pair(host.ticketUrl())
        status("established")
        val reporter = AppStateReporter(activity, handler)
        // Stopping the process lifecycle suspends the established session.
        reporter.onStop(ProcessLifecycleOwner.get())
        assertEquals("app_suspended", status("suspended").text("disconnectKind"))
        reporter.onStart(ProcessLifecycleOwner.get())
        // Waits for the second established state, the one after the resume.
        loopUntil { states().count { it == "established" } == 2 }
        // The resume hello is signed with the device's Ed25519 key; the host checks it.
        assertEquals(listOf("reconnecting", "lanConnecting", "handshaking", "established"), states().takeLast(4))
    }

    @Test
    fun resumeWithoutTheLanAsksTheBackendForARelay(): Unit = DesktopHostStandIn().use { host ->
        val backend = BackendServer.start()
        try {
            // Signs in first, so the session has an access token when it asks the backend for a
            // relay on resume.
            runLooping { app.authController.loginWithPassword(app.defaultApiBaseUrl, BackendServer.USERNAME, BackendServer.PASSWORD) }
            pair(host.ticketUrl(listOf(unreachablePort), withRelay = true))
            status("established")
            val reporter = AppStateReporter(activity, handler)
            reporter.onStop(ProcessLifecycleOwner.get())
            status("suspended")
            reporter.onStart(ProcessLifecycleOwner.get())
            loopUntil { states().count { it == "established" } == 2 }
            // After the resume, the dead LAN endpoint fails first, then the relay connects.
            assertEquals(listOf("lanConnecting", "relayConnecting", "handshaking", "established"), states().takeLast(4))
        } finally {
            // Closed in finally, so a failed assertion still shuts the backend down.
            backend.close()
        }
    }

    @Test
    fun refusedCameraAnswersPermissionDenied() {
        // The scan job uses the permissions helper that was built with the activity.
        handler.obvaNixPermissions = permissions
        val scan = page.post("obvaNix.scan_pair_qr")
        // Waits until the camera request is recorded on the shadow activity, then answers it with
        // a denial using the request's own code.
        loopUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("permission_denied", page.reply(scan).text("status"))
        assertEquals("true", page.reply(scan).text("canOpenSettings"))
    }
}

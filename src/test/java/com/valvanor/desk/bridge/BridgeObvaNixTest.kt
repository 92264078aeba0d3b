/*
 * Drives the obvaNix.* messages from a Page through the app's bridge handler to a desktop host
 * object and back, on a Robolectric activity. The first test pairs through a link placed on the
 * clipboard. It then checks that a malformed send is reported without dropping the session and
 * relays a calendar request. Finally it gates a mail send behind the app lock, first passed by a
 * recent unlock and then refused at a biometric prompt the test cancels. The second test scans a
 * pairing code through a started activity and opens the app's system settings page. Each test
 * attaches the plugins it needs to the handler before posting.
 */
package com.valvanor.desk.bridge

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import android.hardware.biometrics.BiometricPrompt
import app.biometric.AppLockPreferences
import app.biometric.AppLockRepository
import app.obvanix.ObvaNixSession
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.loopUntil
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import remote.DesktopRemotePermissions
import standin.desktop.DesktopHostStandIn

/** The obvaNix.* types from the page to the desktop-host stand-in and back. */
@RunWith(RobolectricTestRunner::class)
class BridgeObvaNixTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity: ComponentActivity = controller.get()
    private val app = octoDeskApp()
    private val handler = app.bridgeWebMessageListener
    private val page = Page(handler, activity)
    /**
     * The also block builds the permissions helper before the activity is started and resumed, so
     * it exists while the activity is only created.
     */
    private val permissions = DesktopRemotePermissions(activity).also { controller.start().resume() }

    private fun json(text: String): JsonElement = Json.parseToJsonElement(text)

    /**
     * Waits for the first status event in that state. Because it takes the first match, a later
     * repeat of the same state is never returned.
     */
    private fun status(state: String) = page.first { it.type == "obvaNix.status" && it.text("state") == state }

    @Test
    fun pairSendGateAndDisconnect(): Unit = DesktopHostStandIn().use { host ->
        handler.obvaNixPlugin = ObvaNixSession(app.secureStore, handler, { null }, { app.defaultApiBaseUrl })
        val link = host.ticketUrl()
        val clipboard = activity.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("pair", link))
        // The peek must return exactly the link the test put on the clipboard.
        assertEquals(link, page.call("obvaNix.peek_pair_link").text("ticketUrl"))

        assertEquals("response", page.call("obvaNix.begin_pairing", json("""{"ticketUrl":"$link"}""")).kind)
        assertEquals("Studio Desktop", status("established").text("hostLabel"))
        // A send without an envelope is reported, and the session stays up for the next one.
        page.call("obvaNix.send", json("""{"id":"e0"}"""))
        assertEquals("BAD_PAYLOAD", status("error").text("errorCode"))
        page.call("obvaNix.send", json("""{"envelope":{"id":"e1","type":"workspace.calendar.list","payload":{}}}"""))
        val response = page.event("obvaNix.response").body["envelope"]!!.jsonObject
        // The host's answer is tied to the request by carrying the envelope id e1 as its
        // correlationId.
        assertEquals("e1", response["correlationId"]!!.jsonPrimitive.content)

        // A mail send needs the app lock: refused without one, relayed after a recent unlock.
        val mail = """{"envelope":{"id":"e2","type":"workspace.mail.send","payload":{"to":"a@b.example"}}}"""
        // With no app lock authenticator attached, the mail send is refused in the reply itself.
        assertEquals("BRIDGE.CAPABILITY_UNAVAILABLE", page.call("obvaNix.send", json(mail)).text("code"))
        // Setting unlockedAt to the current time makes the last unlock recent enough for the gate
        // to pass without a prompt.
        handler.appLockAuthenticator = AppLockRepository(activity).apply { unlockedAt = System.currentTimeMillis() }
        assertEquals("response", page.call("obvaNix.send", json(mail)).kind)
        loopUntil { host.received.any { it.toString().contains("workspace.mail.send") } }
        // A policy that lets no unlock be reused asks again; a refused prompt keeps the mail back.
        handler.appLockPolicyStore = AppLockPreferences(activity).apply {
            // A reauth window of 0 seconds for this origin makes every earlier unlock too old.
            // commit writes synchronously, so the next send already sees it.
            prefs.edit().putInt(AppLockPreferences.reauthSecondsKey(handler.getOriginHost()), 0).commit()
        }
        // post instead of call, because the reply only comes once the prompt below has been
        // answered.
        val again = page.post("obvaNix.send", json(mail))
        // Cancelling fails until the prompt is showing, and runCatching turns each early failure
        // into another pass of the loop.
        loopUntil { runCatching { ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "no") }.isSuccess }
        assertEquals("BRIDGE.CAPABILITY_UNAVAILABLE", page.reply(again).text("code"))

        page.call("obvaNix.disconnect")
        assertEquals("disconnected", status("disconnected").text("state"))
    }

    @Test
    fun scanPairQrAndSystemSettings() {
        handler.obvaNixPermissions = permissions
        // The camera permission is granted up front, so the scan goes straight to starting the
        // scanner activity.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        val scan = page.post("obvaNix.scan_pair_qr")
        loopUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The SCAN_RESULT extra carries the scanned link, which the reply then echoes as
        // ticketUrl.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "octodesk-pair://v1?t=abc"))
        assertEquals("ok", page.reply(scan).text("status"))
        assertEquals("octodesk-pair://v1?t=abc", page.reply(scan).text("ticketUrl"))

        // text returns a value's string content, so a boolean true is compared as "true".
        assertEquals("true", page.call("obvaNix.open_system_settings").text("opened"))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}

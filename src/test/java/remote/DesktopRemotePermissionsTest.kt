/*
 * Tests the camera permission and scanner flow behind DesktopRemotePermissions.status on a plain
 * ComponentActivity under Robolectric. scan starts status() as a coroutine on the main dispatcher
 * and idles the main looper so it reaches its first wait. The test then answers the permission
 * dialog or the scanner through the activity shadow and idles again, after which the Deferred
 * holds the outcome. The cases cover scanned text that is not a pairing link, and two overlapping
 * requests sharing one dialog and one scan.
 */
package remote

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import app.obvanix.ScanPairOutcome
import app.obvanix.ScanStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DesktopRemotePermissionsTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    // Built in onCreate, as MainActivity does: the launchers are registered before the start.
    private val permissions = DesktopRemotePermissions(activity).also { controller.start().resume() }

    /**
     * Idling runs the coroutine until it suspends on a permission or scanner result; getCompleted
     * throws later if the Deferred has not finished.
     */
    private fun scan(): Deferred<ScanPairOutcome> =
        CoroutineScope(Dispatchers.Main).async { permissions.status() }.also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun scannedTextThatIsNoTicketIsInvalid() {
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        val outcome = scan()
        // With the camera already granted, the next activity started for a result is taken to be
        // the scanner.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://example.com"))
        // The result is handled on the main looper, so the looper is idled before the outcome is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ScanStatus.Invalid, outcome.getCompleted().status)
    }

    @Test
    fun aSecondScanWhileTheFirstWaitsGetsTheSameAnswer() {
        val first = scan()
        // Both calls start before any answer, so the second finds the first still waiting.
        val second = scan()
        // One camera dialog, then one scanner, for both requests.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        // The grant is reported to the activity using the request code of the last permission
        // request, as the system would do after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        // Draining every started activity checks that exactly one permission request and one scan
        // were launched; sorting makes the check independent of their order.
        val launched = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS", "com.google.zxing.client.android.SCAN"), launched.map { it.intent.action!! }.sorted())
        val started = launched.single { it.intent.action == "com.google.zxing.client.android.SCAN" }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "octodesk-pair://v1?t=abc"))
        shadowOf(Looper.getMainLooper()).idle()
        // The scanned link is kept verbatim in the Ok outcome that both requests receive.
        assertEquals(ScanPairOutcome(ScanStatus.Ok, "octodesk-pair://v1?t=abc", false, 4), first.getCompleted())
        assertEquals(first.getCompleted(), second.getCompleted())
    }
}

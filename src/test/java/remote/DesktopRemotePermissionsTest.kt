package remote

import android.Manifest
import android.app.Activity
import android.content.Intent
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

    private fun scan(): Deferred<ScanPairOutcome> =
        CoroutineScope(Dispatchers.Main).async { permissions.status() }.also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun scannedTextThatIsNoTicketIsInvalid() {
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        val outcome = scan()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://example.com"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ScanStatus.Invalid, outcome.getCompleted().status)
    }
}

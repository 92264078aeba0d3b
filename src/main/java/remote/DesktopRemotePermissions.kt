package remote

import android.content.Context
import androidx.activity.ComponentActivity
import app.bridge2.CameraPermissionCoroutine
import app.obvanix.QrScannerLauncher
import app.obvanix.ScanPairOutcome
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Camera permission and QR scan for the desktop pairing (obvaNix.scan_pair_qr), and the context
 * that opens the app's settings screen (obvaNix.open_system_settings). Built in the activity's
 * onCreate, because the launchers must be registered before it starts.
 */
class DesktopRemotePermissions(activity: ComponentActivity) {
    private val launcher = QrScannerLauncher(activity)

    val context: Context get() = launcher.activity

    /**
     * Asks for the camera when it is not granted yet, then scans; the outcome comes from
     * ScanResultCallback. A request arriving while another waits shares its outcome.
     */
    suspend fun status(): ScanPairOutcome = withContext(Dispatchers.Main) {
        val outcome = launcher.pendingCallback?.takeUnless { it.isCompleted }
            ?: CompletableDeferred<ScanPairOutcome>().also { launcher.pendingCallback = it }
        CameraPermissionCoroutine(launcher)()
        outcome.await()
    }
}

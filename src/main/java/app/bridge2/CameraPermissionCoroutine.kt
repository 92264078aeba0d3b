/*
 * Resolves whether camera access is available for the QR scanner. It shares one
 * CompletableDeferred through scanner.pendingResult so that overlapping callers wait on the same
 * answer.
 */
package app.bridge2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.obvanix.QrScannerLauncher
import kotlinx.coroutines.CompletableDeferred
import permission.PermissionRequest

internal class CameraPermissionCoroutine(
    private val scanner: QrScannerLauncher,
) {
    suspend operator fun invoke(): Boolean {
        // Join a request that is still pending instead of asking again.
        val inflight = scanner.pendingResult
        if (inflight != null && !inflight.isCompleted) {
            return inflight.await()
        }
        val deferred = CompletableDeferred<Boolean>()
        // Published before the check, so a caller that arrives while the system prompt is open
        // joins this deferred. This method never completes the deferred itself and waits at the
        // end for scanner code to do so.
        scanner.pendingResult = deferred
        val granted = ContextCompat.checkSelfPermission(scanner.activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) {
            scanner.resolveGranted(deferred)
        } else {
            PermissionRequest.prepare(scanner.activity)
            scanner.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        return deferred.await()
    }
}

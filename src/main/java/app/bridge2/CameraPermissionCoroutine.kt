package app.bridge2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.obvanix.QrScannerLauncher
import kotlinx.coroutines.CompletableDeferred
import permission.PermissionRequest

internal class CameraPermissionCoroutine(
    private val repository: QrScannerLauncher,
) {
    suspend operator fun invoke(): Boolean {
        // Join a request that is still pending instead of asking again.
        val inflight = repository.pendingResult
        if (inflight != null && !inflight.isCompleted) {
            return inflight.await()
        }
        // Stored before the permission check or launch, so callers arriving meanwhile join this
        // request.
        val deferred = CompletableDeferred<Boolean>()
        repository.pendingResult = deferred
        val granted = ContextCompat.checkSelfPermission(repository.activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        // If already granted it resolves at once; otherwise this waits until the deferred is
        // completed elsewhere.
        if (granted) {
            repository.resolveGranted(deferred)
        } else {
            PermissionRequest.prepare(repository.activity)
            repository.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        return deferred.await()
    }
}

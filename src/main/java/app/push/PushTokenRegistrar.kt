/*
 * Asks for the Android notification permission and, once it is held, fetches a messaging token and
 * passes it to the push client in the background. request() reports "granted", "notDetermined",
 * "denied" or "blocked". A prompt is bridged to the suspending caller through a shared
 * CompletableDeferred, which the activity-result callback completes and clears. The registrar must
 * be built before the activity starts, since registerForActivityResult rejects later registration.
 */
package app.push

import android.Manifest
import android.os.Build
import android.content.pm.PackageManager
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.push2.FcmTokenProvider
import app.push2.OctoDeskPushClient

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushTokenRegistrar(
    private val activity: ComponentActivity,
    private val pushClient: OctoDeskPushClient,
) {
    // Completes the pending permission request with the user's answer.
    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val job = permissionJob ?: return@registerForActivityResult
            // Clearing the field before completing it lets a later request open a fresh prompt.
            permissionJob = null
            if (granted) {
                job.complete("granted")
            } else {
                val shouldShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                // No rationale after a denial means the system will not show the prompt again, so
                // the result is "blocked".
                job.complete(if (shouldShowRationale) "denied" else "blocked")
            }
        }

    /**
     * The field is written by request() and read in the result callback.
     */
    @Volatile
    private var permissionJob: CompletableDeferred<String>? = null

    suspend fun request(prompt: Boolean): String {
        // Before Android 13 notifications need no runtime permission, so registration starts at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                registerToken()
            }
            return "granted"
        }

        val granted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                registerToken()
            }
            return "granted"
        }

        // Without prompt the call never shows the dialog and only reports that the permission is
        // not held.
        if (!prompt) {
            return "notDetermined"
        }

        // A request already waiting for the user's answer is shared rather than replaced.
        val job = permissionJob ?: CompletableDeferred<String>().also {
            permissionJob = it
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Suspends until the callback answers, and concurrent callers receive the same status.
        val status = job.await()
        if (status == "granted") {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                registerToken()
            }
        }
        return status
    }

    private suspend fun registerToken() {
        try {
            // A null token after the 20-second wait ends registration without calling the client.
            val deviceToken = FcmTokenProvider.getTokenWithTimeout(20_000L) ?: return
            pushClient.registerPushToken(deviceToken)
        } catch (error: Throwable) {
            Log.w(
                "OctoDeskPush",
                "FCM token registration failed: ${error.message ?: error.javaClass.simpleName}",
            )
        }
    }

}

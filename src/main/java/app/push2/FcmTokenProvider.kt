package app.push2

import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Provides the FCM registration token.
 *
 * Returns null if the token cannot be obtained within the specified timeout.
 */
internal object FcmTokenProvider {

    /**
     * Timeout and task failure both yield null, so callers cannot tell the two apart.
     */
    suspend fun getTokenWithTimeout(timeoutMs: Long): String? {
        val token = withTimeoutOrNull(timeoutMs) {
            // If the timeout cancels this continuation first, a listener that fires later has no
            // effect.
            suspendCancellableCoroutine<String?> { cont ->
                val task = FirebaseMessaging.getInstance().token
                task.addOnSuccessListener { cont.resume(it) }
                // A failed or cancelled token task yields no token.
                task.addOnFailureListener { cont.resume(null) }
                task.addOnCanceledListener { cont.resume(null) }
            }
        }
        // A single warning covers both timeout and a failed or cancelled task.
        if (token == null) {
            Log.w("OctoDeskPush", "FCM token unavailable or timed out")
        }
        return token
    }
}

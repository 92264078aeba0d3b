/*
 * Runs one startup task chosen by taskId. Task 0 and any unlisted id read the stored device id,
 * while task 1 signs out and returns Unit.
 */
package app.coroutines

import app.bridge2.AuthClearReason
import com.valvanor.desk.OctoDeskApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupTaskCoroutine(
    private val app: OctoDeskApp, private val taskId: Int,
) {
    suspend fun run(): Any? = when (taskId) {
        0 -> app.secureStore.read("octodesk.device.id")
        1 -> {
            // The push logout runs on the IO dispatcher, and only when a registrar exists, so the
            // session is still cleared without one.
            if (app.pushTokenRegistrar != null) withContext(Dispatchers.IO) {
                PushTokenRefreshCoroutine(app).run()
            }
            app.authController.clearSession(AuthClearReason.signOut)
            Unit
        }
        else -> app.secureStore.read("octodesk.device.id")
    }

    /** The registered device id (tasks 0 and 2); null before the first registration. */
    suspend fun deviceId(): String? = run() as? String
}

package app.biometric

import android.app.Activity
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateRequestPayload
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateResponsePayload

/** The app lock of one Activity: runs the system unlock prompt and remembers the last unlock. */
class AppLockRepository(val activity: Activity) {
    /** When the user last passed the prompt (epoch ms); null until then or after a wipe. */
    @Volatile
    var unlockedAt: Long? = null

    /**
     * Records an unlock now. Each request measures it against its own maxAge (appLockAuth), so
     * only the time is kept, and a window of 0 or less records nothing.
     */
    fun unlockForMs(ms: Long) {
        if (ms > 0) {
            unlockedAt = System.currentTimeMillis()
        }
    }

    /** maxAgeCapSeconds is the origin's stored reauth limit (AppLockPreferences), if any. */
    suspend fun authenticate(
        request: BridgeAppLockAuthenticateRequestPayload,
        maxAgeCapSeconds: Int? = null,
    ): BridgeAppLockAuthenticateResponsePayload = appLockAuth(this, request, maxAgeCapSeconds)

    companion object {
        /** True when the device has a strong biometric enrolled that can unlock the app. */
        @JvmStatic
        fun hasBiometric(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return false
            }
            val manager = context.getSystemService(BiometricManager::class.java) ?: return false
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            } else {
                @Suppress("DEPRECATION")
                manager.canAuthenticate()
            }
            return result == BiometricManager.BIOMETRIC_SUCCESS
        }
    }
}

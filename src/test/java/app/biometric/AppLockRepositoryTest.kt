/*
 * Runs AppLockRepository.authenticate against Robolectric's biometric prompt and manager on a
 * fully set-up activity. The authenticate helper starts the call as a coroutine and lets it reach
 * the prompt. It then plays the user's action and drains the main looper so the prompt's callback
 * runs. It returns the reply, or null while the prompt is still open. The tests cover success,
 * cancel and lockout, reuse of a recent unlock within maxAgeSeconds and the stored cap, and the
 * hasBiometric flag.
 */
package app.biometric

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import app.bridge2.BridgeAppLockAuthMethod
import app.bridge2.BridgeAppLockReason
import app.bridge2.BridgeAppLockSensitiveAction
import app.bridge2.BridgeAppLockStatus
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateRequestPayload
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateResponsePayload
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** appLock.authenticate as BridgeHandler runs it: the user answers the system prompt. */
@RunWith(RobolectricTestRunner::class)
class AppLockRepositoryTest {
    /**
     * setup() takes the activity through create, start and resume, so it can host the system
     * prompt.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val repository = AppLockRepository(activity)

    private fun request(maxAgeSeconds: Int?) =
        BridgeAppLockAuthenticateRequestPayload(BridgeAppLockReason.sensitiveAction, BridgeAppLockSensitiveAction.desktopMailSend, maxAgeSeconds)

    /** Starts authenticate, lets the user act on the prompt, and returns the reply (null if none yet). */
    private fun authenticate(
        maxAgeSeconds: Int?,
        storedCap: Int? = null,
        user: () -> Unit,
    ): BridgeAppLockAuthenticateResponsePayload? = runBlocking {
        // Inside runBlocking everything shares one thread: async only queues the call, and the
        // first yield lets it run up to where it waits on the prompt.
        val reply = async { repository.authenticate(request(maxAgeSeconds), storedCap) }
        yield()
        user()
        // Prompt results are posted to the main looper, so idling it delivers them, and the second
        // yield lets the suspended call finish.
        shadowOf(Looper.getMainLooper()).idle()
        yield()
        // A reply still waiting on the prompt is cancelled, because runBlocking would otherwise
        // wait for it and never return.
        if (reply.isCompleted) reply.await() else null.also { reply.cancel() }
    }

    @Test
    fun passingThePromptUnlocks() {
        val reply = authenticate(300) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }!!
        assertEquals(BridgeAppLockStatus.succeeded, reply.status)
        assertEquals(BridgeAppLockAuthMethod.system, reply.method)
        assertNotNull(reply.unlockedUntil)
        // A success records unlockedAt, which later calls check for reuse.
        assertNotNull(repository.unlockedAt)
    }

    @Test
    fun cancellingOrFailingThePromptFails() {
        val cancelled = authenticate(300) {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        }!!
        assertEquals(BridgeAppLockStatus.failed, cancelled.status)
        // A wrong finger keeps the prompt open; the lockout that follows ends it.
        assertEquals(null, authenticate(300) { ShadowBiometricPrompt.failCurrentSessionOnce() })
        val lockedOut = authenticate(300) {
            ShadowBiometricPrompt.failCurrentSessionOnce()
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "lockout")
        }!!
        assertEquals(BridgeAppLockStatus.failed, lockedOut.status)
        // Neither failure path set unlockedAt.
        assertEquals(null, repository.unlockedAt)
    }

    @Test
    fun aRecentUnlockIsReusedWithinTheWindowAndTheStoredCap() {
        authenticate(300) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        // No prompt action is given. The earlier unlock is still inside the 300-second window, so
        // the call returns at once.
        val reused = authenticate(300) {}!!
        assertEquals(BridgeAppLockStatus.notRequired, reused.status)
        assertEquals(BridgeAppLockAuthMethod.none, reused.method)
        // An origin whose policy allows no reuse (cap 0) is asked again.
        assertEquals(null, authenticate(300, storedCap = 0) {})
    }

    @Test
    fun theReplySaysWhetherABiometricIsAvailable() {
        // The shadow of the activity's BiometricManager sets what the repository sees as biometric
        // availability.
        val manager = Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
        manager.setCanAuthenticate(true)
        // A maxAgeSeconds of 0 leaves no reuse window, so each of the two calls shows the prompt
        // again.
        assertTrue(authenticate(0) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }!!.hasBiometric)
        manager.setCanAuthenticate(false)
        // The prompt still runs without a usable biometric. Here it ends with NO_BIOMETRICS, and
        // the reply reports failed.
        val reply = authenticate(0) {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "none enrolled")
        }!!
        assertFalse(reply.hasBiometric)
        assertEquals(BridgeAppLockStatus.failed, reply.status)
    }
}

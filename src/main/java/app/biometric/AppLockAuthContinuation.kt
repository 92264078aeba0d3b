/*
 * Decides whether a sensitive action needs the user to unlock, and if so shows the system
 * biometric prompt, which also accepts the device PIN or password. A recent unlock stored in the
 * repository skips the prompt if it falls inside the requested window, which is clamped by an
 * optional cap and a one-day ceiling. Otherwise the call suspends on the prompt's callbacks and
 * turns success or error into a response payload. A success with a nonzero window is recorded back
 * in the repository, so later calls inside that window return early.
 */
package app.biometric

import android.annotation.SuppressLint
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import app.bridge2.BridgeAppLockAuthMethod
import app.bridge2.BridgeAppLockSensitiveAction
import app.bridge2.BridgeAppLockStatus
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateRequestPayload
import com.valvanor.desk.bridge.BridgeAppLockAuthenticateResponsePayload
import java.time.Instant
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 生物识别控制逻辑。
 *
 * 直接使用 `BiometricPrompt.Builder`，并允许使用设备密码/PIN 解锁。
 */
@SuppressLint("ObsoleteSdkInt")
@Suppress("DEPRECATION")
internal suspend fun appLockAuth(
    appLockRepository: AppLockRepository,
    payload: BridgeAppLockAuthenticateRequestPayload,
    maxAgeCapSeconds: Int?,
): BridgeAppLockAuthenticateResponsePayload {
    // Missing or negative requested ages become 0, and a cap, when given, can only lower the
    // value: a request of 300 with a cap of 60 gives 60, and a negative cap forces 0.
    var maxAgeRequested = max(payload.maxAgeSeconds ?: 0, 0)
    if (maxAgeCapSeconds != null) {
        maxAgeRequested = min(maxAgeRequested, max(maxAgeCapSeconds, 0))
    }
    // The window is capped at 86400 seconds; a window of 0 disables the early return below, so the
    // prompt is always shown.
    val maxAge = min(maxAgeRequested, 86400)
    val lastUnlock = appLockRepository.unlockedAt

    // 上次解锁仍在有效期内时无需再次验证
    if (maxAge > 0 && lastUnlock != null) {
        val elapsed = System.currentTimeMillis() - lastUnlock
        // The check is inclusive: with a window of 60, an unlock exactly 60000 ms ago still counts
        // as fresh.
        if (elapsed <= maxAge.toLong() * 1000L) {
            val available = AppLockRepository.hasBiometric(appLockRepository.activity)
            val start = Instant.ofEpochMilli(lastUnlock).toString()
            // Expiry is measured from the stored unlock time, not from now, and both times are
            // ISO-8601 strings from Instant.toString.
            val expiry = Instant.ofEpochMilli(lastUnlock + maxAge.toLong() * 1000L).toString()
            return BridgeAppLockAuthenticateResponsePayload(BridgeAppLockStatus.notRequired, BridgeAppLockAuthMethod.none, available, start, expiry, null, 0)
        }
    }

    // 调起 UI
    val promptBuilder = BiometricPrompt.Builder(appLockRepository.activity)
        .setTitle("解锁 OctoDesk")
        .setSubtitle(
            when (payload.action) {
                // The when is an expression with no else branch, so a new action constant will not
                // compile until it gets a subtitle here.
                BridgeAppLockSensitiveAction.desktopMailSend -> "发送电脑端邮件前需要解锁。"
                BridgeAppLockSensitiveAction.desktopCalendarWrite -> "写入电脑端日历前需要解锁。"
                BridgeAppLockSensitiveAction.personalProviderKey -> "使用个人模型密钥前需要解锁。"
                BridgeAppLockSensitiveAction.pushDeeplink -> "打开通知内容前需要解锁。"
                null -> "继续使用前需要解锁。"
            }
        )

    // API 30 and above name the allowed authenticators directly; older versions use the deprecated
    // credential flag, which the deprecation suppression on the function covers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        promptBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
    } else {
        promptBuilder.setDeviceCredentialAllowed(true)
    }

    val prompt = promptBuilder.build()
    val cancellationSignal = CancellationSignal()
    val effectiveMaxAge = maxAge

    return suspendCancellableCoroutine { cont ->
        var resumed = false
        // The flag lets only the first success or error callback resume the continuation; any
        // later callback is ignored.
        fun resume(block: () -> Unit) {
            if (!resumed) {
                resumed = true
                block()
            }
        }

        // If the awaiting coroutine is cancelled, the signal dismisses the system prompt instead
        // of leaving it on screen.
        cont.invokeOnCancellation {
            cancellationSignal.cancel()
        }

        // Callbacks run on the activity's main executor, so the repository is read and updated on
        // the main thread.
        prompt.authenticate(cancellationSignal, appLockRepository.activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                resume {
                    // With a window of 0 nothing is recorded, so start and expiry come from
                    // whatever unlock time the repository already holds, or stay null if it holds
                    // none.
                    if (effectiveMaxAge > 0) {
                        appLockRepository.unlockForMs(effectiveMaxAge.toLong() * 1000L)
                    }
                    val available = AppLockRepository.hasBiometric(appLockRepository.activity)
                    val unlockedAt = appLockRepository.unlockedAt
                    val start = unlockedAt?.let { Instant.ofEpochMilli(it).toString() }
                    val expiryMs = unlockedAt?.plus(effectiveMaxAge.toLong() * 1000L)
                    val expiry = expiryMs?.let { Instant.ofEpochMilli(it).toString() }

                    cont.resume(BridgeAppLockAuthenticateResponsePayload(BridgeAppLockStatus.succeeded, BridgeAppLockAuthMethod.system, available, start, expiry, null, 0))
                }
            }

            // Any error, including the user dismissing the prompt, ends with failed status and no
            // method or times.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                resume {
                    cont.resume(
                        BridgeAppLockAuthenticateResponsePayload(
                            BridgeAppLockStatus.failed,
                            null,
                            AppLockRepository.hasBiometric(appLockRepository.activity),
                            null,
                            null,
                            null,
                            0,
                        )
                    )
                }
            }

            override fun onAuthenticationFailed() {
                // 单次识别失败时继续等待
            }
        })
    }
}

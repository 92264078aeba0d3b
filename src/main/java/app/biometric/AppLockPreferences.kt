package app.biometric

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The app-lock policy per origin host, as appLock.policySync stores it, and the keys that policies
 * must be signed with.
 */
class AppLockPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("octodesk.applock", Context.MODE_PRIVATE)

    /** keyId -> Ed25519 public key (32 bytes, base64url without padding). */
    val trustedKeys: Map<String, String> = mapOf(
        "policy-1" to "cQcgZ-xP1n4CAEhWQUBU4HNz18K9QGwX3lIk5DCDd6k",
    )

    companion object {
        private val HOST = Regex("[a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?(\\.[a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?)*")

        /** Seconds a sensitive action may reuse an earlier unlock (the authenticate cap). */
        fun reauthSecondsKey(origin: String) = "reauth." + origin.lowercase(Locale.ROOT)

        /** JSON array of the hosts a personal AI provider may use. */
        fun allowlistKey(origin: String) = "allowlist." + origin.lowercase(Locale.ROOT)

        fun personalProviderDisabledKey(origin: String) = "providerDisabled." + origin.lowercase(Locale.ROOT)

        /**
         * The host in lower case without a trailing dot, or null when it is not a plain DNS name:
         * " API.Example.com. " gives "api.example.com"; "https://x", "a b", "" and "*.x" give null.
         */
        fun normalizeHost(raw: String): String? {
            val host = raw.trim().lowercase(Locale.ROOT).removeSuffix(".")
            return host.takeIf { it.length <= 253 && HOST.matches(it) }
        }
    }
}

package app.bridge2

import app.biometric.AppLockRepository
import app.biometric.AppLockPreferences
import app.responder.BridgeResponder
import com.valvanor.desk.bridge.BridgeAppLockStateEventPayload
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/**
 * Serves storage.get, storage.set and storage.wipe; any other method falls through without a
 * reply.
 */
internal class StorageHandler(
    private val method: BridgeEventType,
    private val bridge: BridgeHandler,
    private val params: JsonObject,
    private val reply: BridgeResponder,
    private val envelope: BridgeEnvelope,
) {
    suspend fun handle() {
        when (method) {
            BridgeEventType.storageGet -> {
                val key = bridge.storageKey(params)
                // Protected auth credential keys cannot be read back.
                if (bridge.isProtectedAuthKey(key)) {
                    reply.send(
                        bridge.errorResponse(
                            BridgeErrorCode.CAPABILITY_UNAVAILABLE,
                            "storage.get refused for protected auth credential",
                            envelope.id,
                            method,
                        ),
                    )
                    return
                }
                // A personal provider's apiKey cannot be read back.
                if (PERSONAL_PROVIDER_APIKEY_KEY.matches(key)) {
                    reply.send(
                        bridge.errorResponse(
                            BridgeErrorCode.CAPABILITY_UNAVAILABLE,
                            "storage.get refused for personal provider apiKey",
                            envelope.id,
                            method,
                        ),
                    )
                    return
                }
                // A missing key reads as null rather than failing.
                val ciphertext = bridge.services.credentialStore.read(key)
                reply.send(
                    bridge.jsonResponse(
                        envelope,
                        buildJsonObject {
                            // The ciphertext key is always present; a missing entry is sent as
                            // JSON null rather than omitted.
                            if (ciphertext == null) {
                                put("ciphertext", null)
                            } else {
                                put("ciphertext", ciphertext)
                            }
                        },
                    ),
                )
            }

            BridgeEventType.storageSet -> {
                val key = bridge.storageKey(params)
                // Protected auth credential keys cannot be written.
                if (bridge.isProtectedAuthKey(key)) {
                    reply.send(
                        bridge.errorResponse(
                            BridgeErrorCode.CAPABILITY_UNAVAILABLE,
                            "storage.set refused for protected auth credential",
                            envelope.id,
                            method,
                        ),
                    )
                    return
                }
                // A JSON null, object or array throws; a number or boolean primitive is stored as
                // its text.
                val ciphertext = (params["ciphertext"] as? JsonPrimitive)?.contentOrNull
                    ?: throw IllegalArgumentException("storage.set requires `ciphertext` string")
                bridge.services.credentialStore.write(key, ciphertext)
                reply.send(
                    bridge.resultResponse(
                        envelope = envelope,
                        result = mapOf("ok" to true),
                    ),
                )
            }

            BridgeEventType.storageWipe -> {
                // A missing scope throws here; a string other than "all" falls to the array branch
                // and throws there.
                val scope = params["scope"]
                    ?: throw IllegalArgumentException("storage.wipe requires `scope`")
                val scopeText = (scope as? JsonPrimitive)?.contentOrNull
                if (scopeText == "all") {
                    val store = bridge.services.credentialStore
                    // The backing file is deleted under store.lock so it cannot interleave with
                    // other work that holds the same lock.
                    synchronized(store.lock) {
                        if (store.file.exists()) {
                            store.file.delete()
                        }
                    }
                    clearAppLockAndPrefs()
                    bridge.services.sessionStore.clear()
                } else {
                    val keys = scope as? JsonArray
                        ?: throw IllegalArgumentException("storage.wipe scope must be `all` or key array")
                    // An empty array deletes nothing and still replies ok. A non-string element
                    // throws after the earlier keys are already deleted.
                    for (element in keys) {
                        val key = (element as? JsonPrimitive)?.contentOrNull
                            ?: throw IllegalArgumentException("storage.wipe scope array must contain strings")
                        bridge.services.credentialStore.delete(key)
                    }
                }
                reply.send(
                    bridge.resultResponse(
                        envelope = envelope,
                        result = mapOf("ok" to true),
                    ),
                )
            }

            else -> Unit
        }
    }

    // Resets the AppLock state after a full wipe and announces it as unlocked.
    private suspend fun clearAppLockAndPrefs() {
        val appLock = bridge.appLockAuthenticator
        // Without an authenticator no appLockState event is sent, but the stored preferences below
        // are still cleared.
        if (appLock != null) {
            // The cached unlock is dropped before the unlocked event goes out, with reason wipe
            // and no request id.
            appLock.unlockedAt = null
            bridge.emitEvent(
                BridgeEventType.appLockState,
                null,
                BridgeCodec.json.encodeToJsonElement(
                    BridgeAppLockStateEventPayload.serializer(),
                    BridgeAppLockStateEventPayload(
                        AppLockState.unlocked,
                        AppLockChangeReason.wipe,
                        null,
                        AppLockRepository.hasBiometric(appLock.activity),
                        null,
                        null,
                        null,
                        null,
                    ),
                ),
            )
        }
        bridge.appLockPreferences?.let { prefs ->
            // The stored AppLock settings of the current scope are removed too.
            val scope = bridge.storageScope()
            // Locale.ROOT keeps the lower-cased key independent of the device locale, for example
            // a Turkish dotted i.
            prefs.prefs.edit()
                .remove("rev." + scope.lowercase(Locale.ROOT))
                .remove(AppLockPreferences.reauthSecondsKey(scope))
                .remove("bio." + scope.lowercase(Locale.ROOT))
                .remove(AppLockPreferences.allowlistKey(scope))
                .remove(AppLockPreferences.personalProviderDisabledKey(scope))
                .apply()
        }
    }

    private companion object {
        /**
         * Matches personal.provider.<id>.api_key where id is exactly 26 characters of 0-9 and
         * letters other than i, l, o and u, ignoring case.
         */
        private val PERSONAL_PROVIDER_APIKEY_KEY = Regex(
            "^personal\\.provider\\.[0-9a-hjkmnp-tv-z]{26}\\.api_key$",
            RegexOption.IGNORE_CASE,
        )
    }
}

/*
 * Serves the page's storage.get, storage.set and storage.wipe requests against the host's secure
 * store and sends one response or error reply for each. Values travel as opaque ciphertext strings
 * that the handler never inspects. Reads and writes pass a protected-key check first, and reads
 * also refuse personal provider apiKey entries. A full wipe deletes the store file under its lock,
 * resets AppLock state and per-scope preferences, and then runs the host's wipe-all hook, while a
 * keyed wipe deletes the listed entries one by one. Any other message type is ignored without a
 * reply.
 */
package app.bridge2

import app.biometric.AppLockPreferences
import app.biometric.AppLockRepository
import web.BridgeResponder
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

internal class StorageHandler(
    private val method: MessageType,
    private val bridge: BridgeHandler,
    private val params: JsonObject,
    private val reply: BridgeResponder,
    private val envelope: BridgeEnvelope,
) {
    suspend fun handle() {
        when (method) {
            MessageType.storageGet -> {
                val key = BridgeHandler.requireStorageKey(params)
                // Protected auth credential keys cannot be read back.
                if (BridgeHandler.isSensitiveKey(key)) {
                    reply.send(
                        BridgeHandler.buildErrorReply(
                            ErrorCode.CAPABILITY_UNAVAILABLE,
                            "storage.get refused for protected auth credential",
                            envelope.id,
                            method,
                        ),
                    )
                    // Returning right after the error reply leaves the store untouched and keeps
                    // the request to a single reply.
                    return
                }
                // A personal provider's apiKey cannot be read back.
                if (PERSONAL_PROVIDER_APIKEY_KEY.matches(key)) {
                    reply.send(
                        BridgeHandler.buildErrorReply(
                            ErrorCode.CAPABILITY_UNAVAILABLE,
                            "storage.get refused for personal provider apiKey",
                            envelope.id,
                            method,
                        ),
                    )
                    return
                }
                val ciphertext = bridge.hostConfig.secureStore.read(key)
                reply.send(
                    BridgeHandler.buildResponse(
                        envelope,
                        buildJsonObject {
                            // A missing entry is answered with an explicit JSON null under
                            // ciphertext, not an absent field.
                            if (ciphertext == null) {
                                put("ciphertext", null)
                            } else {
                                put("ciphertext", ciphertext)
                            }
                        },
                    ),
                )
            }

            MessageType.storageSet -> {
                val key = BridgeHandler.requireStorageKey(params)
                // Protected auth credential keys cannot be written.
                if (BridgeHandler.isSensitiveKey(key)) {
                    reply.send(
                        BridgeHandler.buildErrorReply(
                            ErrorCode.CAPABILITY_UNAVAILABLE,
                            "storage.set refused for protected auth credential",
                            envelope.id,
                            method,
                        ),
                    )
                    return
                }
                // Any non-null JSON primitive is accepted as its text, so 42 is stored as "42". A
                // missing, null, object or array value throws IllegalArgumentException, which
                // leaves this method without sending a reply.
                val ciphertext = (params["ciphertext"] as? JsonPrimitive)?.contentOrNull
                    ?: throw IllegalArgumentException("storage.set requires `ciphertext` string")
                bridge.hostConfig.secureStore.write(key, ciphertext)
                reply.send(
                    BridgeHandler.buildMapResponse(
                        envelope,
                        mapOf("ok" to true),
                    ),
                )
            }

            MessageType.storageWipe -> {
                val scope = params["scope"]
                    ?: throw IllegalArgumentException("storage.wipe requires `scope`")
                val scopeText = (scope as? JsonPrimitive)?.contentOrNull
                // Only the exact string "all" triggers the full wipe. Any other string falls
                // through to the array cast and throws, because a primitive is not a JsonArray.
                if (scopeText == "all") {
                    val store = bridge.hostConfig.secureStore
                    // Holding store.lock keeps any other code that synchronizes on that lock from
                    // interleaving with the file delete.
                    synchronized(store.lock) {
                        if (store.file.exists()) {
                            store.file.delete()
                        }
                    }
                    // AppLock and preferences are reset before onWipeAll runs, so its sign-out
                    // follows the unlocked event.
                    clearAppLockAndPrefs()
                    // Signs out, which clears the session and tells the page auth.access_token.clear.
                    bridge.hostConfig.onWipeAll.run()
                } else {
                    val keys = scope as? JsonArray
                        ?: throw IllegalArgumentException("storage.wipe scope must be `all` or key array")
                    // A non-string element throws midway, after the earlier keys are already
                    // deleted, and no ok reply is sent.
                    for (element in keys) {
                        val key = (element as? JsonPrimitive)?.contentOrNull
                            ?: throw IllegalArgumentException("storage.wipe scope array must contain strings")
                        bridge.hostConfig.secureStore.delete(key)
                    }
                }
                reply.send(
                    BridgeHandler.buildMapResponse(
                        envelope,
                        mapOf("ok" to true),
                    ),
                )
            }

            else -> Unit
        }
    }

    // Resets the AppLock state after a full wipe and announces it as unlocked.
    private suspend fun clearAppLockAndPrefs() {
        // Both steps are optional: without an authenticator no event is sent, and without a policy
        // store no preferences are touched.
        val appLock = bridge.appLockAuthenticator
        if (appLock != null) {
            appLock.unlockedAt = null
            // The event has a null id because it is unsolicited rather than an answer to a
            // request.
            bridge.sendEvent(
                MessageType.appLockState,
                null,
                BridgeCodec.json.encodeToJsonElement(
                    BridgeAppLockStateEventPayload.serializer(),
                    BridgeAppLockStateEventPayload(
                        BridgeAppLockState.unlocked,
                        BridgeAppLockReason.wipe,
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
        bridge.appLockPolicyStore?.let { prefs ->
            // The stored AppLock settings of the current scope are removed too.
            val scope = bridge.getOriginHost()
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
         * Matches personal.provider.<26 characters from the listed class>.api_key ignoring case,
         * so PERSONAL.Provider.<id>.API_KEY is refused as well.
         */
        private val PERSONAL_PROVIDER_APIKEY_KEY = Regex(
            "^personal\\.provider\\.[0-9a-hjkmnp-tv-z]{26}\\.api_key$",
            RegexOption.IGNORE_CASE,
        )
    }
}

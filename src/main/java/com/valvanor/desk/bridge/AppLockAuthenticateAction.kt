/*
 * Authenticates the user for the app lock and answers the bridge request. It first looks up a
 * reauthentication interval stored for the current origin host, passes it to the repository's
 * authentication on the main thread, publishes the resulting app lock state, and then sends the
 * encoded result back as the reply to the envelope.
 */
package com.valvanor.desk.bridge

import app.biometric.AppLockPreferences
import app.biometric.AppLockRepository
import app.bridge2.BridgeCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import web.BridgeResponder

internal class AppLockAuthenticateAction(
    private val repository: AppLockRepository,
    private val requestPayload: BridgeAppLockAuthenticateRequestPayload,
    private val handler: BridgeHandler,
    private val responder: BridgeResponder,
    private val envelope: BridgeEnvelope
) {
    suspend operator fun invoke() {
        // Value saved for the current app lock scope, or null when nothing is stored
        val preferences = handler.appLockPolicyStore
        // The contains check keeps "nothing stored" (null) apart from a stored 0, because getInt
        // would return the default 0 in both cases.
        val storedPolicy: Int? = if (preferences != null) {
            val scope = handler.getOriginHost()
            val sharedPreferences = preferences.prefs
            // The key is built from the origin host, so each host keeps its own stored interval.
            if (sharedPreferences.contains(AppLockPreferences.reauthSecondsKey(scope))) {
                sharedPreferences.getInt(AppLockPreferences.reauthSecondsKey(scope), 0)
            } else {
                null
            }
        } else {
            null
        }
        // Authentication runs on the main dispatcher; immediate skips a redispatch when the caller
        // is already on the main thread.
        val responsePayload = withContext(Dispatchers.Main.immediate) {
            repository.authenticate(requestPayload, storedPolicy)
        }
        // The state is emitted before the response is sent, along with the request's reason and
        // action.
        handler.emitAppLockState(
            result = responsePayload,
            reason = requestPayload.reason,
            action = requestPayload.action
        )
        responder.send(
            BridgeHandler.buildResponse(
                envelope,
                BridgeCodec.json.encodeToJsonElement(
                    BridgeAppLockAuthenticateResponsePayload.serializer(),
                    responsePayload
                )
            )
        )
    }
}

/*
 * Cancels a pending OAuth authorization at the page's request by completing its waiting result
 * with a user_cancel payload.
 */
package app.bridge2

import app.oauth.OAuthClient
import com.valvanor.desk.bridge.BridgeOAuthCancelRequestPayload

internal class OAuthCancelHandler(
    private val oauth: OAuthClient,
    private val cancelPayload: BridgeOAuthCancelRequestPayload,
) {
    suspend fun handle() {
        // A pending authorization for this id completes with user_cancel.
        val authorizationId = cancelPayload.intentId
        // Removing before completing makes an unknown or already finished id a no-op, and no reply
        // is sent either way.
        oauth.pendingAuthorizations.remove(authorizationId)?.complete(
            OAuthClient.callbackPayload(authorizationId, OAuthCallbackStatus.user_cancel),
        )
    }
}

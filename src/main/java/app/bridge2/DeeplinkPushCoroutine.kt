/*
 * Forwards a deeplink payload to the page as a routeDeeplink event, but only after the app lock is
 * unlocked. A failed unlock drops the deeplink, with no event and no reply.
 */
package app.bridge2

import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeRouteDeeplinkEventPayload

internal class DeeplinkPushCoroutine(
    private val payload: BridgeRouteDeeplinkEventPayload,
    private val bridge: BridgeHandler,
) {
    suspend operator fun invoke() {
        if (bridge.authenticateAppLock(BridgeAppLockReason.pushDeeplink, BridgeAppLockSensitiveAction.pushDeeplink)) {
            bridge.sendEvent(
                MessageType.routeDeeplink,
                null,
                BridgeCodec.json.encodeToJsonElement(
                    serializer = BridgeRouteDeeplinkEventPayload.serializer(),
                    value = payload,
                ),
            )
        }
    }
}

/*
 * Opens the system browser at a link chosen by the page. It replies with a success map naming that
 * target, or with a NATIVE_FAILURE error reply when anything throws.
 */
package app.bridge2

import com.valvanor.desk.bridge.BridgeAppOpenSystemBrowserRequestPayload
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import app.auth.ExternalLink
import browser.SystemBrowserHandler
import web.BridgeResponder

internal class AppOpenSystemBrowserCoroutine(
    private val payload: BridgeAppOpenSystemBrowserRequestPayload,
    private val responder: BridgeResponder,
    private val envelope: BridgeEnvelope,
    private val browser: SystemBrowserHandler,
    private val bridge: BridgeHandler,
) {
    suspend operator fun invoke() {
        try {
            // The payload enum is mapped to ExternalLink by name, so each payload target needs an
            // ExternalLink constant with the same name. A missing one makes valueOf throw
            // IllegalArgumentException, which lands in the catch below.
            browser.openSystemBrowser(ExternalLink.valueOf(payload.target.name))
            responder.send(
                BridgeHandler.buildMapResponse(
                    envelope,
                    mapOf(
                        "ok" to true,
                        "target" to payload.target.name,
                    ),
                ),
            )
        } catch (error: Throwable) {
            responder.send(
                BridgeHandler.buildErrorReply(
                    ErrorCode.NATIVE_FAILURE,
                    error.message ?: "app.open_system_browser failed",
                    envelope.id,
                ),
            )
        }
    }
}

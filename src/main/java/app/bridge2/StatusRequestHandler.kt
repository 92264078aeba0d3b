/*
 * Answers a status request by reading the permission status on the main dispatcher and replying
 * with a JSON object built from it.
 */
package app.bridge2

import app.obvanix.ScanStatus
import web.BridgeResponder
import com.valvanor.desk.bridge.BridgeEnvelope
import com.valvanor.desk.bridge.BridgeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import remote.DesktopRemotePermissions

internal class StatusRequestHandler(
    private val reply: BridgeResponder,
    private val bridge: BridgeHandler,
    private val envelope: BridgeEnvelope,
    private val permissions: DesktopRemotePermissions,
) {
    suspend fun handle() {
        // The status is determined on the main thread.
        val (status, ticket, canOpenSettings) = withContext(Dispatchers.Main) {
            // status() yields three values, which are destructured into status, ticket and
            // canOpenSettings.
            permissions.status()
        }
        reply.send(
            BridgeHandler.buildResponse(
                envelope,
                buildJsonObject {
                    put("status", status.value)
                    // When there is no ticket, ticketUrl is left out of the object rather than
                    // sent as null.
                    if (ticket != null) put("ticketUrl", ticket)
                    // canOpenSettings appears only for PermissionDenied, so a denied status with a
                    // ticket replies {status, ticketUrl, canOpenSettings}, while any other status
                    // never carries that field.
                    if (status == ScanStatus.PermissionDenied) {
                        put("canOpenSettings", canOpenSettings)
                    }
                },
            ),
        )
    }
}

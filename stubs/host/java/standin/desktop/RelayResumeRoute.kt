package standin.desktop

// Stands in for the backend's ObvaNix relay-resume endpoint,
// POST https://service.example/api/devices/desktop-hosts/{hostId}/relay-resume: for a signed-in
// caller it checks that the device paired with that host and has the host issue a relay token.

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import standin.BackendServer
import java.util.concurrent.CopyOnWriteArrayList

object RelayResumeRoute {
    /** The desktop hosts the backend knows; each DesktopHostStandIn is here while it is open. */
    val hosts = CopyOnWriteArrayList<DesktopHostStandIn>()

    fun install(backend: BackendServer) {
        backend.route("POST", "/api/devices/desktop-hosts/([^/]+)/relay-resume") { call -> resume(backend, call) }
    }

    private fun resume(backend: BackendServer, call: BackendServer.Call): MockResponse {
        if (backend.bearer(call) == null) return reply(401, buildJsonObject { put("error", "unauthorized") })
        val host = hosts.firstOrNull { it.hostId == call.match.groupValues[1] }
            ?: return reply(404, buildJsonObject { put("error", "host_not_found") })
        val device = call.string("devicePublicHex")
        val nonce = call.string("resumeNonce")
        if (device == null || nonce == null || nonce.length != 43) return reply(400, buildJsonObject { put("error", "bad_request") })
        if (!host.isPaired(device)) return reply(403, buildJsonObject { put("state", "not-paired") })
        return reply(200, buildJsonObject {
            put("state", "relay-issued")
            putJsonObject("host") {
                put("hostId", host.hostId)
                put("hostPublicKey", host.publicHex)
                putJsonObject("relay") { put("kind", "octodesk-ws"); put("url", host.relayUrl); put("sessionToken", host.issueRelayToken()) }
            }
        })
    }

    private fun reply(code: Int, body: JsonObject) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())
}

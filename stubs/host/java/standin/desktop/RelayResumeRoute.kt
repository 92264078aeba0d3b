package standin.desktop

// Stands in for the backend's ObvaNix relay-resume endpoint,
// POST https://service.example/api/devices/desktop-hosts/{hostId}/relay-resume: it checks that the
// device paired with that host and has the host issue a relay session token.

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The backend server routes the path to [handle], telling it whether the bearer token is valid. */
class RelayResumeRoute(private val hosts: List<DesktopHostStandIn>) {
    val path = "/api/devices/desktop-hosts/([^/]+)/relay-resume"

    fun handle(request: RecordedRequest, hostId: String, signedIn: Boolean): MockResponse {
        if (!signedIn) return reply(401, buildJsonObject { put("error", "unauthorized") })
        val host = hosts.firstOrNull { it.hostId == hostId } ?: return reply(404, buildJsonObject { put("error", "host_not_found") })
        val body = runCatching { Json.parseToJsonElement(request.body.readUtf8()).jsonObject }.getOrNull()
        val device = (body?.get("devicePublicHex") as? JsonPrimitive)?.contentOrNull
        val nonce = (body?.get("resumeNonce") as? JsonPrimitive)?.contentOrNull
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

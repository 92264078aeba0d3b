package standin

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import java.util.concurrent.TimeUnit

/**
 * Stands in for the backend's server-sent-event streams, `GET|POST /api/streams/<channel>` on
 * https://service.example. For a signed-in caller it streams one event per item of the request
 * (query `items=a,b,c`, or the POST body's `items` array): `id: <n>`, `event: <channel>`,
 * `data: <item>`, resuming after the Last-Event-ID it is sent. `drop=<n>` makes a first connection
 * announce `retry: 1000` and break off after n events; `delayMs=<ms>` slows the stream down.
 */
object SseEndpoint {
    fun install(backend: BackendServer) {
        for (method in listOf("GET", "POST")) backend.route(method, "/api/streams/([^/]+)") { call -> stream(backend, call) }
    }

    private fun stream(backend: BackendServer, call: BackendServer.Call): MockResponse {
        if (backend.bearer(call) == null) return MockResponse().setResponseCode(401)
        val url = call.request.requestUrl!!
        val items = url.queryParameter("items")?.split(",") ?: call.json.getValue("items").jsonArray.map { it.jsonPrimitive.content }
        val resumeAfter = call.request.getHeader("Last-Event-ID")?.toInt() ?: 0
        val drop = url.queryParameter("drop")?.toInt()?.takeIf { call.request.getHeader("Last-Event-ID") == null }
        val events = (resumeAfter until items.size).map { "id: ${it + 1}\nevent: ${call.match.groupValues[1]}\ndata: ${items[it]}\n\n" }
        val response = MockResponse().setHeader("Content-Type", "text/event-stream")
        url.queryParameter("delayMs")?.let { response.throttleBody(16, it.toLong(), TimeUnit.MILLISECONDS) }
        if (drop == null) return response.setBody(events.joinToString(""))
        // The connection breaks halfway through the body: right after the first n events, as the
        // rest of the body is an SSE comment of the same length.
        val sent = "retry: 1000\n\n" + events.take(drop).joinToString("")
        return response.setBody(sent + ":" + " ".repeat(sent.length - 2) + "\n")
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
    }
}

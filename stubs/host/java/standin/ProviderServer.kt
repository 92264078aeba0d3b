package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * Stands in for a personal AI provider's OpenAI-style API at [BASE_URL] (jdk.net.hosts.file maps
 * its host here; the stand-in certificate names it). `POST /v1/chat/completions` checks the Bearer
 * key and streams `chat.completion.chunk` deltas that echo the text of the last message, one word
 * a chunk about every half second, then a usage chunk and `[DONE]`.
 */
class ProviderServer private constructor() : Dispatcher() {
    private val server = MockWebServer()
    @Volatile var requests = 0

    override fun dispatch(request: RecordedRequest): MockResponse {
        requests++
        if (request.method != "POST" || request.requestUrl?.encodedPath != "/v1/chat/completions") return MockResponse().setResponseCode(404)
        if (request.getHeader("Authorization") != "Bearer $API_KEY") {
            return MockResponse().setResponseCode(401).setBody("""{"error":{"message":"invalid api key"}}""")
        }
        val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        val model = body.getValue("model").jsonPrimitive.content
        val content = body.getValue("messages").jsonArray.last().jsonObject.getValue("content")
        val text = if (content is JsonArray) content.joinToString(" ") { it.jsonObject["text"]?.jsonPrimitive?.content.orEmpty() } else content.jsonPrimitive.content
        val words = text.split(" ").filter { it.isNotEmpty() }
        val chunks = words.mapIndexed { i, word ->
            chunk(model) { putJsonObject("delta") { put("content", if (i == 0) word else " $word") } }
        } + chunk(model, usage = words.size) { putJsonObject("delta") {} }
        val stream = chunks.joinToString("") { "data: $it\n\n" } + "data: [DONE]\n\n"
        return MockResponse().setHeader("Content-Type", "text/event-stream").setBody(stream)
            .throttleBody(64, 250, TimeUnit.MILLISECONDS)
    }

    private fun chunk(model: String, usage: Int? = null, choice: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = buildJsonObject {
        put("id", "chatcmpl-standin")
        put("object", "chat.completion.chunk")
        put("model", model)
        put("choices", buildJsonArray { add(buildJsonObject { put("index", 0); choice() }) })
        if (usage != null) putJsonObject("usage") { put("completion_tokens", usage) }
    }

    fun close() = server.shutdown()

    companion object {
        const val HOST = "llm.provider.example"
        const val BASE_URL = "https://$HOST:8443/v1"
        const val API_KEY = "sk-standin-personal-key"

        /** Starts the provider on 127.0.0.1:8443 with the stand-in certificate. */
        fun start(): ProviderServer {
            val provider = ProviderServer()
            provider.server.useHttps(BackendServer.certificates().sslSocketFactory(), false)
            provider.server.dispatcher = provider
            provider.server.start(InetAddress.getByName("127.0.0.1"), 8443)
            return provider
        }
    }
}

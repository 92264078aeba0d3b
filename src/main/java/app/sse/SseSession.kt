package app.sse

import app.bridge2.MessageType
import app.coroutines.TokenProvider
import com.valvanor.desk.bridge.BridgeSseEndSender
import com.valvanor.desk.bridge.BridgeSseStartRequestPayload
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.sse.ServerSentEventReader

/** One stream opened by sse.start: its request, the last event id seen and the server's retry. */
class SseStream(val url: HttpUrl, val request: BridgeSseStartRequestPayload) : ServerSentEventReader.Callback {
    @Volatile
    var closed = false
    var call: Call? = null
    var job: Job? = null
    var lastEventId: String? = request.lastEventId
    var retrySeconds: Long? = null
    val received = ArrayList<Triple<String?, String?, String>>()

    override fun onEvent(id: String?, type: String?, data: String) {
        received.add(Triple(id, type, data))
    }

    override fun onRetryChange(timeMs: Long) {
        retrySeconds = timeMs / 1000L
    }
}

/**
 * The server-sent-event streams the page opens with sse.start. Each one is an authenticated
 * request to baseUrl + endpoint whose events go out as sse.event and whose end goes out as one
 * sse.end (eof, error or cancelled) through [endSender].
 */
class SseSession(
    private val baseUrl: String,
    private val bearerProvider: TokenProvider,
    val eventSink: (MessageType, String?, JsonElement) -> Unit,
    val endSender: BridgeSseEndSender,
) {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField
    @Volatile
    var appState = "foreground"
    @JvmField
    var backgroundJob: Job? = null
    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    private val streams = ConcurrentHashMap<String, SseStream>()

    /** Opens a stream under [id]; a bad request throws IllegalArgumentException. */
    fun start(id: String, request: BridgeSseStartRequestPayload) {
        require(request.endpoint.startsWith("/")) { "endpoint must be a path" }
        require(request.method == "GET" || request.method == "POST") { "method must be GET or POST" }
        val url = requireNotNull((baseUrl.trimEnd('/') + request.endpoint).toHttpUrlOrNull()) { "endpoint invalid" }
        val stream = SseStream(url, request)
        require(streams.putIfAbsent(id, stream) == null) { "stream already running" }
        stream.job = scope.launch { sseDispatch(this@SseSession, id, stream) }
    }

    /** Runs one connection of [stream]: its events, then eof, an error, or a retry. */
    suspend fun dispatch(id: String, stream: SseStream) {
        val request = stream.request
        try {
            val builder = Request.Builder().url(stream.url).header("Accept", "text/event-stream")
            bearerProvider.accessToken()?.let { builder.header("Authorization", "Bearer $it") }
            stream.lastEventId?.let { builder.header("Last-Event-ID", it) }
            request.resumeToken?.let { builder.header("X-Resume-Token", it) }
            val body = if (request.method == "POST") (request.bodyJson ?: "{}").toRequestBody("application/json".toMediaType()) else null
            val call = client.newCall(builder.method(request.method, body).build())
            stream.call = call
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    sseErrorEnd(this, id)
                    return
                }
                val reader = ServerSentEventReader(response.body!!.source(), stream)
                while (!stream.closed && reader.processNextEvent()) {
                    for ((eventId, name, data) in stream.received) {
                        if (eventId != null) stream.lastEventId = eventId
                        if (!stream.closed) sseEventSend(this, eventId, name, data, id)
                    }
                    stream.received.clear()
                }
            }
        } catch (error: Exception) {
            if (stream.closed || error is CancellationException) return
            val retry = stream.retrySeconds
            if (error !is IOException || retry == null) {
                sseErrorEnd(this, id)
            } else {
                // The server asked for a reconnect: resume after its delay from the last event id.
                stream.job = scope.launch { sseDelayedDispatch(retry, stream, this@SseSession, id) }
            }
            return
        }
        if (!stream.closed) sseEofEnd(this, id)
    }

    /** Ends the stream [id]; with [sendEnd] the page gets sse.end with reason cancelled. */
    suspend fun stop(id: String, sendEnd: Boolean) {
        val stream = streams.remove(id) ?: return
        stream.closed = true
        stream.call?.cancel()
        if (sendEnd) sseCancelledEnd(this, id)
        stream.job?.cancel()
    }

    /** Ends every open stream as cancelled. */
    fun close() {
        for (id in streams.keys.toList()) {
            scope.launch { stop(id, true) }
        }
    }
}

package app.sse

import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.bridge.BridgeSseEndEventPayload
import com.valvanor.desk.bridge.BridgeSseEventEventPayload
import com.valvanor.desk.bridge.BridgeSseStartRequestPayload
import com.valvanor.desk.runLooping
import com.valvanor.desk.PostedEvents
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class SseSessionTest {
    /**
     * One posted message reduced to its type, its correlation id (the request id it belongs to)
     * and its raw payload.
     */
    private class Sent(val type: MessageType, val target: String?, val payload: JsonElement)

    private lateinit var backend: BackendServer
    private lateinit var app: OctoDeskApp
    private lateinit var session: SseSession
    private lateinit var posted: PostedEvents

    @Before
    fun setUp() {
        backend = BackendServer.start()
        app = octoDeskApp()
        posted = PostedEvents(app.bridgeWebMessageListener, "sse.")
        session = app.bridgeWebMessageListener.sseManager
    }

    @After
    fun tearDown() = backend.close()

    private fun signIn() = runLooping {
        app.authController.loginWithPassword(app.defaultApiBaseUrl, BackendServer.USERNAME, BackendServer.PASSWORD)
    }

    /**
     * Fields go through the bridge's JSON codec, so the payload is decoded as it would be from the
     * page. Every value here is a string.
     */
    private fun start(id: String, vararg fields: Pair<String, String>) = session.start(
        id,
        BridgeCodec.json.decodeFromJsonElement(
            BridgeSseStartRequestPayload.serializer(),
            JsonObject(fields.associate { (k, v) -> k to JsonPrimitive(v) }),
        ),
    )

    private fun next(): Sent {
        val message = posted.next()
        // first() throws when a wire name matches no MessageType, so an unexpected message type
        // fails the test.
        val type = MessageType.values().first { it.wireName == message["type"]!!.jsonPrimitive.content }
        return Sent(type, message["correlationId"]?.jsonPrimitive?.content, message["payload"]!!)
    }

    /** The sse.event data up to the sse.end, which is returned last. */
    private fun events(id: String): Pair<List<BridgeSseEventEventPayload>, BridgeSseEndEventPayload> {
        val events = ArrayList<BridgeSseEventEventPayload>()
        while (true) {
            val item = next()
            // Every message must carry this request id as its correlation id. Anything other than
            // sse.event before the sse.end fails.
            assertEquals(id, item.target)
            if (item.type == MessageType.sseEnd) {
                return events to BridgeCodec.json.decodeFromJsonElement(BridgeSseEndEventPayload.serializer(), item.payload)
            }
            assertEquals(MessageType.sseEvent, item.type)
            events += BridgeCodec.json.decodeFromJsonElement(BridgeSseEventEventPayload.serializer(), item.payload)
        }
    }

    @Test
    fun streamsTheServerEventsInOrderThenEndsWithEof() {
        signIn()
        start("req-1", "endpoint" to "/api/streams/news?items=alpha,beta,gamma")
        val (events, end) = events("req-1")
        assertEquals(listOf("1", "2", "3"), events.map { it.eventId })
        assertEquals(listOf("news", "news", "news"), events.map { it.name })
        assertEquals(listOf("alpha", "beta", "gamma"), events.map { it.data })
        assertEquals("eof", end.reason)
        assertNull(end.errorCode)
    }

    @Test
    fun aStreamQuietForOverTenSecondsGoesOn() {
        signIn()
        // The backend sends the event's first 16 bytes, then the rest 11 s later.
        start("req-7", "endpoint" to "/api/streams/n?delayMs=11000&items=a")
        val (events, end) = events("req-7")
        assertEquals(listOf("a"), events.map { it.data })
        assertEquals("eof", end.reason)
    }

    @Test
    fun aBrokenStreamResumesAfterTheServersRetryFromTheLastEventId() {
        signIn()
        // drop=2 makes the backend cut the stream. Receiving a to d once each and in order shows
        // the resumed request neither repeated nor skipped an event.
        start("req-2", "endpoint" to "/api/streams/feed?drop=2", "method" to "POST", "bodyJson" to """{"items":["a","b","c","d"]}""")
        val (events, end) = events("req-2")
        assertEquals(listOf("a", "b", "c", "d"), events.map { it.data })
        assertEquals("eof", end.reason)
    }

    @Test
    fun aServerErrorEndsWithReasonErrorAndItsCode() {
        // Not signed in: the backend refuses the stream.
        start("req-3", "endpoint" to "/api/streams/news?items=alpha")
        val (events, end) = events("req-3")
        assertEquals(emptyList<BridgeSseEventEventPayload>(), events)
        assertEquals("error", end.reason)
        // The refusal surfaces as the generic native failure code, with no events before the end.
        assertEquals("BRIDGE.NATIVE_FAILURE", end.errorCode)
    }

    @Test
    fun stoppingAStreamEndsItAsCancelled() {
        signIn()
        // 200 items sent 50 ms apart keep the stream open for about 10 s, so it is still running
        // when it is stopped.
        start("req-4", "endpoint" to "/api/streams/slow?delayMs=50&items=" + (1..200).joinToString(","))
        assertEquals(MessageType.sseEvent, next().type)
        // stop suspends, so runBlocking waits for it before the end is read.
        runBlocking { session.stop("req-4", true) }
        val (_, end) = events("req-4")
        assertEquals("cancelled", end.reason)
        // Nothing more may arrive once the stopped stream has ended.
        assertTrue(posted.quietFor(300))
    }

    @Test
    fun theBackgroundTimeoutClosesOpenStreams() {
        signIn()
        start("req-5", "endpoint" to "/api/streams/slow?delayMs=50&items=" + (1..200).joinToString(","))
        assertEquals(MessageType.sseEvent, next().type)
        session.appState = "background"
        // runTest runs the timeout on virtual time, so delays inside its scope do not hold the
        // test for real time.
        runTest { sseBackgroundTimeout(session) }
        // A stream closed by the timeout ends as cancelled, the same reason an explicit stop
        // gives.
        assertEquals("cancelled", events("req-5").second.reason)
    }

    @Test
    fun aStartRequestThatIsNotAPathIsRefused() {
        // An absolute URL to another host is rejected by an exception thrown from start, before
        // anything is posted.
        assertThrows(IllegalArgumentException::class.java) { start("req-6", "endpoint" to "https://elsewhere.example/x") }
    }
}

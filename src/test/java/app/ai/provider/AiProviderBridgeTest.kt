/*
 * Drives AiProviderBridge against a local ProviderServer. The provider's config and key are
 * written through ShaContinuation under the keys the bridge reads. Each test starts a chat stream
 * by correlation id and waits on two blocking queues that the bridge's event and end sinks fill:
 * deltas go to events and the terminal record goes to ends. The tests cover the recipient
 * fingerprint, base URL and host allowlist checks, the payload size limit, HTTP errors and
 * cancellation. Refused starts are also checked never to reach the server.
 */
package app.ai.provider

import com.valvanor.desk.bridge.BridgeAiProviderEndEventPayload
import com.valvanor.desk.bridge.BridgeAiProviderEventEventPayload
import com.valvanor.desk.bridge.BridgeAiProviderStartRequestPayload
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AndroidKeyStoreStandIn
import standin.ProviderServer
import store.ShaContinuation

@RunWith(RobolectricTestRunner::class)
class AiProviderBridgeTest {
    private val providerId = "01jcz8q4v6m2n3p5r7s9t0w1x2"
    /**
     * Fields joined by '|': a fixed prefix and source, the provider id, the server's host:port and
     * the model. A request's expectedRecipientFingerprint must equal this exact string for the
     * start to go ahead.
     */
    private val fingerprint = "personal-provider|user-supplied|$providerId|${ProviderServer.HOST}:8443|standin-chat"
    private lateinit var provider: ProviderServer
    private lateinit var store: ShaContinuation
    private lateinit var bridge: AiProviderBridge
    /**
     * Blocking queues let a test wait, with a timeout, for what the bridge reports, and later take
     * a snapshot of everything received so far.
     */
    private val events = LinkedBlockingQueue<BridgeAiProviderEventEventPayload>()
    private val ends = LinkedBlockingQueue<BridgeAiProviderEndEventPayload>()

    @Before
    fun setUp() {
        provider = ProviderServer.start()
        // ShaContinuation fetches its AndroidKeyStore key lazily on the first read or write, and
        // configure makes the first write, so install runs before it.
        AndroidKeyStoreStandIn.install()
        store = ShaContinuation(RuntimeEnvironment.getApplication())
        configure(ProviderServer.BASE_URL, ProviderServer.API_KEY)
        // As OctoDeskApp builds it; the two sinks stand for BridgeHandler's emitters.
        bridge = AiProviderBridge(store, { events.add(it) }, { ends.add(it) })
    }

    @After
    fun tearDown() = provider.close()

    private fun configure(baseUrl: String, apiKey: String) {
        // Both entries live under keys built from the provider id. Calling configure again
        // overwrites them, which later tests use to swap the base URL or the key.
        store.write("personal.provider.$providerId.config", """{"baseUrl":"$baseUrl","model":"standin-chat"}""")
        store.write("personal.provider.$providerId.api_key", apiKey)
    }

    /**
     * The payload is built as JSON and decoded through the generated serializer, so it passes the
     * same decoding a page's request would. copies repeats one user message to grow the total
     * size.
     */
    private fun request(text: String, expected: String = fingerprint, copies: Int = 1) = Json.decodeFromJsonElement(
        BridgeAiProviderStartRequestPayload.serializer(),
        buildJsonObject {
            put("providerId", providerId)
            put("kind", "chat")
            put("model", "standin-chat")
            put("messages", buildJsonArray { repeat(copies) { add(buildJsonObject { put("role", "user"); put("content", text) }) } })
            put("disclosureVersion", 2)
            put("expectedRecipientFingerprint", expected)
        },
    )

    /**
     * Fails the test if no end arrives within 15 seconds, instead of blocking forever.
     */
    private fun end(): BridgeAiProviderEndEventPayload = ends.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("no end")

    /**
     * Reads choices[0].delta.content from the event's JSON. choices must be present, but an empty
     * array or a missing delta or content counts as empty text.
     */
    private fun delta(event: BridgeAiProviderEventEventPayload): String =
        Json.parseToJsonElement(event.data).jsonObject.getValue("choices").jsonArray.firstOrNull()
            ?.jsonObject?.get("delta")?.jsonObject?.get("content")?.jsonPrimitive?.content.orEmpty()

    @Test
    fun aStoredProviderStreamsDeltasAndOneEnd() {
        bridge.start("c-1", request("hello there friend"))
        val end = end()
        assertEquals("completed", end.reason)
        assertNull(end.errorCode)
        val received = events.toList()
        // Every event carries the start's correlation id and kind, and the deltas joined in order
        // rebuild the sent text exactly.
        assertTrue(received.all { it.correlationId == "c-1" && it.kind == "chat" })
        assertEquals("hello there friend", received.joinToString("") { delta(it) })
        // No second end arrives within 200 ms, so a stream ends once.
        assertNull(ends.poll(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aRecipientFingerprintThatDoesNotMatchFailsTheStart() {
        // Changing only the model part of the fingerprint is enough to fail the start.
        bridge.start("c-2", request("hello", expected = fingerprint.replace("standin-chat", "other-model")))
        assertEquals("PERSONAL_PROVIDER.START_FAILED", end().errorCode)
        // The mismatch is caught before any request reaches the server.
        assertEquals(0, provider.requests)
    }

    @Test
    fun aNonPublicBaseUrlAndAHostOutsideTheAllowlistAreRefused() {
        configure("https://localhost:8443/v1", ProviderServer.API_KEY)
        // The fingerprint matches this base URL, so the refusal comes from the localhost address
        // itself and not from the fingerprint check.
        bridge.start("c-3", request("hello", expected = "personal-provider|user-supplied|$providerId|localhost:8443|standin-chat"))
        assertEquals("PERSONAL_PROVIDER.START_FAILED", end().errorCode)
        configure(ProviderServer.BASE_URL, ProviderServer.API_KEY)
        // The allowlist is read through a replaceable function. This one leaves out the test
        // server's host, so an otherwise valid config is still refused.
        bridge.hostAllowlist = { listOf("api.openai.com") }
        bridge.start("c-4", request("hello"))
        assertEquals("PERSONAL_PROVIDER.START_FAILED", end().errorCode)
        assertEquals(0, provider.requests)
    }

    @Test
    fun oversizeMessagesAreRefused() {
        // 17 copies of a 64,000-character message make 1,088,000 characters. The refusal is thrown
        // from start itself rather than reported as an end.
        assertThrows(PayloadTooLargeException::class.java) { bridge.start("c-5", request("x".repeat(64_000), copies = 17)) }
    }

    @Test
    fun aWrongKeyEndsWithTheProvidersHttpStatus() {
        // The server answers this key with 401, and the bridge turns that status into the error
        // code.
        configure(ProviderServer.BASE_URL, "sk-wrong")
        bridge.start("c-6", request("hello"))
        val end = end()
        assertEquals("error", end.reason)
        assertEquals("PERSONAL_PROVIDER.HTTP_401", end.errorCode)
    }

    @Test
    fun cancelStopsTheStream() {
        // 300 words make the reply long enough that the stream is still running when cancel
        // arrives.
        bridge.start("c-7", request((1..300).joinToString(" ") { "word$it" }))
        events.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("no event")
        bridge.cancel("c-7")
        assertEquals("cancelled", end().reason)
        // Two counts taken 300 ms apart must match, so no event follows the cancel once the
        // cancelled end is out.
        Thread.sleep(300)
        val count = events.size
        Thread.sleep(300)
        assertEquals(count, events.size)
        assertNull(ends.poll(200, TimeUnit.MILLISECONDS))
    }
}

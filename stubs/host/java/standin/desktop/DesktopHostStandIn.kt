package standin.desktop

// Stands in for the ObvaNix desktop host (the OctoDesk desktop app that a phone pairs with) and
// for its relay: a WebSocket peer on this machine speaking the pairing and frame protocol.
// Its crypto is written straight on Bouncy Castle, apart from the app's NoiseCrypto.

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.modes.GCMBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.bouncycastle.util.encoders.Hex
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A desktop host with its static X25519 key, the tickets it has shown, the devices it has paired
 * and the relay tokens it has issued. [approve] plays the person at the desktop: it sees each
 * claim and decides.
 */
class DesktopHostStandIn(
    val hostLabel: String = "Studio Desktop",
    val grantedScopes: List<String> = listOf("workspace.calendar", "workspace.mail"),
    var approve: (JsonObject) -> Boolean = { true },
) : AutoCloseable {
    val hostId = "host-" + UUID.randomUUID()
    private val random = SecureRandom()
    private val staticKey = X25519PrivateKeyParameters(random)
    val publicHex: String = Hex.toHexString(staticKey.generatePublicKey().encoded)
    private val tickets = HashSet<String>()
    private val relayTokens = HashSet<String>()
    /** Paired devices: X25519 public hex to Ed25519 identity public hex. */
    private val paired = HashMap<String, String>()
    /** Every envelope the phone sent, decrypted, in order. */
    val received = CopyOnWriteArrayList<JsonObject>()
    private val open = CopyOnWriteArrayList<Peer>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
                val lan = url.encodedPath == "/desktop-remote/v1"
                val relay = url.encodedPath == "/relay/mobile" && url.queryParameter("token") in relayTokens
                return if (lan || relay) MockResponse().withWebSocketUpgrade(Peer()) else MockResponse().setResponseCode(404)
            }
        }
        start()
    }

    init {
        RelayResumeRoute.hosts += this
    }
    val port get() = server.port
    val relayUrl get() = "ws://127.0.0.1:$port/relay"

    /** A new relay session token for this host (the backend's relay-resume hands it out). */
    fun issueRelayToken(): String = ("relay-" + UUID.randomUUID()).also { synchronized(relayTokens) { relayTokens += it } }

    fun isPaired(devicePublicHex: String) = synchronized(paired) { devicePublicHex in paired }

    /** The ticket JSON the desktop shows as a QR code; the LAN endpoints are tried in their order. */
    fun ticketJson(endpoints: List<Int> = listOf(port), withRelay: Boolean = false): String {
        val ticketId = "ticket-" + UUID.randomUUID()
        synchronized(tickets) { tickets += ticketId }
        return buildJsonObject {
            put("ticketId", ticketId); put("hostId", hostId); put("hostLabel", hostLabel); put("hostPublicHex", publicHex)
            put("endpoints", kotlinx.serialization.json.JsonArray(endpoints.mapIndexed { i, p ->
                buildJsonObject { put("host", "127.0.0.1"); put("port", p); put("source", "lan"); put("priority", i) }
            }))
            if (withRelay) put("relay", buildJsonObject { put("kind", "octodesk-ws"); put("url", relayUrl); put("sessionToken", issueRelayToken()) })
            putJsonArray("proposedScopes") { grantedScopes.forEach { add(it) } }
        }.toString()
    }

    /** The pairing link: `octodesk-pair://v1?t=` and the ticket JSON in base64url. */
    fun ticketUrl(endpoints: List<Int> = listOf(port), withRelay: Boolean = false) =
        "octodesk-pair://v1?t=" + Base64.getUrlEncoder().withoutPadding().encodeToString(ticketJson(endpoints, withRelay).toByteArray())

    /** Ends every open session from the desktop side (0x21 with [reason], then a close). */
    fun closeSessions(reason: String) = open.forEach { it.hostClose(reason) }

    override fun close() {
        RelayResumeRoute.hosts -= this
        server.shutdown()
    }

    /** One phone connection: pairing claim or resume hello, the handshake, then envelopes. */
    private inner class Peer : WebSocketListener() {
        private var devicePublicHex: String? = null
        private var ephemeral: X25519PrivateKeyParameters? = null
        private var ck1: ByteArray? = null
        private var sendKey: ByteArray? = null
        private var receiveKey: ByteArray? = null
        private var sendCounter = 1L
        private var receiveCounter = 0L
        private var socket: WebSocket? = null

        override fun onOpen(webSocket: WebSocket, response: Response) { socket = webSocket; open += this }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { open -= this; webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { open -= this }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val frame = bytes.toByteArray()
            val body = frame.copyOfRange(1, frame.size)
            when (frame[0].toInt()) {
                0x01 -> claim(Json.parseToJsonElement(String(body)).jsonObject)
                0x03 -> resume(Json.parseToJsonElement(String(body)).jsonObject)
                0x10 -> message2(body)
                0x12 -> message3(body)
                0x20 -> envelope(body)
                else -> webSocket.close(1002, "unknown tag")
            }
        }

        private fun claim(claim: JsonObject) {
            val ticketId = claim.str("ticketId")
            val known = synchronized(tickets) { tickets.remove(ticketId) }
            val state = when {
                !known -> "expired"
                !approve(claim) -> "rejected"
                else -> "approved"
            }
            if (state == "approved") {
                devicePublicHex = claim.str("devicePublicHex")
                synchronized(paired) { paired[devicePublicHex!!] = claim.str("deviceIdentityPublicHex")!! }
            }
            send(0x02, buildJsonObject { put("state", state); if (state == "rejected") put("reason", "DESKTOP_DECLINED") }.toString().toByteArray())
        }

        /** Checks the Ed25519-signed hello against the identity key the device paired with. */
        private fun resume(hello: JsonObject) {
            val device = hello.str("devicePublicHex")
            val identity = synchronized(paired) { paired[device] }
            val parts = hello.str("signatureJws")?.split(".") ?: emptyList()
            val signed = parts.size == 3 && identity != null && Ed25519Signer().run {
                init(false, Ed25519PublicKeyParameters(Hex.decode(identity), 0))
                val input = (parts[0] + "." + parts[1]).toByteArray(Charsets.US_ASCII)
                update(input, 0, input.size)
                verifySignature(Base64.getUrlDecoder().decode(parts[2]))
            }
            val payload = if (parts.size == 3) Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject else null
            val state = when {
                identity == null -> "revoked"
                !signed || payload != JsonObject(hello - "signatureJws") -> "signature_invalid"
                hello.str("noisePattern") != PROTOCOL -> "protocol_mismatch"
                else -> "accepted"
            }
            if (state == "accepted") devicePublicHex = device
            send(0x04, buildJsonObject {
                put("helloNonceEcho", hello.str("resumeNonce")); put("state", state); put("hostPublicHex", publicHex)
                putJsonArray("grantedScopes") { grantedScopes.forEach { add(it) } }
            }.toString().toByteArray())
        }

        /** e_d in; e_h and GCM(ck1, host static ‖ session info) out. */
        private fun message2(devicePublic: ByteArray) {
            if (devicePublicHex == null) return hostClose("not-claimed")
            val e = X25519PrivateKeyParameters(random).also { ephemeral = it }
            val ed = X25519PublicKeyParameters(devicePublic, 0)
            val ck0 = hkdf(PROTOCOL.toByteArray(), devicePublic, "init")
            ck1 = hkdf(ck0, dh(e, ed) + dh(staticKey, ed), "msg2")
            val info = buildJsonObject {
                put("sid", "session-" + UUID.randomUUID()); putJsonArray("scopes") { grantedScopes.forEach { add(it) } }
            }.toString().toByteArray()
            send(0x11, e.generatePublicKey().encoded + gcm(true, ck1!!, 0, Hex.decode(publicHex) + info, PROTOCOL.toByteArray()))
        }

        /** The device static key, which must be the one that claimed; then the transport keys. */
        private fun message3(ciphertext: ByteArray) {
            val deviceStatic = runCatching { gcm(false, ck1!!, 1, ciphertext, PROTOCOL.toByteArray()) }.getOrNull()
            if (deviceStatic == null || Hex.toHexString(deviceStatic) != devicePublicHex) return hostClose("device-key-mismatch")
            val ck2 = hkdf(ck1!!, dh(ephemeral!!, X25519PublicKeyParameters(deviceStatic, 0)), "msg3")
            receiveKey = hkdf(ck2, "i->r".toByteArray(), "keys")
            sendKey = hkdf(ck2, "r->i".toByteArray(), "keys")
        }

        /** Decrypts the phone's envelope and answers it: pong for a ping, else a result built from it. */
        private fun envelope(body: ByteArray) {
            val counter = ByteBuffer.wrap(body, 0, 8).long
            val key = receiveKey
            if (key == null || counter <= receiveCounter) return hostClose("bad-counter")
            val plain = runCatching { gcm(false, key, counter, body.copyOfRange(8, body.size), body.copyOfRange(0, 8)) }.getOrNull()
                ?: return hostClose("bad-frame")
            receiveCounter = counter
            val env = Json.parseToJsonElement(String(plain)).jsonObject
            received += env
            val type = env.str("type")
            sendEnvelope(buildJsonObject {
                put("id", "host-" + UUID.randomUUID())
                put("correlationId", env.str("id"))
                put("kind", "response")
                put("type", if (type == "ping") "pong" else type)
                if (type != "ping") put("payload", buildJsonObject {
                    put("ok", true); put("handledType", type); put("receivedCount", received.size)
                    env["payload"]?.let { put("request", it) }
                })
            })
        }

        fun sendEnvelope(env: JsonObject) {
            val counter = sendCounter++
            val header = ByteBuffer.allocate(8).putLong(counter).array()
            send(0x20, header + gcm(true, sendKey!!, counter, env.toString().toByteArray(), header))
        }

        fun hostClose(reason: String) {
            send(0x21, reason.toByteArray())
            socket?.close(1000, reason)
        }

        private fun send(tag: Int, body: ByteArray) { socket?.send((byteArrayOf(tag.toByte()) + body).toByteString()) }
    }

    companion object {
        const val PROTOCOL = "OctoDesk/desktop-remote/XX/X25519+HKDF-SHA256+AES-256-GCM/v1"

        fun hkdf(salt: ByteArray, ikm: ByteArray, info: String) = hkdf(salt, ikm, info.toByteArray())

        fun hkdf(salt: ByteArray, ikm: ByteArray, info: ByteArray): ByteArray =
            ByteArray(32).also { HKDFBytesGenerator(SHA256Digest()).apply { init(HKDFParameters(ikm, salt, info)) }.generateBytes(it, 0, 32) }

        fun dh(priv: X25519PrivateKeyParameters, pub: X25519PublicKeyParameters) = ByteArray(32).also { priv.generateSecret(pub, it, 0) }

        /** AES-256-GCM, 128-bit tag, nonce = 4 zero bytes ‖ the counter; throws when the tag is wrong. */
        fun gcm(encrypt: Boolean, key: ByteArray, counter: Long, input: ByteArray, aad: ByteArray): ByteArray {
            val nonce = ByteBuffer.allocate(12).putLong(4, counter).array()
            val cipher = GCMBlockCipher.newInstance(AESEngine.newInstance())
            cipher.init(encrypt, AEADParameters(KeyParameter(key), 128, nonce, aad))
            val out = ByteArray(cipher.getOutputSize(input.size))
            val n = cipher.processBytes(input, 0, input.size, out, 0)
            return out.copyOf(n + cipher.doFinal(out, n))
        }

        private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
    }
}

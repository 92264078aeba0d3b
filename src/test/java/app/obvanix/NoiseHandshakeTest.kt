package app.obvanix

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import standin.desktop.DesktopHostStandIn
import java.security.SecureRandom
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The phone's side of section 7 written with the app's crypto classes, against the desktop host. */
class NoiseHandshakeTest {
    /**
     * OkHttp's listener thread fills this queue and the test thread drains it, so next() can wait
     * for a frame that has not arrived yet.
     */
    private val frames = LinkedBlockingQueue<ByteArray>()

    /**
     * Waits up to 5 s and fails with the hex tag if no frame comes. A frame with a different
     * leading byte fails the assertion, so frames must arrive in exactly the order the test reads
     * them.
     */
    private fun next(tag: Int): ByteArray {
        val frame = frames.poll(5, TimeUnit.SECONDS) ?: error("no frame 0x${tag.toString(16)}")
        assertEquals(tag, frame[0].toInt())
        return frame.copyOfRange(1, frame.size)
    }

    /**
     * The wire frame is the tag byte followed by the body; for example, tag 0x10 with a 32-byte
     * X25519 key gives a 33-byte binary message.
     */
    private fun WebSocket.frame(tag: Int, body: ByteArray) = send((byteArrayOf(tag.toByte()) + body).toByteString())

    @Test
    fun pairsHandshakesAndExchangesEncryptedEnvelopes() = DesktopHostStandIn().use { host ->
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url("ws://127.0.0.1:${host.port}/desktop-remote/v1").build(),
            object : WebSocketListener() {
                // Only binary messages are queued. Text messages fall to the listener's default
                // handling and never reach next().
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) { frames.put(bytes.toByteArray()) }
            },
        )
        // The ticket supplies ticketId for the pairing request and hostPublicHex, the host static
        // key the handshake later checks against.
        val ticket = Json.parseToJsonElement(host.ticketJson()).jsonObject
        val random = SecureRandom()
        // The device's long-term key pair. Its public half is sent in the pairing request and
        // again, encrypted, in the third handshake message.
        val static = X25519PrivateKeyParameters(random).let { X25519KeyPair(it, it.generatePublicKey().encoded) }
        socket.frame(0x01, buildJsonObject {
            put("ticketId", ticket["ticketId"]!!.jsonPrimitive.content); put("deviceLabel", "Android Device")
            put("devicePlatform", "android"); put("devicePublicHex", NoiseCrypto.toHex(static.publicBytes))
            put("deviceIdentityPublicHex", "00".repeat(32)); putJsonArray("requestedScopes") {}
        }.toString().toByteArray())
        // Tag 0x02 carries the pairing decision as JSON, and the handshake goes on only after it
        // reads approved.
        assertEquals("approved", Json.parseToJsonElement(String(next(0x02))).jsonObject["state"]!!.jsonPrimitive.content)

        val ephemeral = X25519PrivateKeyParameters(random)
        val ephemeralPublic = ephemeral.generatePublicKey().encoded
        // Holds the handshake inputs. ck0 is derived from the protocol name, the fresh ephemeral
        // public key and the label init, so it differs on every run.
        val hs = NoisePendingState(
            static.privateKey, NoiseCrypto.toHex(static.publicBytes), ticket["hostPublicHex"]!!.jsonPrimitive.content,
            ephemeral, ephemeralPublic, NoiseCrypto.hkdfExtract(NoiseCrypto.PROTOCOL_NAME, ephemeralPublic, "init".toByteArray()),
        )
        socket.frame(0x10, ephemeralPublic)
        val msg2 = next(0x11)
        // The host's reply starts with its 32-byte ephemeral public key, and the bytes after
        // offset 32 are sealed. The host static key comes from the ticket, not from the wire.
        val hostEphemeral = X25519PublicKeyParameters(msg2, 0)
        val hostStatic = X25519PublicKeyParameters(NoiseCrypto.hexToBytes(hs.expectedResponderStaticHex), 0)
        // Concatenates two agreements: ephemeral with ephemeral, then ephemeral with the host's
        // static key. Swapping them gives different bytes and a different ck1.
        val dh = NoiseCrypto.x25519Agreement(hs.ephemeralPrivate, hostEphemeral) + NoiseCrypto.x25519Agreement(hs.ephemeralPrivate, hostStatic)
        val ck1 = NoiseCrypto.hkdfExtract(hs.ck0, dh, "msg2".toByteArray())
        // Opens the sealed part with counter 0 and the protocol name as associated data. The first
        // 32 plaintext bytes must equal the host static key named in the ticket.
        val plain = NoiseCrypto.decrypt(ck1, NoiseCrypto.nonceFromCounter(0), msg2.copyOfRange(32, msg2.size), NoiseCrypto.PROTOCOL_NAME)!!
        assertEquals(hs.expectedResponderStaticHex, NoiseCrypto.toHex(plain.copyOfRange(0, 32)))
        // The third message reuses ck1 with counter 1, so the two messages under that key never
        // share a nonce. It carries the device's static public key.
        socket.frame(0x12, NoiseCrypto.encrypt(ck1, NoiseCrypto.nonceFromCounter(1), static.publicBytes, NoiseCrypto.PROTOCOL_NAME))

        // ck2 adds the agreement of the device's static key with the host's ephemeral key. The
        // host can only match it after reading the device static key from message three.
        val ck2 = NoiseCrypto.hkdfExtract(ck1, NoiseCrypto.x25519Agreement(hs.staticPrivate, hostEphemeral), "msg3".toByteArray())
        // Both direction keys come from ck2, with labels i->r and r->i. The first is passed as the
        // send key and the second as the receive key.
        val keys = RateCounter(NoiseCrypto.hkdfExtract(ck2, "i->r".toByteArray(), "keys".toByteArray()),
            NoiseCrypto.hkdfExtract(ck2, "r->i".toByteArray(), "keys".toByteArray()))
        // The send counter's bytes form the cleartext header and are also the associated data, so
        // the host can read the counter and still detect any change to it.
        val header = NoiseCrypto.longToBytes(keys.sendCounter)
        val envelope = """{"id":"e1","type":"workspace.files.list","payload":{"path":"/"}}""".toByteArray()
        socket.frame(0x20, header + NoiseCrypto.encrypt(keys.sendKey, NoiseCrypto.nonceFromCounter(keys.sendCounter), envelope, header))

        val frame = next(0x20)
        val counter = frame.copyOfRange(0, 8)
        val sealed = frame.copyOfRange(8, frame.size)
        // The reply's first 8 bytes are its counter header, used as associated data. The nonce is
        // fixed at counter 1, so this expects the host's first reply to carry that counter.
        val reply = Json.parseToJsonElement(String(NoiseCrypto.decrypt(keys.receiveKey, NoiseCrypto.nonceFromCounter(1), sealed, counter)!!)).jsonObject
        assertEquals("workspace.files.list", reply["type"]!!.jsonPrimitive.content)
        assertEquals("e1", reply["correlationId"]!!.jsonPrimitive.content)
        assertEquals("/", (reply["payload"] as JsonObject)["request"]!!.jsonObject["path"]!!.jsonPrimitive.content)
        // A header that does not match the one sealed in fails the tag.
        assertNull(NoiseCrypto.decrypt(keys.receiveKey, NoiseCrypto.nonceFromCounter(1), sealed, NoiseCrypto.longToBytes(2)))
        socket.cancel()
    }
}

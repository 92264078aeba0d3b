/*
 * Runs the phone side of an encrypted remote session with a paired desktop host. A pairing ticket
 * is decoded and parsed, and its endpoints are tried one WebSocket at a time. handleFrame routes
 * each binary frame by its first byte into one of three paths: the pairing or resume
 * acknowledgement, a three-message X25519 handshake, or counter-numbered AEAD frames carrying JSON
 * envelopes. The handshake checks the host's static key against the ticket and derives send and
 * receive keys. Once established, a coroutine pings every 15 seconds and treats 45 seconds without
 * activity as a lost link. Drops, host closes and app resumes go through resumeSession, which
 * tries LAN endpoints and then a backend-issued relay. Socket callbacks count only when their
 * generation matches connectionGeneration, which each new attempt and each teardown bumps.
 */
package app.obvanix

import app.bridge2.MessageType
import com.valvanor.desk.bridge.BridgeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okio.ByteString
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import store.ShaContinuation
import java.nio.ByteBuffer
import java.net.URLDecoder
import java.nio.ByteOrder
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Encrypted Desktop Remote session with a paired desktop host, reached over
 * LAN or relay WebSockets.
 */
class ObvaNixSession(
    private val secureStorage: ShaContinuation,
    private val bridge: BridgeHandler,
    private val authTokenProvider: suspend () -> String?,
    private val baseUrlProvider: () -> String,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One Json instance serves ticket decoding, acknowledgement and response parsing, and envelope
     * encoding. Unknown keys in host or backend JSON are ignored instead of failing the decode.
     */
    @JvmField
    internal val json = Json { ignoreUnknownKeys = true }
    /**
     * Supplies every random value in this class: generated device keys, handshake ephemeral keys
     * and the 32-byte relay resume nonce.
     */
    @JvmField
    internal val random = SecureRandom()

    /**
     * updateStatus sets this before publishing. resetConnection and the error paths of send assign
     * it directly, so it can change without a status event.
     */
    @JvmField
    @Volatile internal var state: ConnectionState = ConnectionState.Idle
    /**
     * The heartbeat loop started by completeHandshake. It is cancelled by closeConnection, by
     * resetConnection and by the next handshake, so an older loop never keeps pinging.
     */
    @JvmField
    @Volatile internal var sessionJob: Job? = null
    /**
     * Set from the host's session info in completeHandshake and cleared at every new pairing or
     * resume. resumeSession passes the previous value along as previousSessionId.
     */
    @JvmField
    @Volatile internal var sessionId: String? = null
    @Volatile private var hostLabel: String? = null
    @Volatile private var hostPublicKey: String? = null
    /**
     * The ticket of the last established session, set only in completeHandshake. resumeSession
     * returns false while it is null, so resuming needs a completed handshake since the last
     * reset.
     */
    @Volatile private var pendingTicket: ResponseSink? = null
    /**
     * The ticket of the attempt in progress; completeHandshake copies it into pendingTicket.
     */
    @Volatile private var activeTicket: ResponseSink? = null
    /**
     * Scopes reported by the host, from an accepted resume acknowledgement or the handshake
     * session info. Every status object includes them while the list is non-empty.
     */
    @Volatile private var grantedScopes: List<String> = emptyList()
    /**
     * Scopes a relay resume asks the backend for. completeHandshake fills it with the granted
     * scopes, or with the ticket's proposed scopes when none were granted.
     */
    @JvmField
    @Volatile internal var resumeScopes: List<String> = emptyList()
    /**
     * handleResumeAck rejects any acknowledgement whose helloNonceEcho differs from this. That
     * includes every acknowledgement that arrives while it is null.
     */
    @JvmField
    @Volatile internal var helloNonce: String? = null
    /**
     * Cached device X25519 keys, loaded or created once by ensureX25519Key. sendClientHello does
     * nothing until this is set.
     */
    @Volatile private var x25519Keys: PairingTicket? = null
    @Volatile private var ed25519Keys: PairingResult? = null
    /**
     * Exists only between sendClientHello and completeHandshake. A message-2 frame that arrives
     * while it is null resets the connection to Error.
     */
    @JvmField
    @Volatile internal var handshakeState: NoisePendingState? = null
    /**
     * Set by completeHandshake and cleared by resetConnection, reset and resumeSession. send,
     * heartbeat and handleResponse all require it.
     */
    @JvmField
    @Volatile internal var transportKeys: RateCounter? = null
    /**
     * Replaced by every connection attempt. sendEnvelope fails if it changes during a send.
     */
    @JvmField
    @Volatile internal var socket: WebSocket? = null
    /**
     * Each new socket takes the next value, and so do closeConnection and onSocketClosed.
     * Callbacks carrying an older generation therefore fail isCurrentConnection.
     */
    @JvmField
    internal val generationCounter = AtomicLong(0)
    @JvmField
    @Volatile internal var connectionGeneration: Long = 0
    /**
     * Wall-clock milliseconds of the last sign of life from the host; heartbeat compares it with
     * HEARTBEAT_TIMEOUT_MS.
     */
    @Volatile private var lastActivityMs: Long = 0
    /**
     * Appended to ping ids so that two pings sent in the same millisecond still differ.
     */
    private val pingCounter = AtomicLong(0)
    /**
     * Serialises counter use in sendEnvelope so that two senders never encrypt with the same send
     * counter.
     */
    private val sendLock = Any()

    internal companion object {
        // Storage keys under which the hex of each 32-byte device private key is kept.
        const val SECURE_X25519_STORAGE_KEY = "octodesk.obvaNix.deviceX25519PrivateHex"
        const val SECURE_ED25519_STORAGE_KEY = "octodesk.obvaNix.deviceEd25519PrivateHex"
        const val PAIR_LINK_PREFIX = "octodesk-pair://v1?t="
        // The timeout is checked only on ticks of the 15-second loop. If activity was marked just
        // as the loop started, the ticks at 15, 30 and 45 seconds pass, because 45 000 is not
        // greater than 45 000. The tick at 60 seconds then times out.
        const val HEARTBEAT_TIMEOUT_MS = 45_000L
        const val HEARTBEAT_INTERVAL_MS = 15_000L

        // resetConnection publishes a status itself only for these states; for any other next
        // state the caller publishes first.
        val TERMINAL_STATES = setOf(
            ConnectionState.Disconnected, ConnectionState.Error,
            ConnectionState.Rejected, ConnectionState.Expired,
        )

        /**
         * Only the `octodesk-ws` kind with a ws:// or wss:// URL and a
         * `sessionToken` of 16 to 512 characters is accepted; anything else
         * returns null.
         */
        fun parseRelay(element: JsonElement?): Relay? {
            // A missing or non-object relay entry gives null, so a ticket without a relay simply
            // gets no relay candidate.
            val relayJson = element as? JsonObject ?: return null
            val kind = relayJson["kind"]?.jsonPrimitive?.contentOrNull ?: return null
            if (kind != "octodesk-ws") return null
            val url = relayJson["url"]?.jsonPrimitive?.contentOrNull ?: return null
            // Only WebSocket schemes pass; an https relay URL is dropped, not converted.
            if (!url.startsWith("wss://") && !url.startsWith("ws://")) return null
            val token = relayJson["sessionToken"]?.jsonPrimitive?.contentOrNull ?: return null
            // Both bounds are inclusive: lengths 16 and 512 pass, 15 and 513 do not.
            if (token.length < 16 || token.length > 512) return null
            return Relay(url, token)
        }

        /** Builds `<base>/mobile?token=<token>`, without doubling a trailing slash. */
        fun buildRelayUrl(relay: Relay): String? {
            // Example: base a/ with token T gives a/mobile?token=T, and base a gives the same
            // result.
            val sep = if (relay.url.endsWith("/")) "" else "/"
            return "${relay.url}${sep}mobile?token=${relay.sessionToken}"
        }

        /** LAN endpoints first, then the relay. */
        fun buildEndpoints(ticket: ResponseSink): ArrayList<ConnectionCandidate> {
            val out = ArrayList<ConnectionCandidate>()
            // sortedBy is stable and treats a missing priority as Int.MAX_VALUE. Priorities 2,
            // none and 1 therefore give the order 1, 2, none, and equal priorities keep ticket
            // order.
            for (endpoint in ticket.endpoints.sortedBy { it.priority ?: Int.MAX_VALUE }) {
                out += ConnectionCandidate(
                    "ws://${endpoint.host}:${endpoint.port}/desktop-remote/v1",
                    ConnectionState.LanConnecting,
                )
            }
            // The relay, when present, is appended after every LAN endpoint.
            ticket.relay?.let { relay ->
                buildRelayUrl(relay)?.let {
                    out += ConnectionCandidate(it, ConnectionState.RelayConnecting)
                }
            }
            return out
        }

        // Unpadded URL-safe base64: the 32-byte resume nonce becomes 43 characters.
        @JvmStatic
        fun encodeBase64Url(bytes: ByteArray): String {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        }
    }

    // ── Public command entrypoints ────────────────────────────────────────────

    /**
     * obvaNix.begin_pairing: reads `ticketUrl`, an `octodesk-pair://v1?t=` link or the ticket JSON
     * itself, then tries the ticket's LAN endpoints by priority and its relay last.
     */
    suspend fun connect(body: JsonObject) {
        // Any failure while reading or parsing the ticket ends here as INVALID_TICKET, with no
        // socket opened. That covers bad base64, bad JSON, a non-object entry or a missing
        // required field.
        val ticket = try {
            val ticketUrl = body["ticketUrl"]?.jsonPrimitive?.contentOrNull?.trim()
                ?: throw IllegalStateException("ticketUrl missing")
            parseTicket(decodeTicket(ticketUrl))
        } catch (error: Throwable) {
            updateStatus(
                ConnectionState.Error,
                errorCode = "INVALID_TICKET",
                errorMessage = error.message ?: error.javaClass.simpleName,
            )
            return
        }
        // Only activeTicket changes here; pendingTicket waits for a completed handshake, so a
        // failed pairing leaves the previous resume target in place.
        activeTicket = ticket
        // Lower-cased because completeHandshake compares it with the lower-case hex of the host key.
        hostPublicKey = ticket.hostPublicHex.lowercase()
        hostLabel = ticket.hostLabel
        sessionId = null
        grantedScopes = emptyList()
        // Both keys are loaded or created before the first socket so that their public hex can be
        // given to the listener.
        val x25519 = ensureX25519Key()
        val ed25519 = ensureEd25519Key()
        tryEndpoint(buildEndpoints(ticket), 0, ticket, x25519.publicHex, ed25519.publicHex)
    }

    /** The `t` of a pairing link is the ticket JSON in base64url, or the JSON percent-encoded. */
    private fun decodeTicket(text: String): JsonObject {
        // Only the text up to the first & after the prefix is used. After percent-decoding, a
        // value starting with { is taken as JSON; anything else is base64url-decoded, and an
        // invalid value throws into connect's INVALID_TICKET path.
        val raw = if (text.startsWith(PAIR_LINK_PREFIX)) {
            val ticketParam = URLDecoder.decode(text.removePrefix(PAIR_LINK_PREFIX).substringBefore('&'), "UTF-8")
            if (ticketParam.startsWith("{")) ticketParam else String(Base64.getUrlDecoder().decode(ticketParam), Charsets.UTF_8)
        } else {
            text
        }
        // .jsonObject throws when the decoded value is not an object, such as a bare array.
        return json.decodeFromString(JsonElement.serializer(), raw).jsonObject
    }

    /** Before a new pairing: ends any connection, forgets the last host and announces Connecting. */
    fun reset() {
        // closeConnection bumps the generation, so callbacks still pending from the old socket are
        // ignored.
        closeConnection()
        pendingTicket = null
        activeTicket = null
        hostPublicKey = null
        hostLabel = null
        sessionId = null
        grantedScopes = emptyList()
        handshakeState = null
        transportKeys = null
        helloNonce = null
        // Published after the host fields are cleared, so this status carries no session id, label
        // or scopes.
        updateStatus(ConnectionState.Connecting)
    }

    /**
     * obvaNix.send: encrypts `envelope` for the host. Failures come back as status error with
     * NOT_CONNECTED, BAD_PAYLOAD or SEND_FAILED; nothing is thrown.
     */
    fun send(root: JsonObject) {
        // Checked before the envelope, so a caller without a session gets NOT_CONNECTED and the
        // state becomes Error.
        if (state != ConnectionState.Established || transportKeys == null) {
            updateStatus(ConnectionState.Error, errorCode = "NOT_CONNECTED", errorMessage = "Desktop Remote session not established.")
            return
        }
        val envelope = root["envelope"] as? JsonObject
        if (envelope == null) {
            // updateStatus always overwrites state. Saving and restoring it lets the error be
            // published while an established session stays Established and usable.
            val current = state
            updateStatus(ConnectionState.Error, errorCode = "BAD_PAYLOAD", errorMessage = "missing envelope field")
            state = current
            return
        }
        try {
            sendEnvelope(envelope)
        } catch (error: Throwable) {
            // As with BAD_PAYLOAD, the previous state is put back after the failure is reported.
            val current = state
            updateStatus(ConnectionState.Error, errorCode = "SEND_FAILED", errorMessage = error.message ?: error.javaClass.simpleName)
            state = current
        }
    }

    /** obvaNix.disconnect. */
    fun disconnect() {
        // Disconnected is terminal, so resetConnection publishes the status itself after the
        // teardown.
        resetConnection(ConnectionState.Disconnected)
    }

    /** A socket listener lost an established session: resume it, or tear down and stay Reconnecting. */
    fun reconnect() {
        // Runs on scope because resumeSession suspends. When no attempt can start, the state
        // becomes Reconnecting without a new status event.
        scope.launch {
            if (!resumeSession()) resetConnection(ConnectionState.Reconnecting)
        }
    }

    /** Every LAN resume endpoint failed: ask the backend for a relay, else go offline. */
    fun resumeFailed(ticket: ResponseSink, x25519: PairingTicket, ed25519: PairingResult, previousSessionId: String?, error: Throwable) {
        scope.launch {
            // requestRelayResume returns false when no relay could be obtained; only then is
            // Offline published.
            if (!requestRelayResume(ticket, x25519, ed25519, previousSessionId)) {
                updateStatus(
                    ConnectionState.Offline,
                    errorCode = "RESUME_FAILED",
                    errorMessage = error.message ?: error.javaClass.simpleName,
                    disconnectKind = "resume_failed",
                )
            }
        }
    }

    suspend fun onAppResumed() {
        // Only a Suspended session is resumed; in any other state the call does nothing.
        if (state != ConnectionState.Suspended) return
        updateStatus(ConnectionState.Reconnecting, disconnectKind = "app_suspended")
        // false means no attempt was started: no established ticket exists, the relay could not be
        // obtained, or loading the keys failed.
        if (!resumeSession()) {
            updateStatus(
                ConnectionState.Offline,
                errorCode = "RESUME_FAILED",
                errorMessage = "background resume unavailable",
                disconnectKind = "resume_failed",
            )
        }
    }

    fun onSocketClosed(source: WebSocket, closeGeneration: Long) {
        // Closes from an older generation or from a different socket are ignored.
        if (!isCurrentConnection(source, closeGeneration)) return
        // Bumping the generation makes any later callback from this socket fail
        // isCurrentConnection.
        connectionGeneration = generationCounter.incrementAndGet()
        if (socket === source) socket = null
    }

    private suspend fun heartbeat() {
        // Pings run only while Established with keys present; a teardown also cancels the loop
        // itself.
        if (state != ConnectionState.Established || transportKeys == null) return
        val nowMs = System.currentTimeMillis()
        // Every frame from the current socket refreshes activity (the socket listeners mark it), as
        // do handshake completion and pongs. A host that stops answering pings trips this check.
        if (nowMs - lastActivityMs > HEARTBEAT_TIMEOUT_MS) {
            updateStatus(
                ConnectionState.Reconnecting,
                errorCode = "HEARTBEAT_TIMEOUT",
                errorMessage = "Desktop Remote heartbeat timed out.",
                disconnectKind = "network_idle_timeout",
            )
            // resumeSession returns false when it cannot start an attempt. In that case the
            // connection is torn down and left in Reconnecting.
            if (!resumeSession()) resetConnection(ConnectionState.Reconnecting)
            return
        }

        // Example: ping-1700-3 for the third ping sent at millisecond 1700; the same string also
        // serves as idempotencyKey.
        val pingId =
            "ping-${System.currentTimeMillis()}-${pingCounter.incrementAndGet()}"
        val envelope = buildJsonObject {
            put("id", pingId)
            put("kind", "notify")
            // A notify of type ping at protocol version 1.3. The host's pong is caught in
            // handleResponse and only refreshes activity.
            put("protocolMajor", 1)
            put("protocolMinor", 3)
            put("emittedAt", Instant.now().toString())
            put("idempotencyKey", pingId)
            put("type", "ping")
            putJsonObject("payload") {
                put("monotonicMs", System.currentTimeMillis())
            }
        }
        try {
            // sendEnvelope throws when there is no socket or when the socket, keys or state
            // changed during the send; either way it is treated as a lost link.
            sendEnvelope(envelope)
        } catch (error: Throwable) {
            updateStatus(
                ConnectionState.Reconnecting,
                errorCode = "HEARTBEAT_SEND_FAILED",
                errorMessage = error.message ?: error.javaClass.simpleName,
                disconnectKind = "unknown",
            )
            if (!resumeSession()) resetConnection(ConnectionState.Reconnecting)
        }
    }

    // ── Device keys ───────────────────────────────────────────────────────────

    private suspend fun ensureX25519Key(): PairingTicket {
        // Once a pair is cached, storage is not read again by this object.
        x25519Keys?.let { return it }
        val stored = secureStorage.read(SECURE_X25519_STORAGE_KEY)
        val pair = if (stored == null) {
            generateX25519Key()
        } else {
            val restored = try {
                // The stored value must decode to exactly 32 bytes. Any other length, or a hex
                // decoding error, leads to a new key.
                val raw = NoiseCrypto.hexToBytes(stored)
                if (raw.size == 32) {
                    val keys = X25519PrivateKeyParameters(raw, 0)
                    val publicBytes = ByteArray(32)
                    // The public key is recomputed from the private bytes; only the private key is
                    // stored.
                    System.arraycopy(keys.generatePublicKey().encoded, 0, publicBytes, 0, 32)
                    PairingTicket(keys, NoiseCrypto.toHex(publicBytes))
                } else {
                    null
                }
            } catch (_: Throwable) {
                null
            }
            // An unreadable stored key is replaced by a fresh one.
            restored ?: generateX25519Key()
        }
        x25519Keys = pair
        return pair
    }

    /**
     * Same load-or-create rule as ensureX25519Key, for the Ed25519 identity key: a missing,
     * wrong-length or unreadable stored value is replaced by a newly generated and stored key.
     */
    private suspend fun ensureEd25519Key(): PairingResult {
        ed25519Keys?.let { return it }
        val stored = secureStorage.read(SECURE_ED25519_STORAGE_KEY)
        val result = if (stored == null) {
            generateEd25519Key()
        } else {
            val restored = try {
                val raw = NoiseCrypto.hexToBytes(stored)
                if (raw.size == 32) {
                    val keys = Ed25519PrivateKeyParameters(raw, 0)
                    val publicBytes = ByteArray(32)
                    keys.generatePublicKey().encode(publicBytes, 0)
                    PairingResult(keys, NoiseCrypto.toHex(publicBytes))
                } else {
                    null
                }
            } catch (_: Throwable) {
                null
            }
            restored ?: generateEd25519Key()
        }
        ed25519Keys = result
        return result
    }

    /**
     * The private hex is written to secure storage before the pair is returned, so a later load
     * restores this same key.
     */
    private suspend fun generateX25519Key(): PairingTicket {
        val keys = X25519PrivateKeyParameters(random)
        val publicBytes = ByteArray(32)
        System.arraycopy(keys.generatePublicKey().encoded, 0, publicBytes, 0, 32)
        val generated = X25519KeyPair(keys, publicBytes)
        val privateBytes = ByteArray(32)
        System.arraycopy(keys.encoded, 0, privateBytes, 0, 32)
        val privateHex = NoiseCrypto.toHex(privateBytes)
        secureStorage.write(SECURE_X25519_STORAGE_KEY, privateHex)
        return PairingTicket(generated.privateKey, NoiseCrypto.toHex(generated.publicBytes))
    }

    /**
     * As in generateX25519Key, the 32 private bytes are stored as hex before the pair is returned.
     */
    private suspend fun generateEd25519Key(): PairingResult {
        val keys = Ed25519PrivateKeyParameters(random)
        val privateBytes = ByteArray(32)
        System.arraycopy(keys.encoded, 0, privateBytes, 0, 32)
        val publicBytes = ByteArray(32)
        keys.generatePublicKey().encode(publicBytes, 0)
        val privateHex = NoiseCrypto.toHex(privateBytes)
        secureStorage.write(SECURE_ED25519_STORAGE_KEY, privateHex)
        return PairingResult(keys, NoiseCrypto.toHex(publicBytes))
    }

    // ── Endpoint racing ────────────────────────────────────────────────────────

    // Tries the pairing endpoint at `index`; the listener moves on to the next
    // candidate when this one fails.
    fun tryEndpoint(
        candidates: ArrayList<ConnectionCandidate>,
        index: Int,
        ticket: ResponseSink,
        devicePublicHex: String?,
        deviceIdentityPublicHex: String?,
    ) {
        // The index walks the candidates in buildEndpoints order. Example: two LAN endpoints and a
        // relay use indexes 0, 1 and 2, and index 3 publishes Failed.
        val candidate = candidates.getOrNull(index)
        if (candidate == null) {
            updateStatus(
                ConnectionState.Failed,
                errorCode = "CONNECT_FAILED",
                errorMessage = "all endpoints failed",
            )
            return
        }
        // Publishes LanConnecting or RelayConnecting, taken from the candidate, before connecting.
        updateStatus(candidate.state)

        // A client with default timeouts, unlike connectResumeEndpoint, which sets its own.
        val client = OkHttpClient()
        val request = Request.Builder().url(candidate.url).build()
        // The generation is stored before the socket is opened so that this listener's callbacks,
        // tagged with myGeneration, count as current while those of earlier sockets do not.
        val myGeneration = generationCounter.incrementAndGet()
        connectionGeneration = myGeneration
        socket = client.newWebSocket(
            request,
            TicketSocketListener(
                this,
                myGeneration,
                ticket,
                devicePublicHex,
                deviceIdentityPublicHex,
                index,
                candidates,
            ),
        )
    }

    // Tries the resume endpoint at `index`; once every LAN candidate has
    // failed, optionally falls back to a relay resume.
    fun connectResumeEndpoint(
        candidates: List<ConnectionCandidate>,
        index: Int,
        ticket: ResponseSink,
        x25519: PairingTicket,
        ed25519: PairingResult,
        previousSessionId: String?,
        resumeNonce: String?,
        fallbackToRelay: Boolean,
    ) {
        // Reached after the last candidate failed. With fallbackToRelay, requestRelayResume calls
        // back here with a single relay candidate and fallback off. A failing relay therefore ends
        // in Offline instead of looping.
        val candidate = candidates.getOrNull(index)
        if (candidate == null) {
            if (fallbackToRelay) {
                scope.launch {
                    if (!requestRelayResume(ticket, x25519, ed25519, previousSessionId)) {
                        updateStatus(
                            ConnectionState.Offline,
                            errorCode = "RESUME_FAILED",
                            errorMessage = "relay resume unavailable",
                            disconnectKind = "resume_failed",
                        )
                    }
                }
                return
            }
            updateStatus(
                ConnectionState.Offline,
                errorCode = "RESUME_FAILED",
                errorMessage = "all resume endpoints failed",
                disconnectKind = "resume_failed",
            )
            return
        }
        updateStatus(candidate.state)
        // A LAN resume stops trying to connect after 1.2 seconds and the relay after 10 seconds. A
        // read timeout of zero disables OkHttp's read timeout, leaving liveness to the heartbeat.
        val connectTimeoutMs = if (candidate.state == ConnectionState.LanConnecting) 1200L else 10000L
        val client = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(0L, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(candidate.url).build()
        val myGeneration = generationCounter.incrementAndGet()
        connectionGeneration = myGeneration
        socket = client.newWebSocket(
            request,
            ResumeSocketListener(
                this,
                myGeneration,
                ticket,
                x25519,
                ed25519,
                previousSessionId,
                resumeNonce,
                index,
                candidates,
                fallbackToRelay,
            ),
        )
    }

    // Reconnects to the last established host: LAN endpoints first, otherwise
    // a relay issued by the backend.
    private suspend fun resumeSession(): Boolean {
        // Needs the ticket of an established session. Only its LAN candidates are reused; a relay
        // comes from the backend instead of from the ticket.
        val ticket = pendingTicket ?: return false
        val lanCandidates = buildEndpoints(ticket).filter { it.state == ConnectionState.LanConnecting }
        // Captured before sessionId is cleared below, so it can still be sent with the resume.
        val previousSessionId = sessionId
        // Also stops the heartbeat loop and bumps the generation, so the old socket's callbacks
        // are ignored.
        closeConnection()
        handshakeState = null
        transportKeys = null
        sessionId = null
        activeTicket = ticket
        hostPublicKey = ticket.hostPublicHex.lowercase()
        hostLabel = ticket.hostLabel
        return try {
            val x25519 = ensureX25519Key()
            val ed25519 = ensureEd25519Key()
            // true here only means the first LAN attempt started; its outcome arrives through the
            // listener.
            if (lanCandidates.isNotEmpty()) {
                connectResumeEndpoint(lanCandidates, 0, ticket, x25519, ed25519, previousSessionId, null, true)
                true
            } else {
                val resumed = requestRelayResume(ticket, x25519, ed25519, previousSessionId)
                if (!resumed) {
                    updateStatus(
                        ConnectionState.Offline,
                        errorCode = "RESUME_FAILED",
                        errorMessage = "relay resume unavailable",
                        disconnectKind = "resume_failed",
                    )
                }
                resumed
            }
        } catch (error: Throwable) {
            // Key storage failures end the resume as Offline.
            updateStatus(
                ConnectionState.Offline,
                errorCode = "RESUME_FAILED",
                errorMessage = error.message ?: error.javaClass.simpleName,
                disconnectKind = "resume_failed",
            )
            false
        }
    }

    // Asks the backend for a relay to the known host and connects to it. The
    // response is only trusted when it names the same host id and public key.
    private suspend fun requestRelayResume(
        ticket: ResponseSink,
        x25519: PairingTicket,
        ed25519: PairingResult,
        previousSessionId: String?,
    ): Boolean {
        // A new 32-byte nonce is made for each relay request and is also given to the relay
        // connection attempt.
        val nonceBytes = ByteArray(32)
        random.nextBytes(nonceBytes)
        val resumeNonce = encodeBase64Url(nonceBytes)
        val baseUrl = baseUrlProvider().trimEnd('/')
        val token = authTokenProvider()
        var relay: Relay? = null
        // Without a non-blank base URL and token, no request is made and false is returned.
        if (!baseUrl.isBlank() && token != null && !token.isBlank()) {
            // Before any handshake has filled resumeScopes, the ticket's proposed scopes are
            // requested.
            val scopes = if (resumeScopes.isEmpty()) ticket.proposedScopes else resumeScopes
            val body = buildJsonObject {
                put("devicePublicHex", x25519.publicHex)
                put("resumeNonce", resumeNonce)
                putJsonArray("requestedScopes") {
                    for (scopeName in scopes) add(scopeName)
                }
                // A null or blank previous session id is left out of the body.
                val previous = previousSessionId?.takeIf { !it.isBlank() }
                if (previous != null) put("previousSessionId", previous)
            }
            val request = Request.Builder()
                .url("$baseUrl/api/devices/desktop-hosts/${ticket.hostId}/relay-resume")
                .header("Authorization", "Bearer $token")
                .header("Content-Type", "application/json")
                .post(
                    json.encodeToString(JsonObject.serializer(), body)
                        .toRequestBody("application/json".toMediaType()),
                )
                .build()
            // Each of these cases yields null and so false: a non-2xx reply, a missing body,
            // another state, another host id, another host key, or an invalid relay. Network and
            // JSON errors are swallowed the same way.
            relay = try {
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@use null
                    val responseBody = response.body ?: return@use null
                    val reply = json.decodeFromString(JsonElement.serializer(), responseBody.string()).jsonObject
                    if (reply["state"]?.jsonPrimitive?.contentOrNull != "relay-issued") return@use null
                    val host = reply["host"]?.jsonObject ?: return@use null
                    if (host["hostId"]?.jsonPrimitive?.contentOrNull != ticket.hostId) return@use null
                    val reportedKey = host["hostPublicKey"]?.jsonPrimitive?.contentOrNull ?: return@use null
                    // Both keys are lowercased, so the comparison ignores letter case.
                    if (reportedKey.lowercase() != ticket.hostPublicHex.lowercase()) return@use null
                    parseRelay(host["relay"])
                }
            } catch (_: Throwable) {
                null
            }
        }
        if (relay == null) return false
        val relayUrl = buildRelayUrl(relay) ?: return false
        connectResumeEndpoint(
            listOf(ConnectionCandidate(relayUrl, ConnectionState.RelayConnecting)),
            0, ticket, x25519, ed25519, previousSessionId, resumeNonce, false,
        )
        // true means the relay attempt started, not that it succeeded.
        return true
    }

    // ── Frame dispatch & handshake ────────────────────────────────────────────

    fun handleFrame(data: ByteArray) {
        // Empty frames are dropped without any status. The first byte picks the handler, and the
        // remaining bytes, possibly none, are its payload.
        if (data.isEmpty()) return
        val tag = data[0]
        val payload = data.copyOfRange(1, data.size)
        try {
            when (tag.toInt()) {
                0x02 -> onHandshakeAck(payload)
                0x04 -> handleResumeAck(payload)
                0x11 -> completeHandshake(payload)
                0x20 -> handleResponse(payload)
                0x21 -> onRemoteClose(payload)
                else -> {
                    // tag is a signed byte, so a tag of 0x80 appears as -128 in the message.
                    updateStatus(
                        ConnectionState.Error,
                        errorCode = "UNKNOWN_FRAME",
                        errorMessage = "unknown frame tag $tag",
                    )
                    resetConnection(ConnectionState.Error)
                }
            }
        } catch (error: Throwable) {
            // Any exception from a handler, such as malformed JSON, ends here. Error is terminal,
            // so resetConnection publishes a second Error status, without the code.
            updateStatus(
                ConnectionState.Error,
                errorCode = "FRAME_FAILED",
                errorMessage = error.message ?: error.javaClass.simpleName,
            )
            resetConnection(ConnectionState.Error)
        }
    }

    // Pairing acknowledgement: rejected and expired end the attempt, anything
    // else waits for the desktop to confirm and starts the handshake.
    private fun onHandshakeAck(payload: ByteArray) {
        val ack = json.decodeFromString(
            JsonElement.serializer(),
            payload.toString(Charsets.UTF_8),
        ).jsonObject
        // A missing state reads as empty and, like any value other than rejected or expired, leads
        // to the handshake.
        val state = ack["state"]?.jsonPrimitive?.content ?: ""
        if (state == "rejected") {
            val reason = ack["reason"]?.jsonPrimitive?.content
            // The host's reason, if any, becomes the error code.
            updateStatus(ConnectionState.Rejected, errorCode = reason)
            resetConnection(ConnectionState.Rejected)
            return
        }
        if (state == "expired") {
            updateStatus(ConnectionState.Expired)
            resetConnection(ConnectionState.Expired)
            return
        }
        // The client hello is sent right after this status, without waiting for another frame.
        updateStatus(ConnectionState.AwaitingDesktopConfirm)
        sendClientHello()
    }

    // Resume acknowledgement. It must echo the pending nonce; "accepted"
    // must report the known host key, takes over the granted scopes and
    // starts the handshake, every other state ends the attempt with its wire code.
    private fun handleResumeAck(payload: ByteArray) {
        val ack = json.decodeFromString(
            JsonElement.serializer(),
            payload.toString(Charsets.UTF_8),
        ).jsonObject
        // A missing echo fails this check. So does a null helloNonce, because no echo can equal
        // it.
        val nonceEcho = ack["helloNonceEcho"]?.jsonPrimitive?.contentOrNull
        if (nonceEcho == null || nonceEcho != helloNonce) {
            updateStatus(
                ConnectionState.Error,
                errorCode = "RESUME_ACK_MISMATCH",
                errorMessage = "resume ack did not match the pending nonce.",
            )
            resetConnection(ConnectionState.Error)
            return
        }
        val resumeState = ack["state"]?.jsonPrimitive?.content ?: ""
        if (resumeState == "accepted") {
            val reportedHostKey = ack["hostPublicHex"]?.jsonPrimitive?.contentOrNull
            // An accepted acknowledgement without hostPublicHex skips this check;
            // completeHandshake still compares the decrypted host key with the ticket key.
            if (reportedHostKey != null && reportedHostKey.lowercase() != hostPublicKey) {
                updateStatus(
                    ConnectionState.HostKeyChanged,
                    errorCode = "HOST_KEY_CHANGED",
                    disconnectKind = "host_key_changed",
                )
                resetConnection(ConnectionState.HostKeyChanged)
                return
            }
            // Cleared so that a repeated acknowledgement with the same echo fails the check above.
            helloNonce = null
            // Scopes are replaced only when the array is present. Non-primitive entries, JSON
            // nulls and empty strings are dropped.
            ack["grantedScopes"]?.jsonArray?.let { scopes ->
                grantedScopes = scopes
                    .mapNotNull { element -> runCatching { element.jsonPrimitive.contentOrNull }.getOrNull() }
                    .filter { it.isNotEmpty() }
            }
            sendClientHello()
            return
        }
        // None of these next states is terminal, so each branch publishes first and
        // resetConnection only tears down. Example: state busy with no reason gives the code
        // RESUME_REJECTED:busy.
        when (resumeState) {
            "rate_limited" -> {
                updateStatus(
                    ConnectionState.Offline,
                    errorCode = ack["reason"]?.jsonPrimitive?.contentOrNull ?: "RESUME_RATE_LIMITED",
                    disconnectKind = "resume_rate_limited",
                )
                resetConnection(ConnectionState.Offline)
            }
            "revoked" -> {
                updateStatus(
                    ConnectionState.Revoked,
                    errorCode = ack["reason"]?.jsonPrimitive?.contentOrNull ?: "SESSION_REVOKED",
                    disconnectKind = "session_revoked",
                )
                resetConnection(ConnectionState.Revoked)
            }
            "host_key_changed" -> {
                updateStatus(
                    ConnectionState.HostKeyChanged,
                    errorCode = ack["reason"]?.jsonPrimitive?.contentOrNull ?: "HOST_KEY_CHANGED",
                    disconnectKind = "host_key_changed",
                )
                resetConnection(ConnectionState.HostKeyChanged)
            }
            else -> {
                updateStatus(
                    ConnectionState.Reconnecting,
                    errorCode = ack["reason"]?.jsonPrimitive?.contentOrNull
                        ?: "RESUME_REJECTED:$resumeState",
                    disconnectKind = "resume_rejected",
                )
                resetConnection(ConnectionState.Reconnecting)
            }
        }
    }

    // Handshake message 1: a fresh ephemeral X25519 public key.
    internal fun sendClientHello() {
        // Without cached device keys or a known host key, nothing is sent and the state does not
        // change.
        val keys = x25519Keys ?: return
        val fingerprint = hostPublicKey ?: return
        updateStatus(ConnectionState.Handshaking)

        // A new ephemeral key is made for every handshake; only the static device key is
        // persisted.
        val ephemeral = X25519PrivateKeyParameters(random)
        val ephemeralPublic = ByteArray(32)
        System.arraycopy(ephemeral.generatePublicKey().encoded, 0, ephemeralPublic, 0, 32)
        // The first chaining key mixes the protocol name with this ephemeral public key;
        // completeHandshake continues the chain from it as ck0.
        val initialCk = NoiseCrypto.hkdfExtract(
            NoiseCrypto.PROTOCOL_NAME, ephemeralPublic, "init".toByteArray(),
        )
        // Stored before sending, so a prompt message 2 finds the pending state.
        handshakeState = NoisePendingState(
            keys.privateKey,
            keys.publicHex,
            fingerprint,
            ephemeral,
            ephemeralPublic,
            initialCk,
        )
        val currentSocket = socket ?: return
        // One 0x10 tag byte followed by the 32-byte key, 33 bytes in all.
        currentSocket.send(ByteString.of(0x10, *ephemeralPublic))
    }

    // Handshake message 2 (host ephemeral + encrypted host static key and
    // session info), answered with message 3 (this device's static key).
    private fun completeHandshake(payload: ByteArray) {
        val handshake = handshakeState ?: run {
            resetConnection(ConnectionState.Error)
            return
        }
        // 32 bytes of host ephemeral key come first, so 48 bytes or fewer would leave 16 bytes or
        // less of ciphertext, which is rejected.
        if (payload.size <= 48) {
            updateStatus(ConnectionState.Error, errorCode = "HANDSHAKE_MSG2_TRUNCATED")
            resetConnection(ConnectionState.Error)
            return
        }
        val e2Bytes = payload.copyOfRange(0, 32)
        val hsMessageCiphertext = payload.copyOfRange(32, payload.size)
        val e2 = X25519PublicKeyParameters(e2Bytes, 0)
        // The expected host static key comes from the ticket, not from the frame.
        val hostStaticKey = X25519PublicKeyParameters(NoiseCrypto.hexToBytes(handshake.expectedResponderStaticHex), 0)

        // Both secrets use the device's ephemeral key: ee with the host's ephemeral key and es
        // with the host's static key. Concatenated, they give 64 bytes of input for ck1.
        val ee = NoiseCrypto.x25519Agreement(handshake.ephemeralPrivate, e2)
        val es = NoiseCrypto.x25519Agreement(handshake.ephemeralPrivate, hostStaticKey)
        val ck1 = NoiseCrypto.hkdfExtract(handshake.ck0, ee + es, "msg2".toByteArray())
        // Nonce counter 0, with the protocol name as associated data; a null result counts as an
        // authentication failure.
        val hostStaticPlain = NoiseCrypto.decrypt(
            ck1, NoiseCrypto.nonceFromCounter(0), hsMessageCiphertext, NoiseCrypto.PROTOCOL_NAME,
        )
        if (hostStaticPlain == null) {
            updateStatus(ConnectionState.Error, errorCode = "HANDSHAKE_MSG2_AEAD_FAILED")
            resetConnection(ConnectionState.Error)
            return
        }
        if (hostStaticPlain.size < 32) {
            updateStatus(ConnectionState.Error, errorCode = "HANDSHAKE_MSG2_SHORT")
            resetConnection(ConnectionState.Error)
            return
        }
        // The host static key authenticated by this handshake must equal the
        // expected host key.
        val decryptedHostStaticHex = NoiseCrypto.toHex(hostStaticPlain.copyOfRange(0, 32))
        // The ticket key was lowercased in connect and resumeSession; the decrypted key is
        // hex-encoded by NoiseCrypto.toHex.
        if (decryptedHostStaticHex != handshake.expectedResponderStaticHex) {
            updateStatus(ConnectionState.Error, errorCode = "HOST_FINGERPRINT_MISMATCH")
            // Error is published with the code, then the reset to Rejected, which is terminal,
            // publishes a further Rejected status.
            resetConnection(ConnectionState.Rejected)
            return
        }

        // Message 3 uses the same chaining key at counter 1, so its nonce differs from message
        // 2's.
        val msg3Plaintext = NoiseCrypto.hexToBytes(handshake.staticPublic)
        val msg3Ciphertext = NoiseCrypto.encrypt(
            ck1, NoiseCrypto.nonceFromCounter(1), msg3Plaintext, NoiseCrypto.PROTOCOL_NAME,
        )
        socket?.send(ByteString.of(0x12, *msg3Ciphertext))

        // Transport keys come from the static/ephemeral secret mixed into the chain.
        val ss = NoiseCrypto.x25519Agreement(handshake.staticPrivate, e2)
        // ss pairs this device's static key with the host's ephemeral key. Different labels on ck2
        // give distinct keys for the two directions.
        val ck2 = NoiseCrypto.hkdfExtract(ck1, ss, "msg3".toByteArray())
        val sendKey = NoiseCrypto.hkdfExtract(ck2, "i->r".toByteArray(), "keys".toByteArray())
        val receiveKey = NoiseCrypto.hkdfExtract(ck2, "r->i".toByteArray(), "keys".toByteArray())
        transportKeys = RateCounter(sendKey, receiveKey)
        // Cleared so that a repeated message 2 resets the connection instead of running the
        // handshake again.
        handshakeState = null

        // Optional session info after the host key: JSON with sid and scopes,
        // or a plain session id.
        val responderPayload = hostStaticPlain.copyOfRange(32, hostStaticPlain.size)
        // Example: {"sid":"s1","scopes":["a"]} gives sessionId s1 and scopes [a]. Valid JSON
        // without sid, or text that is not a JSON object, becomes the session id as a whole.
        if (responderPayload.isNotEmpty()) {
            val text = String(responderPayload, Charsets.UTF_8)
            if (text.isNotEmpty()) {
                try {
                    val sessionInfo = json.decodeFromString(JsonElement.serializer(), text).jsonObject
                    val sid = sessionInfo["sid"]?.jsonPrimitive?.contentOrNull
                    val scopes = sessionInfo["scopes"]?.jsonArray
                    sessionId = sid?.takeIf { !it.isBlank() } ?: text
                    if (scopes != null) {
                        grantedScopes = scopes
                            .mapNotNull { element -> runCatching { element.jsonPrimitive.contentOrNull }.getOrNull() }
                            .filter { it.isNotEmpty() }
                    }
                } catch (_: Throwable) {
                    sessionId = text
                }
            }
        }
        // Refresh the resume-eligible ticket and the scope set a resume should request.
        activeTicket?.let { ticket ->
            pendingTicket = ticket
            // Set only after a completed handshake, so a resume requests what the host granted, or
            // the proposed scopes when it granted none.
            resumeScopes = grantedScopes.ifEmpty { ticket.proposedScopes }
        }
        markActivity()
        // Activity is marked before the loop starts, so the first timeout check counts from the
        // handshake. The previous loop is cancelled so that only one runs.
        sessionJob?.cancel()
        sessionJob = null
        markActivity()
        // The loop lives on scope until sessionJob is cancelled by a teardown or a later
        // handshake.
        sessionJob = scope.launch {
            while (isActive) {
                delay(HEARTBEAT_INTERVAL_MS)
                heartbeat()
            }
        }
        // Published last, once keys, session id and scopes are set, so the Established status
        // carries them.
        updateStatus(ConnectionState.Established)
    }

    // ── Received responses ────────────────────────────────────────────────────

    private fun handleResponse(payload: ByteArray) {
        // A frame that arrives before the handshake has completed resets the connection to Error.
        val transportKeys = transportKeys ?: run {
            resetConnection(ConnectionState.Error)
            return
        }
        var plaintextPayload: ByteArray? = null
        // Layout: an 8-byte big-endian counter, then ciphertext. Frames under 24 bytes, a zero
        // counter or a counter not above the last accepted one all end as PAYLOAD_AEAD_FAILED.
        if (payload.size >= 24) {
            val counter = ByteBuffer.wrap(payload.copyOfRange(0, 8)).order(ByteOrder.BIG_ENDIAN).long
            // Counters must be non-zero and strictly increasing.
            if (counter != 0L) {
                val expectedMin = transportKeys.receiveCounter
                // Compared unsigned: with receiveCounter 5, counter 5 is rejected and 6 is
                // accepted. A receiveCounter of 0 accepts any non-zero counter. The counter bytes
                // also serve as associated data.
                val canUseExpected = expectedMin == 0L || java.lang.Long.compareUnsigned(counter, expectedMin) > 0
                if (canUseExpected) {
                    val counterBytes = NoiseCrypto.longToBytes(counter)
                    plaintextPayload = NoiseCrypto.decrypt(
                        transportKeys.receiveKey,
                        NoiseCrypto.nonceFromCounter(counter),
                        payload.copyOfRange(8, payload.size),
                        counterBytes,
                    )
                    // The counter advances only after successful decryption, so a frame that fails
                    // authentication does not move it.
                    if (plaintextPayload != null) {
                        transportKeys.receiveCounter = counter
                    }
                }
            }
        }
        if (plaintextPayload == null) {
            updateStatus(ConnectionState.Error, errorCode = "PAYLOAD_AEAD_FAILED")
            resetConnection(ConnectionState.Error)
            return
        }
        val response = json.decodeFromString(
            JsonElement.serializer(),
            plaintextPayload.toString(Charsets.UTF_8),
        ).jsonObject
        // Pongs only refresh activity and are not forwarded.
        if (response["type"]?.jsonPrimitive?.contentOrNull == "pong") { markActivity(); return }
        // Every other message reaches the bridge wrapped as {envelope: message}; nothing is sent
        // when MessageType.obvaNixResponse is null.
        val envelope = buildJsonObject { put("envelope", response) }
        val messageType = MessageType.obvaNixResponse
        if (messageType != null) {
            bridge.sendEvent(messageType, null, envelope)
        }
    }

    private fun onRemoteClose(payload: ByteArray) {
        // NUL characters at either end are stripped before matching.
        val detail = String(payload, Charsets.UTF_8).trim('\u0000')
        // Any detail containing session-revoked ends the session as Revoked; every other close
        // starts a resume.
        if (detail.contains("session-revoked")) {
            updateStatus(
                ConnectionState.Revoked,
                errorCode = "SESSION_REVOKED",
                errorMessage = "Desktop Remote session was revoked.",
                disconnectKind = "session_revoked",
                closeReason = detail.ifBlank { null },
            )
            resetConnection(ConnectionState.Revoked)
            return
        }
        updateStatus(
            ConnectionState.Reconnecting,
            errorCode = "HOST_CLOSED",
            errorMessage = "Desktop Remote socket closed.",
            disconnectKind = "host_closed",
            closeReason = detail.ifBlank { null },
        )
        // Runs on scope because resumeSession suspends. If no attempt can start, the state becomes
        // Reconnecting without another event.
        scope.launch {
            if (!resumeSession()) resetConnection(ConnectionState.Reconnecting)
        }
    }

    // ── Socket teardown ────────────────────────────────────────────────────────

    private fun closeConnection() {
        // Tears down only the heartbeat and the socket; handshake state and keys are left for the
        // caller to clear.
        sessionJob?.cancel()
        sessionJob = null
        // The generation is bumped before cancelling, so callbacks triggered by cancel() are
        // already stale.
        connectionGeneration = generationCounter.incrementAndGet()
        socket?.cancel()
        socket = null
    }

    fun resetConnection(nextState: ConnectionState) {
        // Full teardown: socket, heartbeat, handshake state, keys and pending nonce.
        closeConnection()
        sessionJob?.cancel()
        sessionJob = null
        handshakeState = null
        transportKeys = null
        helloNonce = null
        // Set directly, so for non-terminal states no event is sent here. Example:
        // resetConnection(Error) publishes a plain Error status, while
        // resetConnection(Reconnecting) only sets the state.
        state = nextState
        if (nextState in TERMINAL_STATES) {
            updateStatus(nextState)
        }
    }

    fun isCurrentConnection(source: WebSocket, closeGeneration: Long): Boolean {
        val current = socket
        // A null socket still matches, so a callback with the right generation is accepted after
        // the socket field was cleared.
        return connectionGeneration == closeGeneration && (current == null || current === source)
    }

    fun markActivity() {
        lastActivityMs = System.currentTimeMillis()
    }

    // ── Status publication ────────────────────────────────────────────────

    fun updateStatus(
        nextState: ConnectionState,
        errorCode: String? = null,
        errorMessage: String? = null,
        disconnectKind: String? = null,
        closeCode: Int? = null,
        closeReason: String? = null,
    ) {
        // Every call sets state and sends one status object. sessionId, hostLabel and
        // grantedScopes are added whenever known, so error events still identify the session.
        state = nextState
        val status = buildJsonObject {
            put("state", nextState.value)
            val sid = sessionId
            if (sid != null) put("sessionId", sid)
            val label = hostLabel
            if (label != null) put("hostLabel", label)
            if (grantedScopes.isNotEmpty()) {
                putJsonArray("grantedScopes") {
                    for (scopeName in grantedScopes) add(scopeName)
                }
            }
            errorCode?.let { put("errorCode", it) }
            errorMessage?.let { put("errorMessage", it) }
            disconnectKind?.let { put("disconnectKind", it) }
            closeCode?.let { put("closeCode", it) }
            closeReason?.let { put("closeReason", it) }
            put("observedAtMs", System.currentTimeMillis())
        }
        // When MessageType.obvaNixStatus is null, no event is sent, but state has already changed.
        val messageType = MessageType.obvaNixStatus
        if (messageType != null) {
            bridge.sendEvent(messageType, null, status)
        }
    }

    // ── Send ───────────────────────────────────────────────────────────────

    // Frame: 8-byte counter header followed by the AEAD ciphertext.
    private fun sendEnvelope(envelope: JsonObject) {
        // Both references are taken once and checked again after encryption. A teardown during
        // encryption then makes the send fail instead of reaching a newer socket.
        val socketRef = socket ?: throw IllegalStateException("websocket not connected")
        val keys = transportKeys ?: throw IllegalStateException("Desktop Remote session not established.")
        // The counter is read, used and incremented under sendLock. Example: with sendCounter 7,
        // the frame uses 7 as header, nonce and associated data, and the next send uses 8.
        val message = synchronized(sendLock) {
            val data = json.encodeToString(
                JsonObject.serializer(), envelope,
            ).toByteArray(Charsets.UTF_8)
            val counter = keys.sendCounter
            val counterBytes = NoiseCrypto.longToBytes(counter)
            val nonce = NoiseCrypto.nonceFromCounter(counter)
            val ciphertext = NoiseCrypto.encrypt(keys.sendKey, nonce, data, counterBytes)
            keys.sendCounter = counter + 1
            val message = ByteArray(counterBytes.size + ciphertext.size)
            System.arraycopy(counterBytes, 0, message, 0, counterBytes.size)
            System.arraycopy(ciphertext, 0, message, counterBytes.size, ciphertext.size)
            message
        }
        // The counter is consumed even when this check throws, so the next send uses the following
        // value.
        if (socket !== socketRef || transportKeys !== keys || state != ConnectionState.Established) {
            throw IllegalStateException("Desktop Remote connection changed while sending.")
        }
        // Tag 0x20, then 8 counter bytes, then ciphertext: the layout handleResponse reads.
        socketRef.send(ByteString.of(0x20, *message))
    }

    // ── Parsing ────────────────────────────────────────────────────────────

    internal fun parseTicket(ticket: JsonObject): ResponseSink {
        // Endpoints missing a host or an integer port are skipped. A non-object entry throws,
        // which connect reports as INVALID_TICKET.
        val endpoints = mutableListOf<Endpoint>()
        ticket["endpoints"]?.jsonArray?.forEach { element ->
            val entry = element.jsonObject
            val host = entry["host"]?.jsonPrimitive?.contentOrNull ?: return@forEach
            // The port is read through its content, so both 8080 and "8080" parse.
            val port = entry["port"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: return@forEach
            endpoints += Endpoint(
                port,
                entry["priority"]?.jsonPrimitive?.contentOrNull?.toIntOrNull(),
                host,
                entry["source"]?.jsonPrimitive?.contentOrNull,
            )
        }
        val relay = parseRelay(ticket["relay"])
        // At least one endpoint or a valid relay is required; otherwise there would be nothing to
        // connect to.
        if (endpoints.isEmpty() && relay == null) {
            throw IllegalStateException("ticket has no usable endpoints or relay")
        }
        // ticketId, hostId, hostLabel and hostPublicHex are required. proposedScopes defaults to
        // empty, deviceLabel to Android Device, and JSON nulls in the scope list are dropped.
        return ResponseSink(
            ticket["ticketId"]?.jsonPrimitive?.content
                ?: throw IllegalStateException("ticketId missing"),
            ticket["hostId"]?.jsonPrimitive?.content
                ?: throw IllegalStateException("hostId missing"),
            ticket["hostLabel"]?.jsonPrimitive?.content
                ?: throw IllegalStateException("hostLabel missing"),
            ticket["hostPublicHex"]?.jsonPrimitive?.content
                ?: throw IllegalStateException("hostPublicHex missing"),
            endpoints,
            relay,
            ticket["proposedScopes"]?.jsonArray?.let { scopes ->
                scopes.mapNotNull { it.jsonPrimitive.contentOrNull }
            } ?: emptyList(),
            ticket["deviceLabel"]?.jsonPrimitive?.content ?: "Android Device",
        )
    }
}

/*
 * Runs a MockWebServer over HTTPS with itself as the dispatcher. Each request is matched against
 * the registered routes by method and a full-path regex, in the order they were added. The first
 * match handles it; a throwing handler yields 400 bad_request, and no match yields 404. Login,
 * refresh and the SSO exchange all end in tokenResponse, which issues a fresh access token and a
 * new refresh token unless an existing one is kept. The SSO calls must come in order: intent, the
 * authorize form, callback, then exchange, which removes the intent and checks the PKCE verifier.
 * Device routes need a valid bearer token and act only on the caller's own devices.
 */
package standin

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okhttp3.tls.decodeCertificatePem

/**
 * Stands in for the backend behind https://service.example (and the SSO sign-in page the system
 * browser shows). It listens on 127.0.0.1:443 with a certificate for service.example,
 * link.app.example, redirect.example and localhost, made once into [dir] together with the trust
 * store that surefire's javax.net.ssl.trustStore names; jdk.net.hosts.file maps the names here.
 *
 * It does the work: accounts with passwords, SSO intents with a PKCE S256 check, access tokens
 * with an expiry, refresh tokens, and a registry of devices and their push tokens. Later areas add
 * their endpoints with [route].
 */
class BackendServer private constructor() : Dispatcher() {
    class Account(val password: String, val userId: String, val displayName: String, val role: String)
    class Device(val id: String, val userId: String, val registrationKey: String, @Volatile var pushToken: String? = null)
    private class Intent(val challenge: String, val expiresAt: Instant) {
        @Volatile var userId: String? = null
        @Volatile var code: String? = null
        @Volatile var calledBack = false
    }
    private class Access(val userId: String, val expiresAt: Instant)
    class Call(val request: RecordedRequest, val match: MatchResult) {
        val json: JsonObject by lazy { Json.parseToJsonElement(request.body.readUtf8().ifBlank { "{}" }).jsonObject }
        fun string(name: String): String? = (json[name] as? JsonPrimitive)?.contentOrNull
    }
    private class Route(val method: String, val path: Regex, val handler: (Call) -> MockResponse)

    val accounts = ConcurrentHashMap<String, Account>()
    val devices = ConcurrentHashMap<String, Device>()
    private val devicesByClientId = ConcurrentHashMap<String, String>()
    private val intents = ConcurrentHashMap<String, Intent>()
    private val accessTokens = ConcurrentHashMap<String, Access>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val routes = mutableListOf<Route>()
    private val server = MockWebServer()

    /** Life of the access tokens issued from now on. */
    @Volatile var accessTokenTtlSeconds = 3600L

    /** The upload endpoints under /api/uploads. */
    val uploads = UploadEndpoints.install(this)

    init {
        accounts[USERNAME] = Account(PASSWORD, "u-ada", "Ada", "ADMIN")
        SseEndpoint.install(this)
        standin.desktop.RelayResumeRoute.install(this)
        route("POST", "/api/auth/mobile/login") { call ->
            val account = accounts[call.string("username").orEmpty()]
            if (account == null || account.password != call.string("password")) error(401, "invalid_credentials")
            else tokenResponse(account.userId)
        }
        route("POST", "/api/auth/mobile/refresh") { call ->
            val userId = refreshTokens[call.string("refreshToken").orEmpty()]
            if (userId == null) error(401, "invalid_refresh_token") else tokenResponse(userId, call.string("refreshToken"))
        }
        route("POST", "/api/auth/sso/intent") { call ->
            val challenge = call.string("codeChallenge")
            if (call.string("codeChallengeMethod") != "S256" || challenge.isNullOrBlank()) return@route error(400, "pkce_required")
            val id = "intent-" + UUID.randomUUID()
            val intent = Intent(challenge, Instant.now().plusSeconds(600))
            intents[id] = intent
            json(200, buildJsonObject {
                put("intentId", id)
                put("authorizationUrl", "$BASE_URL/sso/authorize?intent=$id")
                put("expectedCallbackHost", CALLBACK_HOST)
                put("expiresAt", intent.expiresAt.toString())
            })
        }
        // The browser's sign-in form: good credentials redirect to the app's callback link.
        route("POST", "/sso/authorize") { call ->
            val form = "$BASE_URL/?${call.request.body.readUtf8()}".toHttpUrl()
            val intent = intents[form.queryParameter("intent").orEmpty()]
            val account = accounts[form.queryParameter("username").orEmpty()]
            if (intent == null || intent.expiresAt < Instant.now()) return@route error(404, "unknown_intent")
            if (account == null || account.password != form.queryParameter("password")) return@route error(401, "invalid_credentials")
            intent.userId = account.userId
            intent.code = UUID.randomUUID().toString()
            MockResponse().setResponseCode(302)
                .setHeader("Location", "https://$CALLBACK_HOST/auth/callback?code=${intent.code}&state=${form.queryParameter("intent")}")
        }
        route("POST", "/api/auth/sso/callback") { call ->
            val intent = intents[call.string("intentId").orEmpty()]
            val callback = call.string("callbackUrl")?.toHttpUrl()
            if (intent == null || callback == null || intent.code == null ||
                callback.host != CALLBACK_HOST || callback.queryParameter("code") != intent.code
            ) return@route error(400, "invalid_callback")
            intent.calledBack = true
            MockResponse().setResponseCode(204)
        }
        route("POST", "/api/auth/mobile/exchange") { call ->
            val intent = intents.remove(call.string("intentId").orEmpty())
            val verifier = call.string("codeVerifier").orEmpty()
            if (intent == null || !intent.calledBack || intent.expiresAt < Instant.now()) return@route error(400, "invalid_intent")
            if (s256(verifier) != intent.challenge) return@route error(400, "pkce_mismatch")
            tokenResponse(intent.userId!!)
        }
        route("POST", "/api/devices") { call ->
            val userId = bearer(call) ?: return@route error(401, "unauthorized")
            val clientId = call.string("clientGeneratedId")
            if (clientId.isNullOrBlank() || call.string("platform") != "android") return@route error(400, "invalid_device")
            val device = devices.getValue(devicesByClientId.getOrPut(clientId) {
                val id = "dev-" + UUID.randomUUID()
                devices[id] = Device(id, userId, UUID.randomUUID().toString())
                id
            })
            json(201, buildJsonObject {
                put("deviceId", device.id)
                put("registeredAt", Instant.now().toString())
                put("registrationKey", device.registrationKey)
            })
        }
        route("POST", "/api/devices/([^/]+)/push-token") { call ->
            val device = ownedDevice(call) ?: return@route error(404, "unknown_device")
            val token = call.string("token")
            if (call.string("provider") != "fcm" || token.isNullOrBlank() ||
                runCatching { Instant.parse(call.string("issuedAt")) }.isFailure
            ) return@route error(400, "invalid_push_token")
            device.pushToken = token
            println("backend: device ${device.id} registered push token $token")
            MockResponse().setResponseCode(204)
        }
        route("DELETE", "/api/devices/([^/]+)/push-token") { call ->
            val device = ownedDevice(call) ?: return@route error(404, "unknown_device")
            device.pushToken = null
            MockResponse().setResponseCode(204)
        }
    }

    /** Adds an endpoint; [path] is a regex over the path without the query, its groups in [Call.match]. */
    fun route(method: String, path: String, handler: (Call) -> MockResponse) {
        routes += Route(method, Regex(path), handler)
    }

    /** Ends every session of [username]: its refresh and access tokens stop working. */
    fun revokeSessions(username: String) {
        val userId = accounts.getValue(username).userId
        refreshTokens.values.removeAll { it == userId }
        accessTokens.values.removeAll { it.userId == userId }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.path.matchEntire(path) ?: continue
            return runCatching { route.handler(Call(request, match)) }.getOrElse { error(400, "bad_request") }
        }
        return error(404, "not_found")
    }

    fun close() {
        server.shutdown()
        if (running === this) running = null
    }

    /** The user of a valid bearer token, or null. */
    fun bearer(call: Call): String? {
        val token = call.request.getHeader("Authorization")?.removePrefix("Bearer ") ?: return null
        return accessTokens[token]?.takeIf { it.expiresAt > Instant.now() }?.userId
    }

    private fun ownedDevice(call: Call): Device? {
        val userId = bearer(call) ?: return null
        return devices[call.match.groupValues[1]]?.takeIf { it.userId == userId }
    }

    private fun tokenResponse(userId: String, keptRefreshToken: String? = null): MockResponse {
        val account = accounts.values.first { it.userId == userId }
        val username = accounts.entries.first { it.value === account }.key
        val accessToken = "at-" + UUID.randomUUID()
        val expiresAt = Instant.now().plusSeconds(accessTokenTtlSeconds)
        accessTokens[accessToken] = Access(userId, expiresAt)
        val refreshToken = keptRefreshToken ?: ("rt-" + UUID.randomUUID()).also { refreshTokens[it] = userId }
        return json(200, buildJsonObject {
            putJsonObject("tokens") {
                put("accessToken", accessToken)
                put("refreshToken", refreshToken)
                put("accessTokenExpiresAt", expiresAt.toString())
            }
            putJsonObject("identity") {
                put("userId", userId)
                put("orgId", "org-valvanor")
                put("username", username)
                put("displayName", account.displayName)
                put("role", account.role)
            }
            put("apiBaseUrl", BASE_URL)
        })
    }

    private fun json(code: Int, body: JsonObject) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(code: Int, error: String) = json(code, buildJsonObject { put("error", error) })

    companion object {
        const val BASE_URL = "https://service.example"
        const val CALLBACK_HOST = "link.app.example"
        const val USERNAME = "ada@valvanor.example"
        const val PASSWORD = "correct horse battery staple"
        private val NAMES = listOf("service.example", CALLBACK_HOST, "redirect.example", ProviderServer.HOST, "localhost")
        private var running: BackendServer? = null

        /** Starts the server on 127.0.0.1:443 with fresh state (closing a running one). */
        @Synchronized
        fun start(): BackendServer {
            running?.close()
            val backend = BackendServer()
            backend.server.useHttps(certificates().sslSocketFactory(), false)
            backend.server.dispatcher = backend
            backend.server.start(InetAddress.getByName("127.0.0.1"), 443)
            running = backend
            return backend
        }

        fun s256(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

        /** The server certificate, made once with its CA into the trust store the JVM is told to use. */
        fun certificates(): HandshakeCertificates {
            val dir = File(System.getProperty("octodesk.standin.dir", "target/standin"))
            val serverPem = File(dir, "server.pem")
            val caPem = File(dir, "ca.pem")
            // Made again when the names have changed since (a later area added one).
            val names = File(dir, "names")
            if (!serverPem.exists() || !caPem.exists() || !names.exists() || names.readText() != NAMES.joinToString(" ")) {
                dir.mkdirs()
                val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("OctoDesk stand-in CA")
                    .duration(3650, TimeUnit.DAYS).build()
                val server = HeldCertificate.Builder().signedBy(ca).commonName("service.example").duration(3650, TimeUnit.DAYS)
                    .apply { NAMES.forEach { addSubjectAlternativeName(it) } }
                    .addSubjectAlternativeName("127.0.0.1").build()
                val trustStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }
                trustStore.setCertificateEntry("octodesk-standin-ca", ca.certificate)
                File(dir, "truststore.p12").outputStream().use { trustStore.store(it, "changeit".toCharArray()) }
                caPem.writeText(ca.certificatePem())
                serverPem.writeText(server.certificatePem() + server.privateKeyPkcs8Pem())
                names.writeText(NAMES.joinToString(" "))
            }
            return HandshakeCertificates.Builder()
                .heldCertificate(HeldCertificate.decode(serverPem.readText()), caPem.readText().decodeCertificatePem())
                .build()
        }
    }
}

/*
 * Signs the app in against a desk server and keeps the resulting session. Password login or the
 * two-step SSO flow (createLoginAttempt, then completeSsoLogin) ends in parseLoginOutcome. That is
 * followed by a persisted refresh token, a best-effort device registration and setSession, which
 * caches the access token and emits Stored. Refresh token, device id and client id live in the
 * injected store under the companion keys, while access token, identity and API base URL live only
 * in memory. Login, refresh and clear share one Mutex, so they never interleave; validAccessToken
 * reads the atomic cache without it.
 */
package com.valvanor.desk.auth

import android.net.Uri
import android.os.Build
import app.auth.AccessTokenSnapshot
import app.auth.AuthConfiguration
import app.auth.AuthException
import app.auth.Cleared
import app.auth.LoginAttempt
import app.auth.PkceChallenge
import app.auth.Stored
import app.bridge2.AuthClearReason
import app.coroutines.OctoDeskAppProvider
import com.valvanor.desk.bridge.BridgeAuthIdentityPayload
import events.AuthEventSink
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import store.ShaContinuation

/**
 * appVersion and bundleVersion only feed the device-registration body, and hasBiometric is invoked
 * afresh each time that body is built.
 */
class AuthService(
    private val configuration: AuthConfiguration,
    private val store: ShaContinuation,
    private val appVersion: String,
    private val bundleVersion: String,
    private val hasBiometric: OctoDeskAppProvider,
) {
    /**
     * One client serves every request; each call runs on Dispatchers.IO and its response is closed
     * by use.
     */
    private val httpClient = OkHttpClient()
    /**
     * ignoreUnknownKeys lets the response DTOs decode server JSON that carries extra fields
     * instead of failing.
     */
    private val jsonCodec = Json { ignoreUnknownKeys = true }

    /**
     * setSession adds expiresInMs to this value and validAccessToken compares against it, so both
     * expiry checks depend on the same clock.
     */
    internal val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * validAccessToken reads this without the mutex. Writes happen inside the mutex.
     */
    internal val cachedToken = AtomicReference<AccessTokenSnapshot?>(null)
    private val mutex = Mutex()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Volatile so a write made under the mutex is seen by threads that read without taking it.
     */
    @Volatile var eventListener: AuthEventSink? = null
    /**
     * Replaced only when a login or refresh returns a non-null identity; nulled by a rejected
     * refresh or by clearSession.
     */
    @Volatile var identity: BridgeAuthIdentityPayload? = null
    @Volatile var apiBaseUrl: String? = null

    /** A cached access token is only trusted with at least 60s of life left. */
    fun validAccessToken(): String? =
        cachedToken.get()?.takeIf { it.expiresAtEpochMs - clock() >= REFRESH_MARGIN_MS }?.token

    /**
     * The access token for API calls: the cached one while valid, else a refreshed one. Null when
     * there is no session or the refresh fails (a refused refresh also clears the session).
     */
    suspend fun getAccessToken(): String? =
        validAccessToken() ?: runCatching { refreshSession(configuration.authorityIssuer.toString()) }.getOrNull()

    /** Device-info JSON body sent when registering the device. */
    private fun deviceInfoJson(clientId: String): String {
        val locale = Locale.getDefault()
        val language = locale.language.ifBlank { "en" }
        val country = locale.country
        // Example: a locale with language en and country US gives "en-US"; with no country it
        // gives "en", and a blank language falls back to "en".
        val localeTag = if (country.isNotBlank()) "$language-$country" else language
        // Model is OEM content: restrict to the safe character class (no control chars) and cap
        // length before it reaches the manual JSON body.
        val model = listOf(Build.MANUFACTURER, Build.MODEL)
            .filter { it.isNotBlank() }.joinToString(" ")
            .replace(Regex("[^A-Za-z0-9 \\-,_./()+]"), "").ifBlank { "Android Device" }.take(64)
        // Built by hand, so every string value passes through escapeJson; layoutDirection,
        // shortestWidthDp, hasHinge and isManaged are fixed literals.
        return buildString {
            append("{\"clientGeneratedId\":\"").append(escapeJson(clientId))
            append("\",\"platform\":\"android\",\"model\":\"").append(escapeJson(model))
            append("\",\"appVersion\":\"").append(escapeJson(appVersion))
            append("\",\"bundleVersion\":\"").append(escapeJson(bundleVersion))
            append("\",\"osVersion\":\"").append(escapeJson(Build.VERSION.RELEASE ?: "Android"))
            append("\",\"localeTag\":\"").append(escapeJson(localeTag))
            append("\",\"layoutDirection\":\"ltr\",\"capabilities\":{\"shortestWidthDp\":600,\"hasHinge\":false,")
            // Only an explicit true from the provider yields true; null and false both send false.
            append("\"hasBiometric\":").append(if (hasBiometric() == true) "true" else "false")
            append(",\"isManaged\":false}}")
        }
    }

    /** Stable client-generated id sent with device registration; created once and persisted. */
    private suspend fun clientGeneratedId(): String {
        // A blank stored value counts as absent, so a new UUID replaces it.
        store.read(DESK_CLIENT_GENERATED_ID_KEY)?.takeIf { it.isNotBlank() }?.let { return it }
        val generated = UUID.randomUUID().toString()
        // Written before returning so every later registration reuses the same id.
        store.write(DESK_CLIENT_GENERATED_ID_KEY, generated)
        return generated
    }

    /**
     * Checks the callback URL first: it must be https, on attempt.expectedCallbackHost, with path
     * /auth/callback, or it throws before any request. Then the server accepts the callback, and
     * the intent is exchanged for tokens with the PKCE verifier. The result is stored exactly as a
     * password login's is.
     */
    suspend fun completeSsoLogin(baseUrl: String, callback: Uri, attempt: LoginAttempt): LoginOutcome = mutex.withLock {
        if (callback.scheme != "https" ||
            callback.host != attempt.expectedCallbackHost ||
            callback.encodedPath != "/auth/callback"
        ) {
            throw AuthException("invalid sso callback")
        }
        // Only the status code of this POST is used; its body is discarded.
        val acceptStatus = Request.Builder().run {
            url(joinUrl(baseUrl, "/api/auth/sso/callback"))
            post(
                "{\"intentId\":\"${escapeJson(attempt.intentId)}\",\"callbackUrl\":\"${escapeJson(callback.toString())}\"}"
                    .toRequestBody(jsonMediaType),
            )
            build()
        }.let { request -> withContext(Dispatchers.IO) { httpClient.newCall(request).execute().use { it.code } } }
        if (acceptStatus !in 200..299) throw AuthException("sso callback server returned $acceptStatus")

        // The device id from an earlier registration goes into the exchange when present; before
        // any registration it is absent and the field is omitted.
        val deviceId = store.read(DESK_DEVICE_ID_KEY)
        val exchangeBody = buildString {
            append("{\"intentId\":\"").append(escapeJson(attempt.intentId)).append("\",\"codeVerifier\":\"")
                .append(escapeJson(attempt.verifier)).append('"')
            if (!deviceId.isNullOrBlank()) append(",\"deviceId\":\"").append(escapeJson(deviceId)).append('"')
            append('}')
        }
        val (exchangeStatus, exchangeBodyText) = Request.Builder().run {
            url(joinUrl(baseUrl, "/api/auth/mobile/exchange"))
            post(exchangeBody.toRequestBody(jsonMediaType))
            build()
        }.let { request ->
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { it.code to it.body?.string().orEmpty() }
            }
        }
        // Throwing here leaves no refresh token written and no session published.
        if (exchangeStatus !in 200..299) throw AuthException("sso exchange server returned $exchangeStatus")

        // Throws on a body that fits neither token shape, again before anything is stored.
        val outcome = parseLoginOutcome(exchangeBodyText)
        // Persist the refresh token before registering the device and publishing the session.
        store.write(DESK_REFRESH_TOKEN_KEY, outcome.refreshToken)
        // registerDevice swallows its own failures, so a failed registration does not fail the
        // login.
        registerDevice(baseUrl, outcome.accessToken)
        setSession(outcome.accessToken, outcome.expiresInMs, outcome.identity, outcome.apiBaseUrl)
        outcome
    }

    /**
     * Any non-2xx status throws AuthException before stored or in-memory state changes.
     */
    suspend fun loginWithPassword(baseUrl: String, username: String, password: String): LoginOutcome = mutex.withLock {
        val body = "{\"username\":\"${escapeJson(username)}\",\"password\":\"${escapeJson(password)}\"}"
        val (status, bodyText) = Request.Builder().run {
            url(joinUrl(baseUrl, "/api/auth/mobile/login"))
            post(body.toRequestBody(jsonMediaType))
            build()
        }.let { request ->
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { it.code to it.body?.string().orEmpty() }
            }
        }
        if (status !in 200..299) {
            throw AuthException("login server returned $status")
        }
        val outcome = parseLoginOutcome(bodyText)
        // Persist the refresh token, register the device, then publish the session.
        store.write(DESK_REFRESH_TOKEN_KEY, outcome.refreshToken)
        registerDevice(baseUrl, outcome.accessToken)
        setSession(outcome.accessToken, outcome.expiresInMs, outcome.identity, outcome.apiBaseUrl)
        outcome
    }

    /**
     * Returns from inside runCatching when the envelope decodes. Any exception there, such as a
     * missing field, falls through to the legacy decode, whose exceptions reach the caller.
     */
    private fun parseLoginOutcome(body: String): LoginOutcome {
        // Current token envelope first; fall back to the legacy flat token response.
        runCatching {
            val envelope =
                jsonCodec.decodeFromString(MobileTokenEnvelopeDTO.serializer(), body)
            val dto = envelope.tokens
            // Example: an expiry 30 minutes ahead gives 1,800,000 ms. A missing or unparseable
            // instant gives 3,600,000. Anything under 60,000, including an instant already past,
            // is raised to 60,000.
            val expiresInMs = dto.accessTokenExpiresAt?.let { iso ->
                runCatching { Instant.parse(iso).toEpochMilli() - clock() }
                    .getOrDefault(3_600_000L)
            }?.coerceAtLeast(60_000L) ?: 3_600_000L
            return LoginOutcome(
                dto.accessToken,
                dto.refreshToken,
                expiresInMs,
                envelope.identity?.toBridgePayload(),
                envelope.apiBaseUrl,
            )
        }
        // The legacy shape gives expiresIn in seconds, so 900 becomes 900,000 ms and a missing
        // value becomes 3,600,000. Identity is taken from identity, else from user, and a null
        // refreshToken throws.
        val dto = jsonCodec.decodeFromString(LegacyTokenResponseDTO.serializer(), body)
        return LoginOutcome(
            dto.accessToken,
            dto.refreshToken ?: throw AuthException("response missing refreshToken"),
            (dto.expiresIn ?: 3600L).let { it * 1000L },
            (dto.identity ?: dto.user)?.toBridgePayload(),
            dto.apiBaseUrl,
        )
    }

    /**
     * The verifier is 32 random bytes as unpadded base64url (43 characters), and the challenge is
     * the unpadded base64url SHA-256 of that text, announced as S256.
     */
    suspend fun createLoginAttempt(baseUrl: String): LoginAttempt {
        val verifier = ByteArray(32).also(SecureRandom()::nextBytes).let {
            Base64.getUrlEncoder().withoutPadding().encodeToString(it)
        }
        val challenge = MessageDigest.getInstance("SHA-256")
            .digest(verifier.toByteArray(Charsets.UTF_8))
            .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
        // Only the challenge goes to the server here; the verifier travels in the returned
        // LoginAttempt until completeSsoLogin sends it.
        val pkce = PkceChallenge(verifier, challenge)
        val deviceId = store.read(DESK_DEVICE_ID_KEY)
        val body = buildString {
            append("{\"platform\":\"android\",\"redirectUri\":\"")
                .append(escapeJson(configuration.redirectUri.toString()))
                .append("\",\"codeChallenge\":\"").append(escapeJson(pkce.challenge))
                .append("\",\"codeChallengeMethod\":\"S256\"")
            // The device id is added only after a registration has stored one.
            if (!deviceId.isNullOrBlank()) {
                append(",\"deviceId\":\"").append(escapeJson(deviceId)).append('"')
            }
            append('}')
        }
        val (status, bodyText) = Request.Builder().run {
            url(joinUrl(baseUrl, "/api/auth/sso/intent"))
            post(body.toRequestBody(jsonMediaType))
            build()
        }.let { request ->
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { it.code to it.body?.string().orEmpty() }
            }
        }
        if (status !in 200..299) throw AuthException("sso intent server returned $status")
        // The server supplies the intent id, the authorization URL and the callback host that
        // completeSsoLogin later checks.
        val dto = jsonCodec.decodeFromString(SsoIntentResponseDTO.serializer(), bodyText)
        // The third value is the issuer's .well-known/openid-configuration URI, built from
        // configuration rather than taken from the response.
        return LoginAttempt(
            dto.intentId,
            Uri.parse(dto.authorizationUrl),
            configuration.authorityIssuer.buildUpon()
                .appendPath(".well-known").appendPath("openid-configuration").build(),
            pkce.verifier,
            dto.expectedCallbackHost,
        )
    }

    /**
     * POST the stored refresh token to `/api/auth/mobile/refresh`. A non-2xx response removes the
     * stored refresh token, clears the cached token, identity and API base URL, emits [Cleared]
     * and throws.
     *
     * Mutates [cachedToken]/[identity]/[apiBaseUrl] and emits on [eventListener], so it takes the
     * [mutex] itself, like [loginWithPassword].
     */
    suspend fun refreshSession(baseUrl: String): String = mutex.withLock {
        // With no stored refresh token it throws before any request and leaves the session as it
        // was; getAccessToken turns that into null.
        val refreshToken = store.read(DESK_REFRESH_TOKEN_KEY)
            ?: throw AuthException("no refresh token in secure store")
        // rotate is false, yet the refreshToken in the response is still written back below, so
        // the stored value follows whatever the server returns.
        val body = "{\"refreshToken\":\"${escapeJson(refreshToken)}\",\"rotate\":false}"
        val (status, bodyText) = Request.Builder().run {
            url(joinUrl(baseUrl, "/api/auth/mobile/refresh"))
            post(body.toRequestBody(jsonMediaType))
            build()
        }.let { request ->
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { it.code to it.body?.string().orEmpty() }
            }
        }
        if (status !in 200..299) {
            // Refresh rejected: drop the stored token and the local session.
            store.delete(DESK_REFRESH_TOKEN_KEY)
            // In-memory state is nulled before Cleared is emitted, so a listener that reads this
            // service on the event finds no session.
            cachedToken.set(null)
            identity = null
            apiBaseUrl = null
            eventListener?.emit(Cleared(AuthClearReason.refreshFailed))
            throw AuthException("refresh server returned $status")
        }
        // The refresh response mirrors the login shape.
        val outcome = parseLoginOutcome(bodyText)
        // Persist before publishing, like login.
        store.write(DESK_REFRESH_TOKEN_KEY, outcome.refreshToken)
        // Unlike login, refresh does not register the device again.
        setSession(outcome.accessToken, outcome.expiresInMs, outcome.identity, outcome.apiBaseUrl)
        outcome.accessToken
    }

    /**
     * Wrapped in runCatching, so network, decode and store errors are dropped. A non-2xx or blank
     * response leaves the stored device id and registration key as they were.
     */
    private suspend fun registerDevice(baseUrl: String, accessToken: String) {
        runCatching {
            val clientId = clientGeneratedId()
            val body = deviceInfoJson(clientId)
            val (status, bodyText) = Request.Builder().run {
                url(joinUrl(baseUrl, "/api/devices"))
                header("Authorization", "Bearer $accessToken")
                post(body.toRequestBody(jsonMediaType))
                build()
            }.let { request ->
                withContext(Dispatchers.IO) {
                    httpClient.newCall(request).execute().use { it.code to it.body?.string().orEmpty() }
                }
            }
            if (status !in 200..299 || bodyText.isBlank()) return@runCatching
            val dto = jsonCodec.decodeFromString(RegisterDeviceResponseDTO.serializer(), bodyText)
            // This stored id is what later SSO intent and exchange bodies include.
            store.write(DESK_DEVICE_ID_KEY, dto.deviceId)
            // Written only when the response has one; otherwise an earlier key stays.
            dto.registrationKey?.let { store.write(DESK_DEVICE_REGISTRATION_KEY, it) }
        }
    }

    private fun setSession(
        accessToken: String,
        expiresInMs: Long,
        identity: BridgeAuthIdentityPayload?,
        apiBaseUrl: String?,
    ) {
        // Example: clock 1,000,000 and expiresInMs 3,600,000 give expiresAt 4,600,000, and
        // validAccessToken returns the token until the clock passes 4,540,000.
        val expiresAt = clock() + expiresInMs
        cachedToken.set(AccessTokenSnapshot(expiresAt, accessToken))
        // Null arguments keep the previous identity and base URL, and the event carries the merged
        // values.
        if (identity != null) this.identity = identity
        if (apiBaseUrl != null) this.apiBaseUrl = apiBaseUrl
        eventListener?.emit(Stored(accessToken, expiresAt, this.identity, this.apiBaseUrl))
    }

    /**
     * This method takes the mutex, so it runs after any login or refresh in progress. Each step is
     * best-effort, and the in-memory state is cleared even if the store or WebView steps fail.
     */
    suspend fun clearSession(reason: AuthClearReason): Unit = mutex.withLock {
        // Each runCatching swallows its own failure so the in-memory clear below always runs.
        runCatching { store.delete(DESK_REFRESH_TOKEN_KEY) }
        // Clear the embedded WebView's stored session (cookies + web storage). Best-effort.
        runCatching {
            // The WebView singletons are called on Dispatchers.Main; if that switch or any call
            // throws, the failure is swallowed.
            withContext(Dispatchers.Main) {
                android.webkit.CookieManager.getInstance().removeAllCookies(null)
                android.webkit.CookieManager.getInstance().flush()
                android.webkit.WebStorage.getInstance().deleteAllData()
            }
        }
        cachedToken.set(null)
        identity = null
        apiBaseUrl = null
        eventListener?.emit(Cleared(reason))
    }

    companion object {
        const val DESK_REFRESH_TOKEN_KEY = "octodesk.auth.refreshToken"
        const val DESK_DEVICE_ID_KEY = "octodesk.device.id"
        const val DESK_CLIENT_GENERATED_ID_KEY = "octodesk.device.clientGeneratedId"
        const val DESK_DEVICE_REGISTRATION_KEY = "octodesk.device.registrationKey"
        /**
         * Tokens within this margin of expiry are treated as absent, so callers refresh ahead of
         * the server's cutoff.
         */
        private const val REFRESH_MARGIN_MS = 60_000L

        /** Strips trailing '/' from [base] and prefixes [endpoint] with '/' when it has none. */
        private fun joinUrl(base: String, endpoint: String): String {
            return "${base.trimEnd('/')}${if (endpoint.startsWith('/')) endpoint else "/$endpoint"}"
        }

        /** Escapes [value] for use inside a hand-built JSON string literal. */
        private fun escapeJson(value: String): String = buildString(value.length + 8) {
            for (ch in value) when (ch) {
                '\\' -> append("\\\\")
                '"' -> append("\\\"")
                '\b' -> append("\\b")
                '\t' -> append("\\t")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                else -> if (ch.code in 0..31) append("\\u%04x".format(ch.code)) else append(ch)
            }
        }
    }
}

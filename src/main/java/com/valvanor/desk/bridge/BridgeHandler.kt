/*
 * Receives JSON envelopes from the web bundle, checks them and routes each message type to a
 * handler, plugin callback or launched coroutine, then answers through the BridgeResponder passed
 * to dispatch. Checks run in a fixed order: envelope decode, protocolVersion, known type,
 * idempotency key for long-running types, then the per-type payload. Each stage's first failure
 * sends one error envelope and stops. Plugins and callbacks are attached later through volatile
 * fields, and a missing one yields BRIDGE.CAPABILITY_UNAVAILABLE. Native-to-web events instead go
 * through sendEvent and the responder field, which dispatch never sets. handleAppLockPolicySync
 * verifies and stores signed per-origin lock policy that authenticateAppLock and the personal
 * provider lookups read back.
 */
package com.valvanor.desk.bridge

import app.ai.provider.AiProviderBridge
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.biometric.AppLockPreferences
import app.biometric.AppLockRepository
import browser.SystemBrowserHandler
import app.filepicker.FilePickerBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import app.oauth.OAuthClient
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONArray
import org.json.JSONObject
import app.bridge2.BridgeAppLockState
import app.bridge2.BridgeAppLockStatus
import app.bridge2.BridgeAppLockReason
import app.bridge2.BridgeAppLockSensitiveAction
import app.bridge2.BridgeCodec
import app.bridge2.BridgeConfig
import app.auth.Cleared
import app.auth.Stored
import events.AuthEventSink
import app.bridge2.ErrorCode
import app.bridge2.LongRunningMessageTypes
import app.bridge2.MessageType
import app.bridge2.Capability
import app.bridge2.AiProviderStartCoroutine
import app.bridge2.AppOpenStoreCoroutine
import app.bridge2.AppOpenSystemBrowserCoroutine
import app.bridge2.DeeplinkPushCoroutine
import app.bridge2.OAuthCallbackHandler
import app.bridge2.OAuthCancelHandler
import app.bridge2.SensitiveActionCoroutine
import app.bridge2.StatusRequestHandler
import app.bridge2.StorageHandler
import app.bridge2.UploadCancelHandler
import app.bridge2.UploadStartHandler
import app.bridge2.DeeplinkSource
import app.bridge2.MessageKind
import remote.DesktopRemotePermissions
import app.obvanix.ObvaNixSession
import app.sse.SseSession
import store.StoreOpener
import upload.UploadBridge
import web.BridgeResponder
import java.net.URI
import java.time.Instant
import java.util.Locale
import java.util.UUID

/**
 * Android side of the web bundle bridge: decodes envelopes, dispatches them to the attached
 * plugins and sends responses and events back through the current responder.
 */
class BridgeHandler(val hostConfig: BridgeConfig) {
    /**
     * Used only by the app.open_store branch; while null that message is answered with
     * BRIDGE.CAPABILITY_UNAVAILABLE.
     */
    @JvmField
    var storeOpener: StoreOpener? = null
    /**
     * Used only by the app.open_system_browser branch; while null that message is answered with
     * BRIDGE.CAPABILITY_UNAVAILABLE.
     */
    @JvmField
    var systemBrowserHandler: SystemBrowserHandler? = null
    /**
     * Session behind the desktop remote connect, send and disconnect branches. It is marked
     * volatile because it is attached from outside while dispatch reads it on coroutine threads.
     */
    @JvmField
    @Volatile
    var obvaNixPlugin: ObvaNixSession? = null
    /**
     * Read by the status request branch and, for its context, by the settings-screen branch. While
     * null, the status request answers status "unavailable" and the settings branch answers opened
     * false, instead of sending an error.
     */
    @Volatile
    var obvaNixPermissions: DesktopRemotePermissions? = null
    /**
     * Client for oauth.authorize and oauth.cancel; while null both answer
     * BRIDGE.CAPABILITY_UNAVAILABLE.
     */
    @Volatile
    var oauthPlugin: OAuthClient? = null
    /**
     * Suspend callback that performs a login. Its returned payload becomes the response, and
     * handleAuthLogin turns anything it throws into a response with status "failed".
     */
    @Volatile
    @JvmField
    var authLoginHandler: (suspend (BridgeAuthLoginRequestPayload) -> BridgeAuthLoginResponsePayload)? = null
    /**
     * Receives whether the page asked for a prompt and returns the status string placed in the
     * response; a throw becomes BRIDGE.NATIVE_FAILURE.
     */
    @Volatile
    @JvmField
    var notificationPermissionHandler: (suspend (Boolean) -> String)? = null
    /**
     * Invoked after every successful handshake response has been sent, including repeated
     * handshakes on the same channel.
     */
    @Volatile
    @JvmField
    var readyListener: (() -> Unit)? = null
    /**
     * Called on the main dispatcher with a theme payload already checked to be "light" or "dark",
     * before the acknowledgement is sent.
     */
    @Volatile
    @JvmField
    var themeHandler: ((BridgeUiThemeAppliedEventPayload) -> Unit)? = null

    /**
     * Destination of sendEvent and therefore of every native-to-web event. dispatch replies to its
     * own responder argument and never assigns this field; reset sets it back to null.
     */
    @Volatile
    var responder: BridgeResponder? = null
    // Coroutine scope for async host-owned dispatch (plugins, biometric prompts).
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Built from the host's base URL and bearer provider. It receives this handler's sendEvent as
     * a function reference and a BridgeSseEndSender bound to this handler. sse.start and
     * sse.cancel drive it, and reset closes it.
     */
    @JvmField
    val sseManager = SseSession(
        hostConfig.baseUrl,
        hostConfig.bearerProvider,
        ::sendEvent,
        BridgeSseEndSender(this),
    )
    // The handshake response captured on a successful handshake. Present ⇒ handshake completed on the
    // current channel.
    @Volatile
    var handshakeResponsePayload: BridgeProtocolHandshakeResponsePayload? = null

    /**
     * Handles one incoming message completely. It suspends for the branches that run inline
     * (storage, notification permission, theme, auth login) and returns straight after launching
     * for the others. Replies go to the responder argument, and every rejection path sends exactly
     * one error envelope and returns. The final else throws NoWhenBranchMatchedException for an
     * ordinal that has no branch.
     */
    suspend fun dispatch(messageJson: String, responder: BridgeResponder) {
        val envelope = try {
            // A malformed envelope has no usable id, so the error is sent with a null target.
            BridgeCodec.json.decodeFromString(BridgeEnvelope.serializer(), messageJson)
        } catch (error: SerializationException) {
            responder.send(
                buildErrorReply(
                    ErrorCode.INVALID_PAYLOAD,
                    "envelope decode: ${error.message.orEmpty()}",
                    null,
                ),
            )
            return
        }

        // Per-bundle protocol version check.
        if (envelope.protocolVersion < 1) {
            responder.send(
                buildErrorReply(
                    ErrorCode.PROTOCOL_VERSION_UNSUPPORTED,
                    "bundle protocolVersion ${envelope.protocolVersion}",
                    envelope.id,
                ),
            )
            return
        }

        // fromValue maps the wire name to a MessageType or returns null; an unrecognised name is
        // answered with INVALID_PAYLOAD targeted at the envelope id.
        val type = `BridgeMessageType$Companion`.fromValue(envelope.type)
        if (type == null) {
            responder.send(
                buildErrorReply(ErrorCode.INVALID_PAYLOAD, "unknown message type: ${envelope.type}", envelope.id),
            )
            return
        }

        // Idempotency key gate.
        if (type in LongRunningMessageTypes.types && envelope.idempotencyKey.isNullOrEmpty()) {
            // Both a null and an empty key are rejected. The message type is passed along so the
            // error envelope carries the request's own wire name.
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.IDEMPOTENCY_REQUIRED",
                    "${envelope.type} requires idempotencyKey",
                    envelope.id,
                    type,
                ),
            )
            return
        }

        // Branches follow the MessageType ordinals.
        when (type.ordinal) {
            // Every number label in this when is a MessageType ordinal, and the nested whens below
            // repeat the same numbers. Inserting or reordering MessageType entries therefore sends
            // messages into the wrong branch without any compile error.
            0 -> {
                // protocol handshake
                val payloadElement = envelope.payload
                // A handshake without a payload fails before handshakeResponsePayload is touched,
                // so any earlier completed handshake stays recorded.
                if (payloadElement == null) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "handshake payload missing", envelope.id))
                    return
                }
                val handshake = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeProtocolHandshakeRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorReply(
                            ErrorCode.INVALID_PAYLOAD,
                            "handshake payload: ${error.message.orEmpty()}",
                            envelope.id,
                        ),
                    )
                    return
                }

                // The handshake payload carries its own protocolVersion, which is checked
                // separately from the envelope's version that already passed above.
                if (handshake.protocolVersion < 1) {
                    responder.send(
                        buildErrorReply(
                            ErrorCode.PROTOCOL_VERSION_UNSUPPORTED,
                            "bundle protocolVersion ${handshake.protocolVersion}",
                            envelope.id,
                        ),
                    )
                    return
                }

                // Split the requested capabilities into supported and unsupported ones.
                val supported = mutableListOf<Capability>()
                val unsupported = mutableListOf<Capability>()
                // Each requested entry lands in exactly one list, keeping request order and any
                // duplicates. For example, a request for [A, B, A] where only A is in
                // supportedMessageKinds gives supported [A, A] and unsupported [B].
                for (kind in handshake.requested as List<Capability>) {
                    if (kind in BridgeCodec.supportedMessageKinds) supported += kind else unsupported += kind
                }

                val responsePayload = BridgeProtocolHandshakeResponsePayload(
                    hostConfig.shellVersion,
                    supported,
                    unsupported,
                )
                // It is stored before the reply is sent. From this point sse.start is accepted on
                // this channel, until reset clears the value.
                handshakeResponsePayload = responsePayload
                responder.send(
                    buildResponse(
                        envelope,
                        BridgeCodec.json.encodeToJsonElement(BridgeProtocolHandshakeResponsePayload.serializer(), responsePayload),
                    ),
                )
                // Runs after the response has gone out, so the listener sees the page already told
                // about the negotiated capabilities.
                readyListener?.invoke()
            }

            // These three ordinals are always refused with BRIDGE.CAPABILITY_UNAVAILABLE, whatever
            // their payload.
            1, 25, 29 ->
                responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "${envelope.type} not yet implemented", envelope.id, type))

            // Acknowledged with an empty object and no other effect.
            2 -> responder.send(buildMapResponse(envelope, emptyMap()))

            3 -> {
                // appLock.authenticate
                val authenticator = appLockAuthenticator ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "app lock authenticator not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "appLock.authenticate payload missing",
                            envelope.id,
                            MessageType.appLockAuthenticate,
                        ),
                    )
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeAppLockAuthenticateRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "appLock.authenticate: ${error.message ?: "decode failed"}",
                            envelope.id,
                            MessageType.appLockAuthenticate,
                        ),
                    )
                    return
                }
                // The prompt runs on the handler's Default scope while dispatch returns at once.
                // AppLockAuthenticateAction receives the responder and the envelope, so it sends
                // the reply.
                scope.launch {
                    AppLockAuthenticateAction(authenticator, request, this@BridgeHandler, responder, envelope)()
                }
            }

            // These ordinals are event types that only travel native to web. Receiving one from
            // the page is answered with INVALID_PAYLOAD, which echoes the offending type.
            4, 7, 8, 14, 16, 18, 19, 20, 27, 32, 33, 34, 35, 36, 38, 39, 40, 45, 47, 53, 56, 57 ->
                responder.send(
                    buildErrorWithCode(
                        "BRIDGE.INVALID_PAYLOAD",
                        "${envelope.type} is a native\u2192web event; web bundle must not send it",
                        envelope.id,
                        type,
                    ),
                )

            // Runs synchronously inside dispatch, so signature verification and the preference
            // write finish before dispatch returns.
            5 -> handleAppLockPolicySync(envelope, responder)

            6 -> {
                // sse.start
                if (handshakeResponsePayload == null) {
                    responder.send(buildErrorReply(ErrorCode.NATIVE_FAILURE, "handshake not completed", envelope.id))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "sse.start payload missing", envelope.id))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeSseStartRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorReply(ErrorCode.INVALID_PAYLOAD, "sse.start payload: ${error.message.orEmpty()}", envelope.id),
                    )
                    return
                }
                try {
                    // The stream is keyed by this request's envelope id, and that id is returned
                    // as correlationId so the page can name it in a later sse.cancel.
                    // IllegalArgumentException from start maps to INVALID_PAYLOAD and any other
                    // throw maps to NATIVE_FAILURE.
                    sseManager.start(envelope.id, request)
                    responder.send(buildMapResponse(envelope, mapOf("accepted" to true, "correlationId" to envelope.id)))
                } catch (error: IllegalArgumentException) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, error.message ?: "sse start rejected", envelope.id))
                } catch (error: Throwable) {
                    responder.send(buildErrorReply(ErrorCode.NATIVE_FAILURE, error.message ?: "sse start failed", envelope.id))
                }
            }

            9 -> {
                // sse.cancel: payload id, then the envelope's correlation id, then the envelope id.
                val payloadElement = envelope.payload
                // An undecodable cancel payload is treated like a missing one, so sse.cancel never
                // answers with an error.
                val requested = if (payloadElement != null) {
                    try {
                        BridgeCodec.json.decodeFromJsonElement(BridgeSseCancelRequestPayload.serializer(), payloadElement).correlationId
                    } catch (error: SerializationException) {
                        null
                    }
                } else {
                    null
                }
                // For example, the payload {"correlationId":"c1"} stops c1. With no payload and no
                // envelope correlationId, it stops the stream keyed by the cancel message's own
                // id.
                val correlationId = requested ?: envelope.correlationId ?: envelope.id
                sseManager.stop(correlationId, true)
                // The reply always says cancelled true, whether or not stop found a running
                // stream.
                responder.send(buildMapResponse(envelope, mapOf("cancelled" to true, "correlationId" to correlationId)))
            }

            // All three storage ordinals share one handler, and StorageHandler picks the operation
            // from type.
            10, 11, 12 -> handleStorage(envelope, type, responder)

            13 -> {
                // filepicker.open
                val picker = filePickerPlugin ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "file picker plugin not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "filepicker.open: missing payload", envelope.id, MessageType.filePickerOpen),
                    )
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFilePickerOpenRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "filepicker.open: ${error.message ?: "decode failed"}",
                            envelope.id,
                            MessageType.filePickerOpen,
                        ),
                    )
                    return
                }
                // The empty acknowledgement goes out before the picker opens. FilePickerOpenAction
                // receives this handler and the envelope, not the responder, and runs on the main
                // dispatcher rather than the scope's Default one.
                responder.send(buildMapResponse(envelope, emptyMap()))
                scope.launch(Dispatchers.Main) {
                    FilePickerOpenAction(picker, request, this@BridgeHandler, envelope)()
                }
            }

            15, 17, 21, 22, 23, 24 -> {
                // The folder-import ordinals all need the picker, which is checked once here.
                // handleFolderImport then branches on the same ordinals again, and its else branch
                // is reached only if these two lists drift apart.
                val picker = filePickerPlugin ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "file picker plugin not attached", envelope.id, type))
                    return
                }
                handleFolderImport(envelope, type, picker, responder)
            }

            // Runs inline, so dispatch waits until the permission callback returns.
            26 -> handleNotificationPermission(envelope, responder)

            28 -> {
                // capability query
                val entries = Capability.values().map {
                    BridgeCapabilityResultEntry(it.name, it in BridgeCodec.supportedMessageKinds)
                }
                responder.send(
                    buildResponse(
                        envelope,
                        BridgeCodec.json.encodeToJsonElement(BridgeCapabilityResultPayload.serializer(), BridgeCapabilityResultPayload(entries)),
                    ),
                )
            }

            // Runs inline; the acknowledgement is sent only after themeHandler has finished on the
            // main dispatcher.
            30 -> handleThemeApplied(envelope, responder)

            31 -> {
                val loginHandler = authLoginHandler ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "auth login handler not attached", envelope.id, type))
                    return
                }
                // The login runs inline in dispatch, so this call suspends until authLoginHandler
                // returns or throws.
                handleAuthLogin(envelope, loginHandler, responder)
            }

            37 -> {
                // upload.start
                val upload = uploadController ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "upload controller not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "upload.start payload missing", envelope.id))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeUploadStartRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorReply(ErrorCode.INVALID_PAYLOAD, "upload.start payload: ${error.message.orEmpty()}", envelope.id),
                    )
                    return
                }
                // UploadStartHandler receives the responder and the envelope and owns the reply,
                // so nothing is sent from this branch on success.
                scope.launch {
                    UploadStartHandler(upload, envelope, request, responder, this@BridgeHandler).handle()
                }
            }

            41 -> {
                // upload.cancel
                val upload = uploadController ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "upload controller not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "upload.cancel payload missing", envelope.id))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeUploadCancelRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorReply(ErrorCode.INVALID_PAYLOAD, "upload.cancel payload: ${error.message.orEmpty()}", envelope.id),
                    )
                    return
                }
                // The cancel handler sends its own reply from the Default scope.
                scope.launch {
                    UploadCancelHandler(upload, request, responder, this@BridgeHandler, envelope).handle()
                }
            }

            42 -> {
                // app.open_store
                val opener = storeOpener ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "store opener not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "app.open_store payload missing", envelope.id))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeAppOpenStoreRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorReply(ErrorCode.INVALID_PAYLOAD, "app.open_store payload: ${error.message.orEmpty()}", envelope.id),
                    )
                    return
                }
                // AppOpenStoreCoroutine receives the responder and envelope and sends the reply
                // after trying the opener.
                scope.launch {
                    AppOpenStoreCoroutine(request, responder, envelope, opener, this@BridgeHandler)()
                }
            }

            43 -> {
                // app.open_system_browser
                val browser = systemBrowserHandler ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "system browser handler not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "app.open_system_browser payload missing", envelope.id))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeAppOpenSystemBrowserRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorReply(
                            ErrorCode.INVALID_PAYLOAD,
                            "app.open_system_browser payload: ${error.message.orEmpty()}",
                            envelope.id,
                        ),
                    )
                    return
                }
                // Like app.open_store, AppOpenSystemBrowserCoroutine sends the reply itself.
                scope.launch {
                    AppOpenSystemBrowserCoroutine(request, responder, envelope, browser, this@BridgeHandler)()
                }
            }

            44, 46, 48 -> {
                // desktop remote connect / send / disconnect
                val remote = obvaNixPlugin ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "desktop remote plugin not attached", envelope.id, type))
                    return
                }
                // A missing or non-object payload becomes an empty object, so connect, send and
                // disconnect never fail here on payload shape.
                val body = envelope.payload as? JsonObject ?: JsonObject(emptyMap())
                // Calendar writes and mail sends need an app lock check before they are relayed.
                val sensitiveAction = if (type == MessageType.obvaNixSend) {
                    // The inner type is read from body.envelope.type. For example,
                    // {"envelope":{"type":"workspace.mail.send"}} maps to desktopMailSend. A
                    // missing envelope, a non-object envelope or a non-string type yields null,
                    // and the message is relayed without a lock check.
                    val innerType = ((body["envelope"] as? JsonObject)?.get("type") as? JsonPrimitive)?.contentOrNull
                    when (innerType) {
                        "workspace.calendar.event.create" -> BridgeAppLockSensitiveAction.desktopCalendarWrite
                        "workspace.calendar.event.delete" -> BridgeAppLockSensitiveAction.desktopCalendarWrite
                        "workspace.calendar.event.update" -> BridgeAppLockSensitiveAction.desktopCalendarWrite
                        "workspace.mail.send" -> BridgeAppLockSensitiveAction.desktopMailSend
                        else -> null
                    }
                } else {
                    null
                }
                if (sensitiveAction != null) {
                    // Sensitive sends prompt for the app lock with reason sensitiveAction. The relay
                    // and its acknowledgement happen only after the lock is satisfied, and here
                    // remote.send runs on this handler's scope rather than remote.scope.
                    scope.launch {
                        SensitiveActionCoroutine(sensitiveAction, responder, envelope, type, this@BridgeHandler, remote, body)()
                    }
                    // The early return matters: on the sensitive path this branch sends no
                    // acknowledgement, because SensitiveActionCoroutine sends the reply once the
                    // lock outcome is known.
                    return
                }
                // This nested when repeats the outer ordinals 44, 46 and 48, so its else branch is
                // reached only if the two lists disagree.
                when (type.ordinal) {
                    44 -> {
                        // Connect first stops any running connection and clears the pairing
                        // ticket, peer key, session keys and handshake, so nothing from the
                        // previous session carries into the new one. The state moves to
                        // Connecting before the connect coroutine starts, so anything reading the
                        // state meanwhile does not see the old one.
                        remote.reset()
                        remote.scope.launch { remote.connect(body) }
                    }
                    // Send and disconnect are launched on the session's own scope without waiting,
                    // so the acknowledgement below only confirms that the call was started.
                    46 -> remote.scope.launch { remote.send(body) }
                    48 -> remote.scope.launch { remote.disconnect() }
                    else -> return
                }
                // Sent for connect, plain send and disconnect alike, before their coroutines have
                // finished.
                responder.send(buildMapResponse(envelope, emptyMap()))
            }

            49 -> {
                // Pairing ticket lookup on the clipboard.
                val context = hostConfig.context
                // A missing clipboard service, an empty clip or an item with no text all yield "",
                // which takes the not-found path.
                val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clipText = manager?.primaryClip
                    ?.takeIf { it.itemCount > 0 }
                    ?.getItemAt(0)
                    ?.coerceToText(context)
                    ?.toString()
                    ?.trim()
                    ?: ""
                // Because && binds tighter than ||, the text matches either when it starts with
                // the fixed pairing URL prefix or when it starts with { and contains both quoted
                // keys. For example, {"ticketId":1} alone is not found. No parsing happens, and
                // the whole trimmed text is returned as ticketUrl in both forms.
                val looksLikeTicket = clipText.isNotEmpty() &&
                    (
                        clipText.startsWith("octodesk-pair://v1?t=") ||
                            clipText.startsWith("{") &&
                            clipText.contains("\"ticketId\"") &&
                            clipText.contains("\"hostPublicHex\"")
                        )
                val result = if (looksLikeTicket) {
                    buildJsonObject {
                        put("found", true)
                        put("ticketUrl", clipText)
                    }
                } else {
                    buildJsonObject {
                        put("found", false)
                    }
                }
                responder.send(buildResponse(envelope, result))
            }

            50 -> {
                // A missing permissions object is reported as a normal response with status
                // "unavailable" instead of an error envelope.
                val permissions = obvaNixPermissions
                if (permissions == null) {
                    responder.send(buildResponse(envelope, buildJsonObject { put("status", "unavailable") }))
                    return
                }
                // StatusRequestHandler sends the reply from the Default scope.
                scope.launch {
                    StatusRequestHandler(responder, this@BridgeHandler, envelope, permissions).handle()
                }
            }

            51 -> {
                // Opens the app details settings screen.
                val permissions = obvaNixPermissions
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context. Any exception from startActivity, such as no matching activity, is
                // reported as opened false.
                val opened = if (permissions != null) {
                    val context = permissions.context
                    try {
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        true
                    } catch (error: Throwable) {
                        false
                    }
                } else {
                    false
                }
                responder.send(buildResponse(envelope, buildJsonObject { put("opened", opened) }))
            }

            52, 54 -> {
                // oauth.authorize / oauth.cancel
                val oauth = oauthPlugin ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "oauth plugin not attached", envelope.id, type))
                    return
                }
                // As in the desktop remote branch, a missing or non-object payload becomes an
                // empty object, and the serializer then decides whether that is acceptable.
                val body = envelope.payload as? JsonObject ?: JsonObject(emptyMap())
                when (type.ordinal) {
                    54 -> {
                        // Throwable is caught here, not only SerializationException, so any decode
                        // failure becomes BRIDGE.INVALID_PAYLOAD.
                        val request = try {
                            BridgeCodec.json.decodeFromJsonElement(BridgeOAuthCancelRequestPayload.serializer(), body)
                        } catch (error: Throwable) {
                            responder.send(
                                buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "oauth.cancel payload invalid: ${error.message}", envelope.id, type),
                            )
                            return
                        }
                        // The cancel is launched without waiting, and "cancelled" is sent right
                        // away whatever the handler does later.
                        scope.launch { OAuthCancelHandler(oauth, request).handle() }
                        responder.send(buildResponse(envelope, buildJsonObject { put("status", "cancelled") }))
                    }
                    52 -> {
                        val request = try {
                            BridgeCodec.json.decodeFromJsonElement(BridgeOAuthAuthorizeRequestPayload.serializer(), body)
                        } catch (error: Throwable) {
                            responder.send(
                                buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "oauth.authorize payload invalid: ${error.message}", envelope.id, type),
                            )
                            return
                        }
                        // "started" is sent before the flow begins. OAuthCallbackHandler receives
                        // this handler and the envelope but not the responder, so the outcome
                        // cannot arrive as the reply to this request.
                        responder.send(buildResponse(envelope, buildJsonObject { put("status", "started") }))
                        scope.launch {
                            OAuthCallbackHandler(oauth, request, this@BridgeHandler, envelope).handle()
                        }
                    }
                    else -> return
                }
            }

            55 -> {
                // aiProvider.start
                val provider = personalProviderHandler ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "personal provider handler not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "aiProvider.start payload missing", envelope.id, MessageType.aiProviderStart),
                    )
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeAiProviderStartRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "aiProvider.start: ${error.message ?: "decode failed"}",
                            envelope.id,
                            MessageType.aiProviderStart,
                        ),
                    )
                    return
                }
                // The app lock gate and the reply are AiProviderStartCoroutine's.
                scope.launch {
                    // AiProviderStartCoroutine receives the responder and the envelope and sends
                    // the reply.
                    AiProviderStartCoroutine(provider, request, envelope, responder, this@BridgeHandler)()
                }
            }

            58 -> {
                // aiProvider.cancel
                val provider = personalProviderHandler ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "personal provider handler not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "aiProvider.cancel payload missing", envelope.id, MessageType.aiProviderCancel),
                    )
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeAiProviderCancelRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "aiProvider.cancel: ${error.message ?: "decode failed"}",
                            envelope.id,
                            MessageType.aiProviderCancel,
                        ),
                    )
                    return
                }
                // The cancel runs synchronously, and the reply always reports cancelled true
                // together with the requested correlationId.
                provider.cancel(request.correlationId)
                responder.send(buildMapResponse(envelope, mapOf("cancelled" to true, "correlationId" to request.correlationId)))
            }

            59 -> {
                // filepicker.read_bytes
                val picker = filePickerPlugin ?: run {
                    responder.send(buildErrorWithCode("BRIDGE.CAPABILITY_UNAVAILABLE", "file picker plugin not attached", envelope.id, type))
                    return
                }
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "filepicker.read_bytes: missing payload",
                            envelope.id,
                            MessageType.filePickerReadBytes,
                        ),
                    )
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFilePickerReadBytesRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode(
                            "BRIDGE.INVALID_PAYLOAD",
                            "filepicker.read_bytes: ${error.message ?: "decode failed"}",
                            envelope.id,
                            MessageType.filePickerReadBytes,
                        ),
                    )
                    return
                }
                // Unlike filepicker.open, this action runs on the scope's Default dispatcher and
                // receives the responder, so it replies itself.
                scope.launch {
                    FilePickerReadBytesAction(picker, request, responder, this@BridgeHandler, envelope)()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Runs the app lock prompt for a sensitive action; true when unlocked or no lock is required. */
    internal suspend fun authenticateAppLock(
        reason: BridgeAppLockReason,
        action: BridgeAppLockSensitiveAction,
    ): Boolean {
        // With no authenticator attached the sensitive action is blocked, not allowed.
        val authenticator = appLockAuthenticator ?: return false
        // The origin's policy may cap how long an earlier unlock counts (sensitiveActionReauthSeconds).
        val prefs = appLockPolicyStore?.prefs
        // The key is per origin host. When the base URL has no readable host, every such origin
        // shares the fallback host's key.
        val capKey = AppLockPreferences.reauthSecondsKey(getOriginHost())
        // An absent key gives a null cap, so an origin with no stored policy is told apart from a
        // policy that stored 0. For example, an applied policy with sensitiveActionReauthSeconds
        // 120 gives a cap of 120.
        val cap = if (prefs != null && prefs.contains(capKey)) prefs.getInt(capKey, 0) else null
        // The system prompt is shown from the main thread, as for appLock.authenticate.
        val result = withContext(Dispatchers.Main.immediate) {
            authenticator.authenticate(BridgeAppLockAuthenticateRequestPayload(reason, action, 300), cap)
        }
        // The lock state is emitted for every outcome, failures included, so the page learns of a
        // locked or unavailable result even though the action is refused.
        emitAppLockState(result, reason, action)
        // Both succeeded and notRequired let the action proceed; every other status blocks it.
        return result.status == BridgeAppLockStatus.succeeded || result.status == BridgeAppLockStatus.notRequired
    }

    /**
     * Leaves the handler detached: sendEvent drops events because responder is null, and sse.start
     * is refused until the next handshake. Coroutines already launched on scope are not cancelled
     * here.
     */
    fun reset() {
        // Closes the SSE streams and cancels running personal provider requests.
        sseManager.close()
        responder = null
        handshakeResponsePayload = null
        val provider = personalProviderHandler
        if (provider != null) {
            // The loop runs over a snapshot of the keys, so removals from activeCalls during
            // cancel do not disturb it.
            for (correlationId in provider.activeCalls.keys.toList()) {
                provider.cancel(correlationId)
            }
        }
    }

    fun getOriginHost(): String {
        val host = try {
            URI(hostConfig.baseUrl).host
        } catch (error: Exception) {
            return FALLBACK_ORIGIN_HOST
        }
        return host ?: FALLBACK_ORIGIN_HOST
    }

    // Sends a native→web event envelope; dropped when no responder is attached.
    fun sendEvent(type: MessageType, target: String?, payload: JsonElement) {
        // Without a responder the event is silently lost; nothing is queued for a later responder.
        val current = responder ?: return
        // Native events get a fresh id prefixed with android-, the event kind and the caller's
        // target, which may be null for broadcasts.
        val envelope = BridgeEnvelope(
            "android-${UUID.randomUUID()}",
            type.wireName,
            MessageKind.event,
            BridgeCodec.newTimestamp(),
            target,
            payload,
        )
        current.send(BridgeCodec.json.encodeToString(BridgeEnvelope.serializer(), envelope))
    }

    /**
     * Needed by filepicker.open, read_bytes and all folder-import ordinals; while null they answer
     * BRIDGE.CAPABILITY_UNAVAILABLE.
     */
    @JvmField
    @Volatile
    var filePickerPlugin: FilePickerBridge? = null
    /**
     * Shared by upload.start and upload.cancel; both are refused while it is null.
     */
    @JvmField
    @Volatile
    var uploadController: UploadBridge? = null
    /**
     * Used by aiProvider.start and aiProvider.cancel, and by reset to cancel the calls still
     * listed in activeCalls.
     */
    @JvmField
    @Volatile
    var personalProviderHandler: AiProviderBridge? = null
    /**
     * Used by appLock.authenticate and authenticateAppLock. While it is null the first answers
     * CAPABILITY_UNAVAILABLE and the second returns false.
     */
    @Volatile
    var appLockAuthenticator: AppLockRepository? = null
    /**
     * Written only by handleAppLockPolicySync. authenticateAppLock and the personal provider
     * lookups read it for the current origin.
     */
    @JvmField
    @Volatile
    var appLockPolicyStore: AppLockPreferences? = null

    /** The page's theme once it applied one (true = dark); null until then, when the system's holds. */
    val darkModeFlow = MutableStateFlow<Boolean?>(null)

    /** AuthService's session changes, told to the page as auth.access_token.set / clear. */
    @JvmField
    val authEventSink = AuthEventSink { state ->
        when (state) {
            is Stored -> sendEvent(
                MessageType.authAccessTokenSet,
                null,
                BridgeCodec.json.encodeToJsonElement(
                    BridgeAuthAccessTokenSetEventPayload.serializer(),
                    BridgeAuthAccessTokenSetEventPayload(
                        state.token,
                        Instant.ofEpochMilli(state.expiresAtEpochMs).toString(),
                        state.identity,
                        state.apiBaseUrl,
                    ),
                ),
            )
            is Cleared -> sendEvent(
                MessageType.authAccessTokenClear,
                null,
                BridgeCodec.json.encodeToJsonElement(
                    BridgeAuthAccessTokenClearEventPayload.serializer(),
                    BridgeAuthAccessTokenClearEventPayload(state.reason),
                ),
            )
        }
    }

    // The personal provider's stream events, targeted at the aiProvider.start request id.
    fun emitAiProviderEvent(payload: BridgeAiProviderEventEventPayload) =
        sendEvent(MessageType.aiProviderEvent, payload.correlationId, BridgeCodec.json.encodeToJsonElement(BridgeAiProviderEventEventPayload.serializer(), payload))

    /**
     * Targeted at the same correlationId as emitAiProviderEvent, so the page can pair each end
     * with its stream.
     */
    fun emitAiProviderEnd(payload: BridgeAiProviderEndEventPayload) =
        sendEvent(MessageType.aiProviderEnd, payload.correlationId, BridgeCodec.json.encodeToJsonElement(BridgeAiProviderEndEventPayload.serializer(), payload))

    /** The personal-provider host allowlist the origin's policy stored; null when it set none. */
    fun authenticateForPolicy(store: AppLockPreferences): List<String>? {
        // The stored text is the JSON array written by handleAppLockPolicySync. For example,
        // ["a.example","b.example"] gives a two-element list. A policy without an allowlist writes
        // null, which SharedPreferences treats as removing the key, so this returns null again.
        val stored = store.prefs.getString(AppLockPreferences.allowlistKey(getOriginHost()), null) ?: return null
        val hosts = JSONArray(stored)
        return List(hosts.length()) { hosts.getString(it) }
    }

    /** Whether the origin's policy disabled the personal provider. */
    fun authenticateForIdleLock(store: AppLockPreferences): Boolean =
        store.prefs.getBoolean(AppLockPreferences.personalProviderDisabledKey(getOriginHost()), false)

    /**
     * Emits the `app.lock.state` event derived from an authentication result.
     */
    fun emitAppLockState(
        result: BridgeAppLockAuthenticateResponsePayload,
        reason: BridgeAppLockReason?,
        action: BridgeAppLockSensitiveAction?,
    ) {
        // This mapping depends on the declaration order of BridgeAppLockStatus; reordering its entries
        // changes which state the web side is told about.
        val state = when (result.status.ordinal) {
            0, 4 -> BridgeAppLockState.unlocked
            1, 2 -> BridgeAppLockState.locked
            3 -> BridgeAppLockState.unavailable
            else -> throw NoWhenBranchMatchedException()
        }
        // Only a locked state gets a fresh changedAt timestamp. Unlocked states instead carry
        // unlockedAt and unlockedUntil from the result, and unavailable carries neither timestamp.
        val changedAt = if (state == BridgeAppLockState.locked) BridgeCodec.newTimestamp() else null
        val stateEvent = BridgeAppLockStateEventPayload(
            state,
            reason,
            action,
            result.hasBiometric,
            result.method,
            changedAt,
            result.unlockedAt,
            result.unlockedUntil,
        )
        sendEvent(
            MessageType.appLockState,
            null,
            BridgeCodec.json.encodeToJsonElement(BridgeAppLockStateEventPayload.serializer(), stateEvent),
        )
    }

    /**
     * Pushes a folder import progress event followed by the completed event, both carrying the
     * imported item count and the summed byte size.
     */
    fun emitFolderImportProgress(
        batchId: String,
        handle: String,
        folderHandle: BridgeFolderImportHandle,
        items: List<BridgeFilePickerItem>,
    ) {
        // Item sizes are strings, and any that does not parse counts as 0. For example, sizes
        // "100", "abc" and "50" give a total of "150", also sent as a string.
        val totalSize = items.sumOf { it.size.toLongOrNull() ?: 0L }.toString()
        // Both counts in the progress event equal items.size, so the page sees the import already
        // finished before the completed event follows.
        sendEvent(
            MessageType.folderImportProgress,
            batchId,
            BridgeCodec.json.encodeToJsonElement(
                BridgeFolderImportProgressEventPayload.serializer(),
                BridgeFolderImportProgressEventPayload(
                    handle,
                    folderHandle,
                    items.size,
                    items.size,
                    totalSize,
                    items,
                ),
            ),
        )
        // Sent right after the progress event with the same target, counts and items, plus a fresh
        // completion timestamp.
        sendEvent(
            MessageType.folderImportCompleted,
            batchId,
            BridgeCodec.json.encodeToJsonElement(
                BridgeFolderImportCompletedEventPayload.serializer(),
                BridgeFolderImportCompletedEventPayload(
                    handle,
                    folderHandle,
                    items.size,
                    items.size,
                    totalSize,
                    BridgeCodec.newTimestamp(),
                    items,
                ),
            ),
        )
    }

    /**
     * Non-notification deeplinks are sent synchronously. The notification path returns at once,
     * and the event may go out later or not at all, depending on DeeplinkPushCoroutine.
     */
    fun emitRouteDeeplink(payload: BridgeRouteDeeplinkEventPayload) {
        // Notification-source deeplinks go out from a coroutine once the app lock is satisfied
        // (DeeplinkPushCoroutine); others go out directly.
        if (payload.source == DeeplinkSource.notification) {
            scope.launch {
                DeeplinkPushCoroutine(payload, this@BridgeHandler)()
            }
            return
        }
        sendEvent(MessageType.routeDeeplink, null, BridgeCodec.json.encodeToJsonElement(BridgeRouteDeeplinkEventPayload.serializer(), payload))
    }

    /** Verifies a signed app lock policy for the current origin and stores it when accepted. */
    fun handleAppLockPolicySync(envelope: BridgeEnvelope, responder: BridgeResponder) {
        // Without the store there is nowhere to record a policy, so the request is refused before
        // its payload is decoded.
        val policyStore = appLockPolicyStore
        if (policyStore == null) {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.CAPABILITY_UNAVAILABLE",
                    "app lock policy store not attached",
                    envelope.id,
                    MessageType.appLockPolicySync,
                ),
            )
            return
        }
        val payloadElement = envelope.payload
        if (payloadElement == null) {
            responder.send(
                buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "appLock.policySync payload missing", envelope.id, MessageType.appLockPolicySync),
            )
            return
        }
        val request = try {
            BridgeCodec.json.decodeFromJsonElement(BridgeAppLockPolicySyncRequestPayload.serializer(), payloadElement)
        } catch (error: SerializationException) {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.INVALID_PAYLOAD",
                    "appLock.policySync: ${error.message ?: "decode failed"}",
                    envelope.id,
                    MessageType.appLockPolicySync,
                ),
            )
            return
        }
        val origin = getOriginHost()
        val prefs = policyStore.prefs
        // The current revision is read per lowercased origin and defaults to 0, so an origin's
        // first policy passes the rollback check with any revision of 0 or more.
        val currentRevision = prefs.getInt("rev." + origin.lowercase(Locale.ROOT), 0)
        val signature = request.signature
        // Each rejection leaves the labeled block early with the unchanged current revision, and
        // only the final path writes preferences. The response is therefore either applied with
        // the new revision, or rejected with a reason and the old one.
        val response = run policy@{
            if (signature.alg != "ed25519") {
                return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "unsupported-alg", currentRevision)
            }
            // Keys are looked up by the signature's keyId, and an unknown keyId is rejected as
            // no-public-key.
            val publicKeyText = policyStore.trustedKeys[signature.keyId]
                ?: return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "no-public-key", currentRevision)
            val publicKey = try {
                // Android's Base64.decode throws IllegalArgumentException on bad input; null then
                // falls through to the malformed check below.
                Base64.decode(publicKeyText, BASE64_FLAGS)
            } catch (error: IllegalArgumentException) {
                null
            }
            val signatureBytes = try {
                Base64.decode(signature.value, BASE64_FLAGS)
            } catch (error: IllegalArgumentException) {
                null
            }
            // An Ed25519 public key is 32 bytes and a signature 64 bytes, so any other decoded
            // length is rejected before verification is tried.
            if (publicKey == null || publicKey.size != 32 || signatureBytes == null || signatureBytes.size != 64) {
                return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "key-or-signature-malformed", currentRevision)
            }
            // The signature covers the exact UTF-8 bytes of canonicalPayloadJson. The same text is
            // parsed afterwards, so the values applied are the ones that were signed.
            val policyText = request.canonicalPayloadJson
            val message = policyText.toByteArray(Charsets.UTF_8)
            val verified = try {
                val signer = Ed25519Signer()
                // Passing false initialises the signer for verification rather than signing.
                signer.init(false, Ed25519PublicKeyParameters(publicKey, 0))
                signer.update(message, 0, message.size)
                signer.verifySignature(signatureBytes)
            } catch (error: Exception) {
                false
            }
            if (!verified) {
                return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "signature-invalid", currentRevision)
            }
            val policy = try {
                JSONObject(policyText)
            } catch (error: Exception) {
                return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "payload-parse-failed", currentRevision)
            }
            // A policy without an appLock object is rejected. Inside it, missing fields fall back
            // to revision 1, a reauth window of 0 and no biometric requirement.
            val appLock = policy.optJSONObject("appLock")
                ?: return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "payload-parse-failed", currentRevision)
            val revision = appLock.optInt("policyRevision", 1)
            val reauthSeconds = appLock.optInt("sensitiveActionReauthSeconds", 0)
            val requireBiometric = appLock.optBoolean("requireBiometric", false)
            val allowlist = if (policy.has("personalProviderHostAllowlist")) {
                val rawAllowlist = policy.opt("personalProviderHostAllowlist")
                // A present allowlist must be an array of at most 64 entries. If any single entry
                // fails normalizeHost, the whole policy is rejected, not just that entry. An
                // absent allowlist becomes null.
                if (rawAllowlist !is JSONArray || rawAllowlist.length() > 64) {
                    return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "allowlist-malformed", currentRevision)
                }
                buildList<String>(rawAllowlist.length()) {
                    for (index in 0 until rawAllowlist.length()) {
                        val host = AppLockPreferences.normalizeHost(rawAllowlist.optString(index, ""))
                            ?: return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "allowlist-malformed", currentRevision)
                        add(host)
                    }
                }
            } else {
                null
            }
            var personalProviderDisabled = false
            // A present killSwitches value must be an array. One particular entry disables the
            // personal provider, and entries of other types read as empty strings and are ignored.
            if (policy.has("killSwitches")) {
                val killSwitches = policy.optJSONArray("killSwitches")
                    ?: return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "kill-switches-malformed", currentRevision)
                for (index in 0 until killSwitches.length()) {
                    if (killSwitches.optString(index) == "mobile.settings.models.personal") {
                        personalProviderDisabled = true
                        break
                    }
                }
            }
            if (policy.has("personalProviderDisabled")) {
                val rawDisabled = policy.opt("personalProviderDisabled")
                if (rawDisabled !is Boolean) {
                    return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "personal-provider-disabled-malformed", currentRevision)
                }
                // Either source can disable the provider, and a false flag cannot undo the kill
                // switch. For example, the kill switch plus personalProviderDisabled false still
                // stores true.
                personalProviderDisabled = rawDisabled || personalProviderDisabled
            }
            val issuedAt = policy.optString("issuedAt", "")
            // An empty or unparseable issuedAt is not rejected; only a parseable time beyond the
            // skew allowance is. For example, at 12:00 an issuedAt of 12:09 is accepted and 12:11
            // is rejected.
            if (issuedAt.isNotEmpty()) {
                val issuedInstant = try {
                    Instant.parse(issuedAt)
                } catch (error: Exception) {
                    null
                }
                // Allows ten minutes of clock skew.
                if (issuedInstant != null && issuedInstant.isAfter(Instant.now().plusSeconds(600L))) {
                    return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "issued-in-future", currentRevision)
                }
            }
            // An equal revision is accepted and reapplied; only a lower one is a rollback. For
            // example, with 5 stored, revision 5 applies and 4 is rejected.
            if (revision < currentRevision) {
                return@policy BridgeAppLockPolicySyncResponsePayload("rejected", "revision-rollback", currentRevision)
            }
            // The reauth window is clamped to between zero and one day. For example, -5 becomes 0
            // and 100000 becomes 86400.
            val clampedReauthSeconds = reauthSeconds.coerceIn(0, 86400)
            // All values go into one editor, and apply updates the in-memory preferences at once
            // while writing to disk in the background. Later reads in this process therefore see
            // the new policy immediately.
            prefs.edit()
                .putInt("rev." + origin.lowercase(Locale.ROOT), revision)
                .putInt(AppLockPreferences.reauthSecondsKey(origin), clampedReauthSeconds)
                .putBoolean("bio." + origin.lowercase(Locale.ROOT), requireBiometric)
                .putString(AppLockPreferences.allowlistKey(origin), allowlist?.let { JSONArray(it).toString() })
                .putBoolean(AppLockPreferences.personalProviderDisabledKey(origin), personalProviderDisabled)
                .apply()
            BridgeAppLockPolicySyncResponsePayload("applied", null, revision)
        }
        // A rejected policy is still sent as a normal response with status "rejected" and a
        // reason, not as an error envelope.
        responder.send(
            buildResponse(envelope, BridgeCodec.json.encodeToJsonElement(BridgeAppLockPolicySyncResponsePayload.serializer(), response)),
        )
    }

    /**
     * A missing payload is decoded as an empty object, so the serializer's defaults decide whether
     * a login without fields is accepted or becomes INVALID_PAYLOAD.
     */
    suspend fun handleAuthLogin(
        envelope: BridgeEnvelope,
        loginHandler: suspend (BridgeAuthLoginRequestPayload) -> BridgeAuthLoginResponsePayload,
        responder: BridgeResponder,
    ) {
        val payloadElement = envelope.payload ?: JsonObject(emptyMap())
        val request = try {
            BridgeCodec.json.decodeFromJsonElement(BridgeAuthLoginRequestPayload.serializer(), payloadElement)
        } catch (error: SerializationException) {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.INVALID_PAYLOAD",
                    "auth.login payload: ${error.message.orEmpty()}",
                    envelope.id,
                    MessageType.authLogin,
                ),
            )
            return
        }
        try {
            // Login failures come back as a normal response with status "failed" rather than as
            // an error envelope.
            val result = loginHandler(request)
            responder.send(buildResponse(envelope, BridgeCodec.json.encodeToJsonElement(BridgeAuthLoginResponsePayload.serializer(), result)))
        } catch (error: Throwable) {
            responder.send(
                buildResponse(
                    envelope,
                    BridgeCodec.json.encodeToJsonElement(
                        BridgeAuthLoginResponsePayload.serializer(),
                        BridgeAuthLoginResponsePayload("failed", error.message ?: "login failed"),
                    ),
                ),
            )
        }
    }

    /**
     * Called only from dispatch after the picker check. It branches on the same MessageType
     * ordinals, and each branch acknowledges before its slow work, except release, which
     * acknowledges after.
     */
    fun handleFolderImport(envelope: BridgeEnvelope, type: MessageType, picker: FilePickerBridge, responder: BridgeResponder) {
        when (type.ordinal) {
            15 -> {
                // folderimport.open
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.open: missing payload", envelope.id, type))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFolderImportOpenRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.open: ${error.message ?: "decode failed"}", envelope.id, type),
                    )
                    return
                }
                // The acknowledgement precedes the picker UI, so the result must reach the page
                // through FolderImportOpenAction, which receives the handler and envelope but no
                // responder.
                responder.send(buildMapResponse(envelope, emptyMap()))
                scope.launch(Dispatchers.Main) {
                    FolderImportOpenAction(picker, request, this@BridgeHandler, envelope)()
                }
            }

            17 -> {
                // folderimport.upload
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.upload: missing payload", envelope.id, type))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFolderImportUploadRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.upload: ${error.message ?: "decode failed"}", envelope.id, type),
                    )
                    return
                }
                responder.send(buildMapResponse(envelope, emptyMap()))
                // Without a batchId the request id stands in, so the events still carry a usable
                // identifier.
                val importId = request.batchId ?: envelope.id
                // Filtering runs synchronously inside dispatch. A null result becomes a failed
                // event; a list, even an empty one, becomes the progress and completed pair.
                val items = picker.filterFolderImportItems(request.handle.id, request.acceptHandles)
                if (items == null) {
                    sendEvent(
                        MessageType.folderImportFailed,
                        envelope.id,
                        BridgeCodec.json.encodeToJsonElement(
                            BridgeFolderImportFailedEventPayload.serializer(),
                            BridgeFolderImportFailedEventPayload(importId, request.handle),
                        ),
                    )
                    return
                }
                // Both events are targeted at this request's id, while importId identifies the
                // import inside their payloads.
                emitFolderImportProgress(envelope.id, importId, request.handle, items)
            }

            // Acknowledged with an empty object and no other effect.
            21 -> responder.send(buildMapResponse(envelope, emptyMap()))

            22 -> {
                // folderimport.retry
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.retry: missing payload", envelope.id, type))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFolderImportRetryRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.retry: ${error.message ?: "decode failed"}", envelope.id, type),
                    )
                    return
                }
                responder.send(buildMapResponse(envelope, emptyMap()))
                // Same flow as folderimport.upload, but it filters by retryHandles and uses the
                // request's batchId directly, with no fallback.
                val items = picker.filterFolderImportItems(request.handle.id, request.retryHandles)
                if (items == null) {
                    sendEvent(
                        MessageType.folderImportFailed,
                        envelope.id,
                        BridgeCodec.json.encodeToJsonElement(
                            BridgeFolderImportFailedEventPayload.serializer(),
                            BridgeFolderImportFailedEventPayload(request.batchId, request.handle),
                        ),
                    )
                    return
                }
                emitFolderImportProgress(envelope.id, request.batchId, request.handle, items)
            }

            23 -> {
                // folderimport.refresh
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.refresh: missing payload", envelope.id, type))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFolderImportRefreshRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.refresh: ${error.message ?: "decode failed"}", envelope.id, type),
                    )
                    return
                }
                responder.send(buildMapResponse(envelope, emptyMap()))
                // The refresh runs on the Default scope after the acknowledgement, and its results
                // reach the page through FolderImportRefreshAction.
                scope.launch {
                    FolderImportRefreshAction(picker, request, this@BridgeHandler, envelope)()
                }
            }

            24 -> {
                // folderimport.release: forget the import, its items and the persisted tree permission.
                val payloadElement = envelope.payload
                if (payloadElement == null) {
                    responder.send(buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.release: missing payload", envelope.id, type))
                    return
                }
                val request = try {
                    BridgeCodec.json.decodeFromJsonElement(BridgeFolderImportReleaseRequestPayload.serializer(), payloadElement)
                } catch (error: SerializationException) {
                    responder.send(
                        buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "folderimport.release: ${error.message ?: "decode failed"}", envelope.id, type),
                    )
                    return
                }
                // Forgets the import, its item handles and the persisted tree grant.
                picker.releaseFolderImport(request.handle.id)
                // Acknowledged only after the release call has returned.
                responder.send(buildMapResponse(envelope, emptyMap()))
            }

            else ->
                responder.send(
                    buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "unexpected folder-import dispatch type $type", envelope.id, type),
                )
        }
    }

    suspend fun handleNotificationPermission(envelope: BridgeEnvelope, responder: BridgeResponder) {
        val handler = notificationPermissionHandler
        if (handler == null) {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.CAPABILITY_UNAVAILABLE",
                    "notification permission handler not attached",
                    envelope.id,
                    MessageType.notificationPermission,
                ),
            )
            return
        }
        // Only a prompt value whose content is the text true counts. For example, {"prompt":true}
        // and {"prompt":"true"} both give true, while {"prompt":"yes"}, a non-object payload or a
        // missing payload give false.
        val prompt = ((envelope.payload as? JsonObject)?.get("prompt") as? JsonPrimitive)?.contentOrNull == "true"
        try {
            // Any failure of the request comes back as NATIVE_FAILURE.
            val status = handler(prompt)
            // The status string from the callback is passed through unchanged.
            responder.send(buildResponse(envelope, buildJsonObject { put("status", status) }))
        } catch (error: Throwable) {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.NATIVE_FAILURE",
                    error.message ?: "notification permission request failed",
                    envelope.id,
                    MessageType.notificationPermission,
                ),
            )
        }
    }

    suspend fun handleStorage(envelope: BridgeEnvelope, type: MessageType, responder: BridgeResponder) {
        // Anything other than a JSON object is refused before StorageHandler runs.
        val body = envelope.payload as? JsonObject
        if (body == null) {
            responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, "storage payload must be an object", envelope.id))
            return
        }
        try {
            withContext(Dispatchers.IO) {
                // StorageHandler checks the key (get, set) or the scope (wipe); its checks throw
                // IllegalArgumentException, which maps to INVALID_PAYLOAD below. Credential keys
                // are refused before storage is touched. The reply is sent from the IO dispatcher
                // thread.
                StorageHandler(type, this@BridgeHandler, body, responder, envelope).handle()
            }
        } catch (error: IllegalArgumentException) {
            responder.send(buildErrorReply(ErrorCode.INVALID_PAYLOAD, error.message ?: "storage rejected", envelope.id))
        } catch (error: Throwable) {
            responder.send(buildErrorReply(ErrorCode.NATIVE_FAILURE, error.message ?: "storage failed", envelope.id))
        }
    }

    suspend fun handleThemeApplied(envelope: BridgeEnvelope, responder: BridgeResponder) {
        val payloadElement = envelope.payload
        if (payloadElement == null) {
            responder.send(
                buildErrorWithCode("BRIDGE.INVALID_PAYLOAD", "ui.theme.applied payload missing", envelope.id, MessageType.uiThemeApplied),
            )
            return
        }
        val applied = try {
            BridgeCodec.json.decodeFromJsonElement(BridgeUiThemeAppliedEventPayload.serializer(), payloadElement)
        } catch (error: SerializationException) {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.INVALID_PAYLOAD",
                    "ui.theme.applied payload: ${error.message.orEmpty()}",
                    envelope.id,
                    MessageType.uiThemeApplied,
                ),
            )
            return
        }
        // Any value besides the two literal strings is rejected before darkModeFlow or
        // themeHandler is touched.
        if (applied.theme != "light" && applied.theme != "dark") {
            responder.send(
                buildErrorWithCode(
                    "BRIDGE.INVALID_PAYLOAD",
                    "ui.theme.applied theme must be light or dark",
                    envelope.id,
                    MessageType.uiThemeApplied,
                ),
            )
            return
        }
        // The screen's theme follows the page from now on.
        darkModeFlow.value = applied.theme == "dark"
        val applier = themeHandler
        if (applier != null) {
            // The handler runs on the main dispatcher, and dispatch waits for it before
            // acknowledging.
            withContext(Dispatchers.Main) { applier(applied) }
        }
        responder.send(buildMapResponse(envelope, emptyMap()))
    }

    companion object {
        /**
         * Substituted whenever the base URL gives no host, so all such origins share one set of
         * policy keys.
         */
        private const val FALLBACK_ORIGIN_HOST = "unknown-origin"
        /**
         * The policy key and signature are decoded as URL-safe Base64 without padding or line
         * wrapping.
         */
        private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

        // Keys reserved for credentials.
        internal fun isSensitiveKey(key: String): Boolean =
            key == "octodesk.auth.refreshToken" ||
                key == "auth.refresh_token" ||
                key == "octodesk.device.registrationKey" ||
                key == "device.registration_key"

        /**
         * JSON primitives of any kind are accepted by their content, so {"key":5} gives "5". A
         * missing key, JSON null or a non-primitive throws IllegalArgumentException, which
         * handleStorage turns into INVALID_PAYLOAD.
         */
        internal fun requireStorageKey(payload: JsonObject): String =
            (payload["key"] as? JsonPrimitive)?.contentOrNull
                ?: throw IllegalArgumentException("storage payload requires `key` string")

        /**
         * With no type, the error envelope uses protocolHandshake's wire name. The target is
         * written both into the envelope and into the error payload.
         */
        internal fun buildErrorWithCode(code: String, message: String, target: String?, type: MessageType?): String =
            BridgeCodec.json.encodeToString(
                BridgeEnvelope.serializer(),
                BridgeEnvelope(
                    "android-${UUID.randomUUID()}",
                    (type ?: MessageType.protocolHandshake).wireName,
                    MessageKind.error,
                    BridgeCodec.newTimestamp(),
                    target,
                    BridgeCodec.json.encodeToJsonElement(
                        BridgeErrorPayload.serializer(),
                        BridgeErrorPayload(code, message, target),
                    ),
                ),
            )

        /**
         * Most callers here pass no type, so their errors carry protocolHandshake's wire name
         * instead of the request's.
         */
        internal fun buildErrorReply(
            code: ErrorCode,
            message: String,
            target: String? = null,
            type: MessageType? = null,
        ): String =
            buildErrorWithCode(code.code, message, target, type)

        /**
         * A response echoes the request's type and uses the request id as its target, which is how
         * the page matches it to the call.
         */
        internal fun buildResponse(envelope: BridgeEnvelope, payload: JsonElement): String =
            BridgeCodec.json.encodeToString(
                BridgeEnvelope.serializer(),
                BridgeEnvelope(
                    "android-${UUID.randomUUID()}",
                    envelope.type,
                    MessageKind.response,
                    BridgeCodec.newTimestamp(),
                    envelope.id,
                    payload,
                ),
            )

        // Booleans, numbers and strings keep their JSON type; anything else is sent as its string form.
        internal fun buildMapResponse(envelope: BridgeEnvelope, values: Map<String, Any>): String {
            // For example, mapOf("accepted" to true, "correlationId" to "abc") becomes
            // {"accepted":true,"correlationId":"abc"}.
            val payload = buildJsonObject {
                for ((key, value) in values) {
                    when (value) {
                        is Boolean -> put(key, value)
                        is Number -> put(key, value)
                        is String -> put(key, value)
                        else -> put(key, value.toString())
                    }
                }
            }
            return buildResponse(envelope, payload)
        }
    }
}

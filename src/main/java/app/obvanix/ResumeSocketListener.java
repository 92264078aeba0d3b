package app.obvanix;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.ByteSpreadBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;

/**
 * Listener for a resume connection, with the same stale-socket guard. It carries the keys,
 * previous session id and candidate list, so a failed endpoint can be retried on the next
 * candidate.
 */
public final class ResumeSocketListener extends WebSocketListener {
    public final ObvaNixSession session;
    public final long generation;
    public final ResponseSink target;
    public final PairingTicket keyPair;
    public final PairingResult identity;
    public final String previousSessionId;
    public final String resumeNonce;
    public final int attempt;
    public final List<ConnectionCandidate> candidates;
    public final boolean resumable;

    public ResumeSocketListener(ObvaNixSession session, long generation, ResponseSink target, PairingTicket keyPair, PairingResult identity, String previousSessionId, String resumeNonce, int attempt, List<ConnectionCandidate> candidates, boolean resumable) {
        this.session = session;
        this.generation = generation;
        this.target = target;
        this.keyPair = keyPair;
        this.identity = identity;
        this.previousSessionId = previousSessionId;
        this.resumeNonce = resumeNonce;
        this.attempt = attempt;
        this.candidates = candidates;
        this.resumable = resumable;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        session.onSocketClosed(webSocket, generation);
        // Unlike the ticket listener, a close before establishment ends Offline with RESUME_CLOSED
        // rather than Disconnected.
        if (this.session.state == ConnectionState.Established) {
            this.session.updateStatus(ConnectionState.Reconnecting, "HOST_CLOSED", StringsKt.isBlank(reason) ? "Desktop Remote socket closed." : reason, "host_closed", code, !StringsKt.isBlank(reason) ? reason : null);
            ObvaNixSession s = this.session;
            s.reconnect();
        } else {
            this.session.updateStatus(ConnectionState.Offline, "RESUME_CLOSED", StringsKt.isBlank(reason) ? "resume socket closed" : reason, "resume_failed", null, null);
        }
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        session.onSocketClosed(webSocket, generation);
        if (this.session.state == ConnectionState.Established) {
            ObvaNixSession s = this.session;
            ConnectionState connectionState = ConnectionState.Reconnecting;
            String message = error.getMessage();
            s.updateStatus(connectionState, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, "unknown", null, null);
            ObvaNixSession s2 = this.session;
            s2.reconnect();
        } else if (this.attempt + 1 < this.candidates.size()) {
            this.session.connectResumeEndpoint(this.candidates, this.attempt + 1, this.target, this.keyPair, this.identity, this.previousSessionId, null, this.resumable);
        } else if (this.resumable) {
            ObvaNixSession s = this.session;
            s.resumeFailed(this.target, this.keyPair, this.identity, this.previousSessionId, error);
        } else {
            ObvaNixSession s = this.session;
            ConnectionState connectionState2 = ConnectionState.Offline;
            String message = error.getMessage();
            s.updateStatus(connectionState2, "RESUME_FAILED", message == null ? error.getClass().getSimpleName() : message, "resume_failed", null, null);
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        long generation = this.generation;
        ObvaNixSession s = this.session;
        if (!s.isCurrentConnection(webSocket, generation)) {
            return;
        }
        // Started undispatched on OkHttp's one reader thread, so frames keep their order.
        s.markActivity();
        MessageForwardLambda forward = new MessageForwardLambda(s, bytes, null);
        BuildersKt.launch(s.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, forward);
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession remoteSession = this.session;
        ResponseSink target = this.target;
        PairingTicket keyPair = this.keyPair;
        PairingResult identity = this.identity;
        String previousSessionId = this.previousSessionId;
        String resumeNonce = this.resumeNonce;
        // Without a supplied nonce, 32 random bytes are drawn and base64url-encoded.
        if (resumeNonce == null) {
            byte[] bytes = new byte[32];
            remoteSession.random.nextBytes(bytes);
            resumeNonce = ObvaNixSession.encodeBase64Url(bytes);
        }
        // Scopes stored on the session take precedence. The ticket's requested scopes are used
        // only when none are stored.
        Object scopes = remoteSession.resumeScopes.isEmpty() ? target.proposedScopes : remoteSession.resumeScopes;
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("kind", JsonElementKt.JsonPrimitive("resume.hello"));
        builder.put("protocolMajor", JsonElementKt.JsonPrimitive(1));
        // The signature header below also carries protocolMinor 3, so both values must change
        // together.
        builder.put("protocolMinor", JsonElementKt.JsonPrimitive(3));
        builder.put("noisePattern", JsonElementKt.JsonPrimitive("OctoDesk/desktop-remote/XX/X25519+HKDF-SHA256+AES-256-GCM/v1"));
        builder.put("hostId", JsonElementKt.JsonPrimitive(target.hostId));
        // Locale.ROOT keeps the lower-casing of the hex independent of the device locale.
        String lowerCase = target.hostPublicHex.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        builder.put("hostPublicHex", JsonElementKt.JsonPrimitive(lowerCase));
        builder.put("devicePublicHex", JsonElementKt.JsonPrimitive(keyPair.publicHex));
        builder.put("deviceIdentityPublicHex", JsonElementKt.JsonPrimitive(identity.publicHex));
        builder.put("deviceLabel", JsonElementKt.JsonPrimitive(target.deviceLabel));
        builder.put("devicePlatform", JsonElementKt.JsonPrimitive("android"));
        ArrayList list = new ArrayList();
        Iterator iterator = ((List) scopes).iterator();
        while (iterator.hasNext()) {
            JsonPrimitive element = JsonElementKt.JsonPrimitive((String) iterator.next());
            Intrinsics.checkNotNullParameter(element, "element");
            list.add(element);
        }
        builder.put("requestedScopes", new JsonArray(list));
        // A null or blank previous session id is left out rather than sent empty.
        if (previousSessionId != null) {
            String value = StringsKt.isBlank(previousSessionId) ? null : previousSessionId;
            if (value != null) {
                builder.put("previousSessionId", JsonElementKt.JsonPrimitive(value));
            }
        }
        builder.put("resumeNonce", JsonElementKt.JsonPrimitive(resumeNonce));
        builder.put("clientTimeMs", JsonElementKt.JsonPrimitive(System.currentTimeMillis()));
        JsonObject hello = builder.build();
        // The nonce is read back from the built hello and kept on the session. A JSON null there
        // leaves helloNonce null.
        JsonElement element2 = (JsonElement) hello.get("resumeNonce");
        String lastNonce = null;
        if (element2 != null) {
            JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(element2);
            if (!(primitive instanceof JsonNull)) {
                lastNonce = primitive.getContent();
            }
        }
        remoteSession.helloNonce = lastNonce;
        // JWS protocol header. LinkedHashMap keeps the key order alg, typ, protocol, protocolMinor
        // in the serialized JSON.
        LinkedHashMap header = new LinkedHashMap();
        JsonPrimitive element3 = JsonElementKt.JsonPrimitive("EdDSA");
        Intrinsics.checkNotNullParameter(element3, "element");
        JsonElement put = (JsonElement) header.put("alg", element3);
        JsonPrimitive element4 = JsonElementKt.JsonPrimitive("JWS");
        Intrinsics.checkNotNullParameter(element4, "element");
        JsonElement put2 = (JsonElement) header.put("typ", element4);
        JsonPrimitive element5 = JsonElementKt.JsonPrimitive("octodesk-resume-v1");
        Intrinsics.checkNotNullParameter(element5, "element");
        JsonElement put3 = (JsonElement) header.put("protocol", element5);
        JsonPrimitive element6 = JsonElementKt.JsonPrimitive(3);
        Intrinsics.checkNotNullParameter(element6, "element");
        JsonElement put4 = (JsonElement) header.put("protocolMinor", element6);
        JsonObject headerObject = new JsonObject(header);
        Json json = remoteSession.json;
        JsonObject.Companion companion = JsonObject.Companion;
        String header2 = json.encodeToString((KSerializer) companion.serializer(), headerObject);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] bytes2 = header2.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
        String headerPart = ObvaNixSession.encodeBase64Url(bytes2);
        byte[] bytes3 = json.encodeToString((KSerializer) companion.serializer(), hello).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes3, "getBytes(...)");
        // Compact JWS signing input: base64url(header) "." base64url(payload), signed with Ed25519.
        String str = headerPart + "." + ObvaNixSession.encodeBase64Url(bytes3);
        Ed25519Signer signer = new Ed25519Signer();
        Ed25519PrivateKeyParameters signingKey = identity.privateKey;
        if ((Object) signingKey instanceof CryptoServicePurpose) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
        signer.init(true, signingKey);
        signer.reset();
        Charset charset2 = StandardCharsets.US_ASCII;
        Intrinsics.checkNotNullExpressionValue(charset2, "US_ASCII");
        // The signing input is base64url text joined by dots, so ASCII encoding loses nothing.
        byte[] bytes4 = str.getBytes(charset2);
        Intrinsics.checkNotNullExpressionValue(bytes4, "getBytes(...)");
        signer.update(bytes4, 0, bytes4.length);
        // The key is checked only after the input is written, but before any signature is
        // produced.
        if (signingKey == null) {
            throw new IllegalStateException("Ed25519Signer not initialised for signature generation.");
        }
        // Full compact JWS: header, payload and Ed25519 signature, each base64url-encoded and
        // joined by dots.
        String str2 = str + "." + ObvaNixSession.encodeBase64Url(signer.generateSignature());
        LinkedHashMap wireMap = new LinkedHashMap();
        // The wire message is the signed hello plus signatureJws. The signature covers exactly
        // these copied fields, so nothing may be added or changed in the hello after signing.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) hello.entrySet()) {
            String name = (String) entry.getKey();
            JsonElement element7 = (JsonElement) entry.getValue();
            Intrinsics.checkNotNullParameter(name, "key");
            Intrinsics.checkNotNullParameter(element7, "element");
            wireMap.put(name, element7);
        }
        JsonPrimitive element8 = JsonElementKt.JsonPrimitive(str2);
        Intrinsics.checkNotNullParameter(element8, "element");
        put4 = (JsonElement) wireMap.put("signatureJws", element8);
        JsonObject wireHello = new JsonObject(wireMap);
        byte[] bytes5 = remoteSession.json.encodeToString((KSerializer) JsonObject.Companion.serializer(), wireHello).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes5, "getBytes(...)");
        WebSocket socket = remoteSession.socket;
        if (socket != null) {
            ByteString.Companion byteStringCompanion = ByteString.Companion;
            // Frame: leading marker byte, then the JSON payload.
            ByteSpreadBuilder frame = new ByteSpreadBuilder(2);
            // Marker 3 tags the resume hello; the ticket claim uses 1.
            frame.add((byte) 3);
            frame.addSpread(bytes5);
            socket.send(ByteString.of(frame.toArray()));
        }
    }
}

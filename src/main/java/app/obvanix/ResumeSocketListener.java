/*
 * WebSocket callbacks for one attempt to resume a paired connection against one endpoint from a
 * candidate list. Each callback first asks the session whether this socket and the captured
 * generation are still current, and returns at once if not. onOpen builds a resume hello, signs it
 * as a compact JWS with the device's Ed25519 identity key and sends it; onMessage forwards each
 * frame to handleFrame through MessageForwardLambda. onClosed and onFailure report status, and
 * onFailure also moves on to the next candidate, or hands off to resumeFailed once the list is
 * used up.
 */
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

public final class ResumeSocketListener extends WebSocketListener {
    public final ObvaNixSession session;
    /**
     * Passed with the socket to isCurrentConnection at the top of every callback; a false answer
     * makes the callback return without touching the session.
     */
    public final long generation;
    public final ResponseSink target;
    public final PairingTicket keyPair;
    public final PairingResult identity;
    public final String previousSessionId;
    /**
     * May be null; retries started from onFailure always pass null, so onOpen creates a new nonce
     * for each further endpoint.
     */
    public final String resumeNonce;
    /**
     * Index of this endpoint in candidates; onFailure tries attempt + 1 only while it is below
     * candidates.size().
     */
    public final int attempt;
    public final List<ConnectionCandidate> candidates;
    /**
     * Chooses the end of the chain once every candidate has failed: true hands off to
     * resumeFailed, false reports Offline.
     */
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
        // An established session that loses its socket goes to Reconnecting and calls reconnect,
        // passing the close code and the reason only when it isn't blank; a close before that
        // point ends the resume as Offline without trying other candidates.
        if (this.session.state == ConnectionState.Established) {
            this.session.updateStatus(ConnectionState.Reconnecting, "HOST_CLOSED", StringsKt.isBlank(reason) ? "Desktop Remote socket closed." : reason, "host_closed", code, !StringsKt.isBlank(reason) ? reason : null);
            this.session.reconnect();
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
            String message = error.getMessage();
            // A missing exception message falls back to the exception's simple class name, so the
            // status always carries some text.
            this.session.updateStatus(ConnectionState.Reconnecting, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, "unknown", null, null);
            this.session.reconnect();
        } else if (this.attempt + 1 < this.candidates.size()) {
            this.session.connectResumeEndpoint(this.candidates, this.attempt + 1, this.target, this.keyPair, this.identity, this.previousSessionId, null, this.resumable);
        } else if (this.resumable) {
            this.session.resumeFailed(this.target, this.keyPair, this.identity, this.previousSessionId, error);
        } else {
            String message = error.getMessage();
            this.session.updateStatus(ConnectionState.Offline, "RESUME_FAILED", message == null ? error.getClass().getSimpleName() : message, "resume_failed", null, null);
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        long generation = this.generation;
        ObvaNixSession remoteSession = this.session;
        if (!remoteSession.isCurrentConnection(webSocket, generation)) {
            return;
        }
        // Started undispatched on OkHttp's one reader thread, so frames keep their order.
        remoteSession.markActivity();
        // Each frame gets its own coroutine instance that holds that frame's bytes.
        MessageForwardLambda forward = new MessageForwardLambda(remoteSession, bytes, null);
        BuildersKt.launch(remoteSession.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, forward);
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
        // The nonce is 32 random bytes from session.random, encoded with encodeBase64Url.
        if (resumeNonce == null) {
            byte[] bytes = new byte[32];
            remoteSession.random.nextBytes(bytes);
            resumeNonce = ObvaNixSession.encodeBase64Url(bytes);
        }
        // Scopes stored on the session take priority; the target's proposed scopes are requested
        // only when resumeScopes is empty.
        Object scopes = remoteSession.resumeScopes.isEmpty() ? target.proposedScopes : remoteSession.resumeScopes;
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("kind", JsonElementKt.JsonPrimitive("resume.hello"));
        builder.put("protocolMajor", JsonElementKt.JsonPrimitive(1));
        builder.put("protocolMinor", JsonElementKt.JsonPrimitive(3));
        builder.put("noisePattern", JsonElementKt.JsonPrimitive("OctoDesk/desktop-remote/XX/X25519+HKDF-SHA256+AES-256-GCM/v1"));
        builder.put("hostId", JsonElementKt.JsonPrimitive(target.hostId));
        // Locale.ROOT keeps the lowercasing the same whatever the device language, so the hex that
        // is sent and signed does not change with locale.
        String hostPublicHex = target.hostPublicHex.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(hostPublicHex, "toLowerCase(...)");
        builder.put("hostPublicHex", JsonElementKt.JsonPrimitive(hostPublicHex));
        builder.put("devicePublicHex", JsonElementKt.JsonPrimitive(keyPair.publicHex));
        builder.put("deviceIdentityPublicHex", JsonElementKt.JsonPrimitive(identity.publicHex));
        builder.put("deviceLabel", JsonElementKt.JsonPrimitive(target.deviceLabel));
        builder.put("devicePlatform", JsonElementKt.JsonPrimitive("android"));
        // Each scope string becomes a JSON string element, kept in list order.
        ArrayList scopeElements = new ArrayList();
        Iterator iterator = ((List) scopes).iterator();
        while (iterator.hasNext()) {
            JsonPrimitive element = JsonElementKt.JsonPrimitive((String) iterator.next());
            Intrinsics.checkNotNullParameter(element, "element");
            scopeElements.add(element);
        }
        builder.put("requestedScopes", new JsonArray(scopeElements));
        // previousSessionId is left out of the hello when it is null or blank, rather than being
        // sent empty.
        if (previousSessionId != null) {
            String value = StringsKt.isBlank(previousSessionId) ? null : previousSessionId;
            if (value != null) {
                builder.put("previousSessionId", JsonElementKt.JsonPrimitive(value));
            }
        }
        builder.put("resumeNonce", JsonElementKt.JsonPrimitive(resumeNonce));
        builder.put("clientTimeMs", JsonElementKt.JsonPrimitive(System.currentTimeMillis()));
        JsonObject hello = builder.build();
        // helloNonce is read back from the built object, so it holds exactly the nonce string that
        // goes into the signed payload; BackgroundPauseLambda clears it again on pause.
        JsonElement nonceElement = hello.get("resumeNonce");
        String lastNonce = null;
        if (nonceElement != null) {
            JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(nonceElement);
            if (!(primitive instanceof JsonNull)) {
                lastNonce = primitive.getContent();
            }
        }
        remoteSession.helloNonce = lastNonce;
        // A LinkedHashMap keeps the header fields in insertion order when serialized; its
        // protocolMinor repeats the value put into the hello.
        LinkedHashMap header = new LinkedHashMap();
        JsonPrimitive algValue = JsonElementKt.JsonPrimitive("EdDSA");
        Intrinsics.checkNotNullParameter(algValue, "element");
        header.put("alg", algValue);
        JsonPrimitive typValue = JsonElementKt.JsonPrimitive("JWS");
        Intrinsics.checkNotNullParameter(typValue, "element");
        header.put("typ", typValue);
        JsonPrimitive protocolValue = JsonElementKt.JsonPrimitive("octodesk-resume-v1");
        Intrinsics.checkNotNullParameter(protocolValue, "element");
        header.put("protocol", protocolValue);
        JsonPrimitive protocolMinorValue = JsonElementKt.JsonPrimitive(3);
        Intrinsics.checkNotNullParameter(protocolMinorValue, "element");
        header.put("protocolMinor", protocolMinorValue);
        JsonObject headerObject = new JsonObject(header);
        Json json = remoteSession.json;
        JsonObject.Companion companion = JsonObject.Companion;
        String headerJson = json.encodeToString((KSerializer) companion.serializer(), headerObject);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] headerBytes = headerJson.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(headerBytes, "getBytes(...)");
        String headerPart = ObvaNixSession.encodeBase64Url(headerBytes);
        // The payload is serialized from hello before signatureJws exists, so the signature covers
        // every hello field but not itself.
        byte[] payloadBytes = json.encodeToString((KSerializer) companion.serializer(), hello).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(payloadBytes, "getBytes(...)");
        // Compact JWS signing input: base64url(header) "." base64url(payload), signed with Ed25519.
        String signingInput = headerPart + "." + ObvaNixSession.encodeBase64Url(payloadBytes);
        Ed25519Signer signer = new Ed25519Signer();
        Ed25519PrivateKeyParameters signingKey = identity.privateKey;
        if ((Object) signingKey instanceof CryptoServicePurpose) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
        signer.init(true, signingKey);
        signer.reset();
        Charset asciiCharset = StandardCharsets.US_ASCII;
        Intrinsics.checkNotNullExpressionValue(asciiCharset, "US_ASCII");
        // The signing input holds only base64url text and dots, so US-ASCII encoding yields the
        // exact bytes to sign.
        byte[] signingInputBytes = signingInput.getBytes(asciiCharset);
        Intrinsics.checkNotNullExpressionValue(signingInputBytes, "getBytes(...)");
        signer.update(signingInputBytes, 0, signingInputBytes.length);
        if (signingKey == null) {
            throw new IllegalStateException("Ed25519Signer not initialised for signature generation.");
        }
        // The result has the three-part shape header.payload.signature, each part
        // base64url-encoded.
        String jws = signingInput + "." + ObvaNixSession.encodeBase64Url(signer.generateSignature());
        // The sent object copies hello's fields in their original order and appends signatureJws
        // last; the JWS payload carries the same fields again, serialized separately.
        LinkedHashMap wireMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) (Set) hello.entrySet()) {
            String name = (String) entry.getKey();
            JsonElement fieldValue = (JsonElement) entry.getValue();
            Intrinsics.checkNotNullParameter(name, "key");
            Intrinsics.checkNotNullParameter(fieldValue, "element");
            wireMap.put(name, fieldValue);
        }
        JsonPrimitive jwsValue = JsonElementKt.JsonPrimitive(jws);
        Intrinsics.checkNotNullParameter(jwsValue, "element");
        wireMap.put("signatureJws", jwsValue);
        JsonObject wireHello = new JsonObject(wireMap);
        byte[] wireBytes = remoteSession.json.encodeToString((KSerializer) JsonObject.Companion.serializer(), wireHello).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(wireBytes, "getBytes(...)");
        // Sends through the session's current socket field rather than the callback's webSocket
        // argument; if a pause has already set that field to null, nothing is sent.
        WebSocket socket = remoteSession.socket;
        if (socket != null) {
            ByteString.Companion byteStringCompanion = ByteString.Companion;
            // Frame: leading marker byte, then the JSON payload.
            ByteSpreadBuilder frame = new ByteSpreadBuilder(2);
            frame.add((byte) 3);
            frame.addSpread(wireBytes);
            socket.send(ByteString.of(frame.toArray()));
        }
    }
}

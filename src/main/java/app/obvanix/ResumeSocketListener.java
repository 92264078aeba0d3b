package app.obvanix;

import androidx.lifecycle.Y_2;

import java.io.IOException;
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
public final class ResumeSocketListener extends a.a_2 {
    public final ObvaNixSession session;
    public final long generation;
    public final ResponseSink target;
    public final PairingTicket keyPair;
    public final PairingResult identity;
    public final String previousSessionId;
    public final String resumeNonce;
    public final int attempt;
    public final List candidates;
    public final boolean resumable;

    public ResumeSocketListener(ObvaNixSession session, long generation, ResponseSink target, PairingTicket keyPair, PairingResult identity, String previousSessionId, String resumeNonce, int attempt, List candidates, boolean resumable) {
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
    public final void r0(v5.f_2 webSocket, int code, String reason) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession.onSocketClosed(session, webSocket, generation);
        // Unlike the ticket listener, a close before establishment ends Offline with RESUME_CLOSED
        // rather than Disconnected.
        if (this.session.state == ConnectionState.Established) {
            this.session.publishStatus(ConnectionState.Reconnecting, "HOST_CLOSED", N4.l_2.y1(reason) ? "Desktop Remote socket closed." : reason, "host_closed", code, !N4.l_2.y1(reason) ? reason : null);
            ObvaNixSession s = this.session;
            Q4.w_2.s(s.scope, null, new TransportReconnectCoroutine(s, null), 3);
        } else {
            ObvaNixSession.updateStatus(this.session, ConnectionState.Offline, "RESUME_CLOSED", N4.l_2.y1(reason) ? "resume socket closed" : reason, "resume_failed", null, null, 48);
        }
    }

    @Override
    public final void s0(v5.f_2 webSocket, Exception error) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession.onSocketClosed(session, webSocket, generation);
        if (this.session.state == ConnectionState.Established) {
            ObvaNixSession s = this.session;
            ConnectionState connectionState = ConnectionState.Reconnecting;
            String message = error.getMessage();
            ObvaNixSession.updateStatus(s, connectionState, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, "unknown", null, null, 48);
            ObvaNixSession s2 = this.session;
            Q4.w_2.s(s2.scope, null, new ConnectionReconnectCoroutine(s2, null), 3);
        } else if (this.attempt + 1 < this.candidates.size()) {
            this.session.tryResumeEndpoint(this.candidates, this.attempt + 1, this.target, this.keyPair, this.identity, this.previousSessionId, null, this.resumable);
        } else if (this.resumable) {
            ObvaNixSession s = this.session;
            Q4.w_2.s(s.scope, null, new ResumeFailureCoroutine(s, this.target, this.keyPair, this.identity, this.previousSessionId, error, null), 3);
        } else {
            ObvaNixSession s = this.session;
            ConnectionState connectionState2 = ConnectionState.Offline;
            String message = error.getMessage();
            ObvaNixSession.updateStatus(s, connectionState2, "RESUME_FAILED", message == null ? error.getClass().getSimpleName() : message, "resume_failed", null, null, 48);
        }
    }

    @Override
    public final void t0(v5.f_2 webSocket, x5.k_2 bytes) {
        long generation = this.generation;
        ObvaNixSession s = this.session;
        if (!s.isCurrentConnection(webSocket, generation)) {
            return;
        }
        s.markActivity();
        MessageForwardLambda forward = new MessageForwardLambda(s, bytes, null);
        Q4.w_2.s(s.scope, null, forward, 3);
    }

    @Override
    public final void u0(h5.z_2 webSocket, h5.u_2 response) throws IOException {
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
        Object scopes = remoteSession.resumeScopes.isEmpty() ? target.requestedScopes : remoteSession.resumeScopes;
        Y_2 builder = new Y_2(1);
        builder.b(e5.n_2.c("resume.hello"), "kind");
        builder.b(e5.n_2.b(1), "protocolMajor");
        // The signature header below also carries protocolMinor 3, so both values must change
        // together.
        builder.b(e5.n_2.b(3), "protocolMinor");
        builder.b(e5.n_2.c("Harborline/desktop-remote/XX/X25519+HKDF-SHA256+AES-256-GCM/v1"), "noisePattern");
        builder.b(e5.n_2.c(target.hostId), "hostId");
        // Locale.ROOT keeps the lower-casing of the hex independent of the device locale.
        String lowerCase = target.hostPublicHex.toLowerCase(Locale.ROOT);
        F4.j_2.d("toLowerCase(...)", lowerCase);
        builder.b(e5.n_2.c(lowerCase), "hostPublicHex");
        builder.b(e5.n_2.c(keyPair.publicHex), "devicePublicHex");
        builder.b(e5.n_2.c(identity.publicHex), "deviceIdentityPublicHex");
        builder.b(e5.n_2.c(target.deviceLabel), "deviceLabel");
        builder.b(e5.n_2.c("android"), "devicePlatform");
        ArrayList list = new ArrayList();
        Iterator iterator = ((List) scopes).iterator();
        while (iterator.hasNext()) {
            e5.D_2 element = e5.n_2.c((String) iterator.next());
            F4.j_2.e("element", element);
            list.add(element);
        }
        builder.b(new e5.e_2(list), "requestedScopes");
        // A null or blank previous session id is left out rather than sent empty.
        if (previousSessionId != null) {
            String value = N4.l_2.y1(previousSessionId) ? null : previousSessionId;
            if (value != null) {
                builder.b(e5.n_2.c(value), "previousSessionId");
            }
        }
        builder.b(e5.n_2.c(resumeNonce), "resumeNonce");
        builder.b(e5.n_2.b(System.currentTimeMillis()), "clientTimeMs");
        e5.z_2 hello = builder.a();
        // The nonce is read back from the built hello and kept on the session. A JSON null there
        // leaves helloNonce null.
        e5.m_2 element2 = (e5.m_2) hello.get("resumeNonce");
        String lastNonce = null;
        if (element2 != null) {
            e5.D_2 primitive = e5.n_2.h(element2);
            if (!(primitive instanceof e5.w_2)) {
                lastNonce = primitive.a();
            }
        }
        remoteSession.helloNonce = lastNonce;
        // JWS protocol header. LinkedHashMap keeps the key order alg, typ, protocol, protocolMinor
        // in the serialized JSON.
        LinkedHashMap header = new LinkedHashMap();
        e5.D_2 element3 = e5.n_2.c("EdDSA");
        F4.j_2.e("element", element3);
        e5.m_2 put = (e5.m_2) header.put("alg", element3);
        e5.D_2 element4 = e5.n_2.c("JWS");
        F4.j_2.e("element", element4);
        e5.m_2 put2 = (e5.m_2) header.put("typ", element4);
        e5.D_2 element5 = e5.n_2.c("harborline-resume-v1");
        F4.j_2.e("element", element5);
        e5.m_2 put3 = (e5.m_2) header.put("protocol", element5);
        e5.D_2 element6 = e5.n_2.b(3);
        F4.j_2.e("element", element6);
        e5.m_2 put4 = (e5.m_2) header.put("protocolMinor", element6);
        e5.z_2 headerObject = new e5.z_2(header);
        e5.c_2 json = remoteSession.json;
        e5.y_2 companion = e5.z_2.Companion;
        String header2 = json.d((KSerializer) companion.serializer(), headerObject);
        Charset charset = StandardCharsets.UTF_8;
        F4.j_2.d("UTF_8", charset);
        byte[] bytes2 = header2.getBytes(charset);
        F4.j_2.d("getBytes(...)", bytes2);
        String headerPart = ObvaNixSession.encodeBase64Url(bytes2);
        byte[] bytes3 = json.d((KSerializer) companion.serializer(), hello).getBytes(charset);
        F4.j_2.d("getBytes(...)", bytes3);
        // Compact JWS signing input: base64url(header) "." base64url(payload), signed with Ed25519.
        String str = headerPart + "." + ObvaNixSession.encodeBase64Url(bytes3);
        i6.d_2 signer = new i6.d_2(0);
        e6.y_2 signingKey = identity.privateKey;
        if ((Object) signingKey instanceof O5.j_2) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
        O5.o_2.a();
        signer.reset();
        Charset charset2 = StandardCharsets.US_ASCII;
        F4.j_2.d("US_ASCII", charset2);
        // The signing input is base64url text joined by dots, so ASCII encoding loses nothing.
        byte[] bytes4 = str.getBytes(charset2);
        F4.j_2.d("getBytes(...)", bytes4);
        signer.write(bytes4, 0, bytes4.length);
        // The key is checked only after the input is written, but before any signature is
        // produced.
        if (signingKey == null) {
            throw new IllegalStateException("Ed25519Signer not initialised for signature generation.");
        }
        // Full compact JWS: header, payload and Ed25519 signature, each base64url-encoded and
        // joined by dots.
        String str2 = str + "." + ObvaNixSession.encodeBase64Url(signer.b(signingKey));
        LinkedHashMap wireMap = new LinkedHashMap();
        // The wire message is the signed hello plus signatureJws. The signature covers exactly
        // these copied fields, so nothing may be added or changed in the hello after signing.
        for (Map.Entry entry : (Set<Map.Entry>) hello.c.entrySet()) {
            String name = (String) entry.getKey();
            e5.m_2 element7 = (e5.m_2) entry.getValue();
            F4.j_2.e("key", name);
            F4.j_2.e("element", element7);
            wireMap.put(name, element7);
        }
        e5.D_2 element8 = e5.n_2.c(str2);
        F4.j_2.e("element", element8);
        put4 = (e5.m_2) wireMap.put("signatureJws", element8);
        e5.z_2 wireHello = new e5.z_2(wireMap);
        byte[] bytes5 = remoteSession.json.d((KSerializer) e5.z_2.Companion.serializer(), wireHello).getBytes(charset);
        F4.j_2.d("getBytes(...)", bytes5);
        v5.f_2 socket = remoteSession.socket;
        if (socket != null) {
            x5.k_2 byteStringCompanion = x5.k_2.x;
            // Frame: leading marker byte, then the JSON payload.
            D7.b_2 frame = new D7.b_2(1);
            // Marker 3 tags the resume hello; the ticket claim uses 1.
            frame.a((byte) 3);
            frame.c(bytes5);
            socket.g(i3.e_2.y(frame.m()));
        }
    }
}

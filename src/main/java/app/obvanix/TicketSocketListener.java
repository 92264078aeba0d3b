package app.obvanix;

import androidx.lifecycle.Y_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;

/**
 * Listener for a ticket-based connection. Every callback first checks that its socket and
 * generation are still the session's current ones. Events from a replaced socket are then ignored.
 */
public final class TicketSocketListener extends a.a_2 {
    public final ObvaNixSession session;
    public final long generation;
    public final ResponseSink target;
    public final String devicePublicHex;
    public final String deviceIdentityPublicHex;
    public final int attempt;
    public final ArrayList candidates;

    public TicketSocketListener(ObvaNixSession session, long generation, ResponseSink target, String devicePublicHex, String deviceIdentityPublicHex, int attempt, ArrayList candidates) {
        this.session = session;
        this.generation = generation;
        this.target = target;
        this.devicePublicHex = devicePublicHex;
        this.deviceIdentityPublicHex = deviceIdentityPublicHex;
        this.attempt = attempt;
        this.candidates = candidates;
    }

    @Override
    public final void r0(v5.f_2 webSocket, int code, String reason) {
        // A late close from a superseded socket must not change the current connection's state.
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession.onSocketClosed(session, webSocket, generation);
        // A close after establishment reports Reconnecting and starts a reconnect. A close while
        // still connecting ends Disconnected without a retry. A blank reason gets a fixed message
        // and no detail.
        if (this.session.state == ConnectionState.Established) {
            this.session.publishStatus(ConnectionState.Reconnecting, "HOST_CLOSED", N4.l_2.y1(reason) ? "Desktop Remote socket closed." : reason, "host_closed", code, !N4.l_2.y1(reason) ? reason : null);
            ObvaNixSession s = this.session;
            Q4.w_2.s(s.scope, null, new HeartbeatReconnectCoroutine(s, null), 3);
        } else {
            ObvaNixSession.updateStatus(this.session, ConnectionState.Disconnected, null, null, "host_closed", code, !N4.l_2.y1(reason) ? reason : null, 6);
        }
    }

    @Override
    public final void s0(v5.f_2 webSocket, Exception error) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession.onSocketClosed(session, webSocket, generation);
        // While connecting, a failure moves on to the next candidate endpoint. With 3 candidates,
        // failures on attempts 0 and 1 advance, and a failure on attempt 2 ends Failed.
        if ((this.session.state == ConnectionState.LanConnecting || this.session.state == ConnectionState.RelayConnecting) && this.attempt + 1 < this.candidates.size()) {
            ObvaNixSession.tryEndpoint(this.session, this.candidates, this.attempt + 1, this.target, this.devicePublicHex, this.deviceIdentityPublicHex);
        } else if (this.session.state == ConnectionState.Established) {
            ObvaNixSession s = this.session;
            ConnectionState connectionState = ConnectionState.Reconnecting;
            String message = error.getMessage();
            // When getMessage() is null, the exception's simple class name is the message.
            ObvaNixSession.updateStatus(s, connectionState, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, "unknown", null, null, 48);
            ObvaNixSession s2 = this.session;
            Q4.w_2.s(s2.scope, null, new SessionReconnectCoroutine(s2, null), 3);
        } else {
            ObvaNixSession s = this.session;
            ConnectionState connectionState2 = ConnectionState.Failed;
            String message = error.getMessage();
            ObvaNixSession.updateStatus(s, connectionState2, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, null, null, null, 56);
        }
    }

    @Override
    public final void t0(v5.f_2 webSocket, x5.k_2 bytes) {
        long generation = this.generation;
        ObvaNixSession s = this.session;
        if (!s.isCurrentConnection(webSocket, generation)) {
            return;
        }
        // Any frame from the current socket counts as activity. The upload handling then runs in
        // the session scope rather than in the callback.
        s.markActivity();
        ChunkUploadContinuation chunkUploadContinuation = new ChunkUploadContinuation(s, bytes, null);
        Q4.w_2.s(s.scope, null, chunkUploadContinuation, 3);
    }

    @Override
    public final void u0(h5.z_2 webSocket, h5.u_2 response) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession s = this.session;
        ResponseSink ticketResponse = this.target;
        String str = this.devicePublicHex;
        String str2 = this.deviceIdentityPublicHex;
        s.getClass();
        // On open, the ticket claim goes out as a JSON object with the ticket id, label, platform,
        // both device keys and the requested scopes.
        Y_2 builder = new Y_2(1);
        builder.b(e5.n_2.c(ticketResponse.ticketId), "ticketId");
        builder.b(e5.n_2.c(ticketResponse.deviceLabel), "deviceLabel");
        builder.b(e5.n_2.c("android"), "devicePlatform");
        builder.b(e5.n_2.c(str), "devicePublicHex");
        builder.b(e5.n_2.c(str2), "deviceIdentityPublicHex");
        ArrayList list = new ArrayList();
        Iterator iterator = ((List) ticketResponse.requestedScopes).iterator();
        while (iterator.hasNext()) {
            e5.D_2 element = e5.n_2.c((String) iterator.next());
            F4.j_2.e("element", element);
            list.add(element);
        }
        builder.b(new e5.e_2(list), "requestedScopes");
        e5.z_2 ticket = builder.a();
        byte[] bytes = s.json.d((KSerializer) e5.z_2.Companion.serializer(), ticket).getBytes(N4.a_2.a);
        F4.j_2.d("getBytes(...)", bytes);
        v5.f_2 socket = s.socket;
        // If the socket was cleared meanwhile, the claim is never sent.
        if (socket != null) {
            x5.k_2 companion = x5.k_2.x;
            // Frame: leading marker byte, then the JSON payload.
            D7.b_2 frame = new D7.b_2(1);
            // Marker 1 tags the ticket claim; the resume hello uses 3.
            frame.a((byte) 1);
            frame.c(bytes);
            socket.g(i3.e_2.y(frame.m()));
        }
    }
}

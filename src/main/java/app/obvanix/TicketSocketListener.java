/*
 * WebSocket callbacks for a first connection made with a pairing ticket, tried one endpoint at a
 * time from a candidate list. As with the resume listener, every callback returns early unless
 * isCurrentConnection accepts this socket and generation. onOpen sends the ticket id, device
 * label, platform, both device public keys and the requested scopes as unsigned JSON, and
 * onMessage hands each frame to a ReceiveKeyAction coroutine. onFailure moves on to the next
 * candidate while the session is still connecting, and otherwise reports Reconnecting or Failed.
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;

public final class TicketSocketListener extends WebSocketListener {
    public final ObvaNixSession session;
    public final long generation;
    public final ResponseSink target;
    /**
     * Hex public keys put into the ticket message; onFailure passes both unchanged to the next
     * endpoint.
     */
    public final String devicePublicHex;
    public final String deviceIdentityPublicHex;
    /**
     * Index of this endpoint in candidates; the next one tried is attempt + 1.
     */
    public final int attempt;
    public final ArrayList<ConnectionCandidate> candidates;

    public TicketSocketListener(ObvaNixSession session, long generation, ResponseSink target, String devicePublicHex, String deviceIdentityPublicHex, int attempt, ArrayList<ConnectionCandidate> candidates) {
        this.session = session;
        this.generation = generation;
        this.target = target;
        this.devicePublicHex = devicePublicHex;
        this.deviceIdentityPublicHex = deviceIdentityPublicHex;
        this.attempt = attempt;
        this.candidates = candidates;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        session.onSocketClosed(webSocket, generation);
        if (this.session.state == ConnectionState.Established) {
            this.session.updateStatus(ConnectionState.Reconnecting, "HOST_CLOSED", StringsKt.isBlank(reason) ? "Desktop Remote socket closed." : reason, "host_closed", code, !StringsKt.isBlank(reason) ? reason : null);
            this.session.reconnect();
        } else {
            // A close before the session is established ends as Disconnected with no message,
            // though the close code and any non-blank reason are still passed on; unlike a
            // failure, it never tries other candidates.
            this.session.updateStatus(ConnectionState.Disconnected, null, null, "host_closed", code, !StringsKt.isBlank(reason) ? reason : null);
        }
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        session.onSocketClosed(webSocket, generation);
        // Fallback happens only while the session is in LanConnecting or RelayConnecting. Example:
        // with two candidates, a failure on attempt 0 during LanConnecting moves to attempt 1,
        // while a failure on attempt 1 has no next index and ends in Failed.
        if ((this.session.state == ConnectionState.LanConnecting || this.session.state == ConnectionState.RelayConnecting) && this.attempt + 1 < this.candidates.size()) {
            this.session.tryEndpoint(this.candidates, this.attempt + 1, this.target, this.devicePublicHex, this.deviceIdentityPublicHex);
        } else if (this.session.state == ConnectionState.Established) {
            String message = error.getMessage();
            this.session.updateStatus(ConnectionState.Reconnecting, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, "unknown", null, null);
            this.session.reconnect();
        } else {
            String message = error.getMessage();
            this.session.updateStatus(ConnectionState.Failed, "WS_FAILURE", message == null ? error.getClass().getSimpleName() : message, null, null, null);
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        long generation = this.generation;
        ObvaNixSession remoteSession = this.session;
        if (!remoteSession.isCurrentConnection(webSocket, generation)) {
            return;
        }
        // Any frame from the current socket counts as activity. The frame handling then runs in
        // the session scope, started undispatched on OkHttp's one reader thread, so frames are
        // handled in the order they arrive.
        remoteSession.markActivity();
        ReceiveKeyAction receiveKeyAction = new ReceiveKeyAction(remoteSession, bytes, null);
        BuildersKt.launch(remoteSession.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, receiveKeyAction);
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        if (!this.session.isCurrentConnection(webSocket, this.generation)) {
            return;
        }
        ObvaNixSession remoteSession = this.session;
        ResponseSink ticketResponse = this.target;
        String devicePublicHex = this.devicePublicHex;
        String deviceIdentityPublicHex = this.deviceIdentityPublicHex;
        remoteSession.getClass();
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("ticketId", JsonElementKt.JsonPrimitive(ticketResponse.ticketId));
        builder.put("deviceLabel", JsonElementKt.JsonPrimitive(ticketResponse.deviceLabel));
        builder.put("devicePlatform", JsonElementKt.JsonPrimitive("android"));
        builder.put("devicePublicHex", JsonElementKt.JsonPrimitive(devicePublicHex));
        builder.put("deviceIdentityPublicHex", JsonElementKt.JsonPrimitive(deviceIdentityPublicHex));
        ArrayList scopeElements = new ArrayList();
        // Scopes come straight from the ticket's proposedScopes; unlike the resume hello, the
        // session's stored scopes are not consulted.
        Iterator iterator = ((List) ticketResponse.proposedScopes).iterator();
        while (iterator.hasNext()) {
            JsonPrimitive element = JsonElementKt.JsonPrimitive((String) iterator.next());
            Intrinsics.checkNotNullParameter(element, "element");
            scopeElements.add(element);
        }
        builder.put("requestedScopes", new JsonArray(scopeElements));
        // This message carries no signature and no nonce, unlike the resume hello.
        JsonObject ticket = builder.build();
        byte[] bytes = remoteSession.json.encodeToString((KSerializer) JsonObject.Companion.serializer(), ticket).getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // As in the resume listener, it sends through session.socket, so nothing goes out if that
        // field is null.
        WebSocket socket = remoteSession.socket;
        if (socket != null) {
            ByteString.Companion companion = ByteString.Companion;
            // Frame: leading marker byte, then the JSON payload.
            ByteSpreadBuilder frame = new ByteSpreadBuilder(2);
            frame.add((byte) 1);
            frame.addSpread(bytes);
            socket.send(ByteString.of(frame.toArray()));
        }
    }
}

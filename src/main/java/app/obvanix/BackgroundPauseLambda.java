package app.obvanix;

import Q4.c0_2;

public final class BackgroundPauseLambda extends x4.i_2 implements E4.e_2 {
    public final ObvaNixSession session;

    public BackgroundPauseLambda(ObvaNixSession session, v4.c_2 completion) {
        this.session = session;
        super(2, completion);
    }

    @Override
    public final Object e(Object scope, Object completion) {
        BackgroundPauseLambda lambda = (BackgroundPauseLambda) l((Q4.u_2) scope, (v4.c_2) completion);
        r4.x_2 unit = r4.x_2.a;
        lambda.o(unit);
        return unit;
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new BackgroundPauseLambda(this.session, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        // Pauses only a session that is established or holds a session id. A session that is
        // already Suspended is not paused again.
        if (this.session.state != ConnectionState.Suspended && (this.session.state == ConnectionState.Established || this.session.sessionId != null)) {
            c0_2 job = this.session.sessionJob;
            if (job != null) {
                job.c(null);
            }
            this.session.sessionJob = null;
            // The generation is bumped and the socket cleared before closing. The old socket's
            // callbacks then no longer match the current connection and cannot start a reconnect.
            this.session.connectionGeneration = this.session.generationCounter.incrementAndGet();
            v5.f_2 socket = this.session.socket;
            this.session.socket = null;
            if (socket != null) {
                try {
                    // 1001 is the WebSocket "going away" close code.
                    socket.b(1001, "background");
                } catch (Throwable th) {
                    // Graceful close failed; cancel the underlying call instead.
                    l5.i_2 call = socket.g;
                    F4.j_2.b(call);
                    call.d();
                }
            }
            // Handshake state, transport keys and the hello nonce are discarded, so the next
            // connection has to redo the handshake.
            this.session.handshakeState = null;
            this.session.transportKeys = null;
            this.session.helloNonce = null;
            ObvaNixSession.updateStatus(this.session, ConnectionState.Suspended, "APP_BACKGROUND", "Desktop Remote paused while Harborline is in the background.", "app_suspended", null, "background", 16);
        }
        return r4.x_2.a;
    }
}

/*
 * Coroutine body that pauses the live remote session when the app goes to the background. If there
 * is a connection to drop, it stops the session job, detaches and closes the socket, clears the
 * handshake material and reports the Suspended status. invoke builds a fresh copy through create
 * and runs invokeSuspend once with Unit. The body never suspends, so the whole pause happens
 * inside that one call.
 */
package app.obvanix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import okhttp3.WebSocket;

public final class BackgroundPauseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObvaNixSession session;

    public BackgroundPauseLambda(ObvaNixSession session, Continuation completion) {
        super(2, completion);
        this.session = session;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BackgroundPauseLambda lambda = (BackgroundPauseLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackgroundPauseLambda(this.session, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Acts only when the session is not already Suspended and is either Established or holding
        // a sessionId; a second pause, or one with nothing open, falls through and just returns
        // Unit.
        if (this.session.state != ConnectionState.Suspended && (this.session.state == ConnectionState.Established || this.session.sessionId != null)) {
            Job job = this.session.sessionJob;
            if (job != null) {
                job.cancel(null);
            }
            this.session.sessionJob = null;
            // The session gets a generation number that generationCounter has not handed out
            // before, and socket is detached before close, so the old connection no longer matches
            // the session's current generation and socket.
            this.session.connectionGeneration = this.session.generationCounter.incrementAndGet();
            WebSocket socket = this.session.socket;
            this.session.socket = null;
            if (socket != null) {
                try {
                    socket.close(1001, "background");
                } catch (Throwable e) {
                    // Graceful close failed; cancel the underlying call instead.
                    socket.cancel();
                }
            }
            this.session.handshakeState = null;
            this.session.transportKeys = null;
            this.session.helloNonce = null;
            this.session.updateStatus(ConnectionState.Suspended, "APP_BACKGROUND", "Desktop Remote paused while Harborline is in the background.", "app_suspended", null, "background");
        }
        return Unit.INSTANCE;
    }
}

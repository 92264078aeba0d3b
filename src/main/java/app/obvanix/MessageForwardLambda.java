/*
 * Coroutine body that hands one received binary WebSocket message to the session by copying the
 * ByteString into a byte array for handleFrame. invoke creates a fresh copy through create, runs
 * invokeSuspend once with Unit and returns Unit. ResumeSocketListener.onMessage launches one of
 * these per frame, undispatched, in the session scope.
 */
package app.obvanix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okio.ByteString;

public final class MessageForwardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObvaNixSession session;
    /**
     * The frame exactly as received from the socket; create passes this same reference to each new
     * instance.
     */
    public final ByteString message;

    public MessageForwardLambda(ObvaNixSession session, ByteString message, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        MessageForwardLambda lambda = (MessageForwardLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MessageForwardLambda(this.session, this.message, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        byte[] frame = this.message.toByteArray();
        this.session.handleFrame(frame);
        return Unit.INSTANCE;
    }
}

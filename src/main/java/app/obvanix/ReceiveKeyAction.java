/*
 * Suspend lambda of two arguments that passes the bytes of one received ByteString to
 * ObvaNixSession.handleFrame.
 */
package app.obvanix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okio.ByteString;

public final class ReceiveKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObvaNixSession this$0;
    public final ByteString $input;

    public ReceiveKeyAction(ObvaNixSession session, ByteString input, Continuation completion) {
        super(2, completion);
        this.this$0 = session;
        this.$input = input;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create, so each call runs with its own
        // state; the body then runs at once with Unit as its resume value, and Unit is returned.
        ReceiveKeyAction action = (ReceiveKeyAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReceiveKeyAction(this.this$0, this.$input, completion);
    }

    /**
     * Hands the bytes of $input to handleFrame. Unlike SendEnvelopeAction, exceptions are
     * not caught here.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure, before the input is read.
        ResultKt.throwOnFailure(result);
        byte[] frame = this.$input.toByteArray();
        this.this$0.handleFrame(frame);
        return Unit.INSTANCE;
    }
}

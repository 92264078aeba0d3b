package app.obvanix;

/**
 * Coroutine that passes one received WebSocket message, as a byte array, to the session's frame
 * handler. The resume listener's message callback starts it in the session scope.
 */
public final class MessageForwardLambda extends x4.i_2 implements E4.e_2 {
    public final ObvaNixSession session;
    public final x5.k_2 message;

    public MessageForwardLambda(ObvaNixSession session, x5.k_2 message, v4.c_2 completion) {
        this.session = session;
        this.message = message;
        super(2, completion);
    }

    @Override
    public final Object e(Object scope, Object completion) {
        MessageForwardLambda lambda = (MessageForwardLambda) l((Q4.u_2) scope, (v4.c_2) completion);
        r4.x_2 unit = r4.x_2.a;
        lambda.o(unit);
        return unit;
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new MessageForwardLambda(this.session, this.message, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        byte[] frame = this.message.j();
        ObvaNixSession.handleFrame(this.session, frame);
        return r4.x_2.a;
    }
}

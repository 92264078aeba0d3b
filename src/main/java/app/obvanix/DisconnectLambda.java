/*
 * Coroutine body that resets the session to Disconnected through resetConnection. e makes a fresh
 * copy via l with the given completion, runs o once with r4.x_2.a, and returns that same value.
 */
package app.obvanix;

public final class DisconnectLambda extends x4.i_2 implements E4.e_2 {
    public final ObvaNixSession session;

    public DisconnectLambda(ObvaNixSession session, v4.c_2 completion) {
        super(2, completion);
        this.session = session;
    }

    @Override
    public final Object e(Object scope, Object completion) {
        DisconnectLambda lambda = (DisconnectLambda) l((Q4.u_2) scope, (v4.c_2) completion);
        r4.x_2 unit = r4.x_2.a;
        lambda.o(unit);
        return unit;
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new DisconnectLambda(this.session, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        this.session.resetConnection(ConnectionState.Disconnected);
        return r4.x_2.a;
    }
}

package app.obvanix;

public final class ReceiveKeyAction extends x4.i_2 implements E4.e_2 {
    public final ObvaNixSession this$0;
    public final x5.k_2 $input;

    public ReceiveKeyAction(ObvaNixSession obvaNixSession, x5.k_2 input, v4.c_2 completion) {
        super(2, completion);
        this.this$0 = obvaNixSession;
        this.$input = input;
    }

    @Override
    public final Object e(Object scope, Object completion) {
        ReceiveKeyAction action = (ReceiveKeyAction) l((Q4.u_2) scope, (v4.c_2) completion);
        r4.x_2 unit = r4.x_2.a;
        action.o(unit);
        return unit;
    }

    @Override
    public final v4.c_2 l(Object obj, v4.c_2 completion) {
        return new ReceiveKeyAction(this.this$0, this.$input, completion);
    }

    /**
     * Hands the bytes from $input.j() to handleFrame. Unlike SendEnvelopeAction, exceptions are
     * not caught here.
     */
    @Override
    public final Object o(Object obj) {
        r4.a_2.e(obj);
        byte[] frame = this.$input.j();
        ObvaNixSession.handleFrame(this.this$0, frame);
        return r4.x_2.a;
    }
}

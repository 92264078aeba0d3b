/*
 * Action bound to one session and one root value that sends the root's envelope entry through
 * ObvaNixSession.sendEnvelope. Each failure path reports through updateStatus with the Error state
 * and a code instead of throwing: NOT_CONNECTED, BAD_PAYLOAD or SEND_FAILED.
 */
package app.obvanix;

public final class SendEnvelopeAction extends x4.i_2 implements E4.e_2 {
    public final ObvaNixSession this$0;
    public final e5.z_2 $root;

    public SendEnvelopeAction(ObvaNixSession obvaNixSession, e5.z_2 root, v4.c_2 completion) {
        super(2, completion);
        this.this$0 = obvaNixSession;
        this.$root = root;
    }

    @Override
    public final Object e(Object scope, Object completion) {
        // Builds a fresh instance through l, runs o on it at once, and returns the value it passed
        // in.
        SendEnvelopeAction action = (SendEnvelopeAction) l((Q4.u_2) scope, (v4.c_2) completion);
        r4.x_2 unit = r4.x_2.a;
        action.o(unit);
        return unit;
    }

    @Override
    public final v4.c_2 l(Object obj, v4.c_2 completion) {
        return new SendEnvelopeAction(this.this$0, this.$root, completion);
    }

    @Override
    public final Object o(Object obj) {
        r4.a_2.e(obj);
        RateCounter transportKeys = this.this$0.transportKeys;
        // Nothing is sent unless the session is Established and also has transportKeys.
        if (this.this$0.state != ConnectionState.Established || transportKeys == null) {
            ObvaNixSession.updateStatus(this.this$0, ConnectionState.Error, "NOT_CONNECTED", "Desktop Remote session not established.", null, null, null, 56);
            return r4.x_2.a;
        }
        Object envelopeValue = this.$root.get("envelope");
        e5.z_2 envelope;
        // An envelope entry that is missing and one of another type both end in BAD_PAYLOAD.
        if (envelopeValue instanceof e5.z_2) {
            envelope = (e5.z_2) envelopeValue;
        } else {
            envelope = null;
        }
        if (envelope == null) {
            ObvaNixSession.updateStatus(this.this$0, ConnectionState.Error, "BAD_PAYLOAD", "missing envelope field", null, null, null, 56);
            return r4.x_2.a;
        }
        try {
            this.this$0.sendEnvelope(envelope);
        } catch (Throwable th) {
            ObvaNixSession obvaNixSession = this.this$0;
            String message = th.getMessage();
            // Falls back to the exception's simple class name when it has no message, so the
            // reported text is never null.
            if (message == null) {
                message = th.getClass().getSimpleName();
            }
            ObvaNixSession.updateStatus(obvaNixSession, ConnectionState.Error, "SEND_FAILED", message, null, null, null, 56);
        }
        return r4.x_2.a;
    }
}

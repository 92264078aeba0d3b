/*
 * Stores the resume value, sets the sign bit of label and re-enters ObvaNixSession.onAppResumed
 * for its owning session.
 */
package app.obvanix;

public final class SendEnvelopeContinuation extends x4.c_2 {
    public int label;
    public Object result;
    public final ObvaNixSession this$0;

    public SendEnvelopeContinuation(ObvaNixSession obvaNixSession, x4.c_2 completion) {
        super(completion);
        this.this$0 = obvaNixSession;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ObvaNixSession.onAppResumed(this.this$0, this);
    }
}

/*
 * Carries a resume value and a label back into ObvaNixSession.doResume, bound to the one session
 * that created it.
 */
package app.obvanix;

public final class ConnectContinuation2 extends x4.c_2 {
    public int label;
    public Object result;
    public final ObvaNixSession this$0;

    public ConnectContinuation2(ObvaNixSession obvaNixSession, x4.c_2 completion) {
        super(completion);
        this.this$0 = obvaNixSession;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep their value for the callee to
        // read.
        this.label |= Integer.MIN_VALUE;
        return ObvaNixSession.doResume(this.this$0, this);
    }
}

/*
 * Carries label and result for session.ensureX25519Key; o stores the result, sets label's top bit
 * and re-enters ensureX25519Key with this same object.
 */
package app.obvanix;

public final class PrepareContinuation extends x4.c_2 {
    public final ObvaNixSession session;
    public int label;
    public Object result;

    public PrepareContinuation(ObvaNixSession session, x4.c_2 completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.session.ensureX25519Key(this);
    }
}

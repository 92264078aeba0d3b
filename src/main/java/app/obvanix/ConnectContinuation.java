/*
 * Carries label and result for session.ensureEd25519Key; o stores the result, sets label's top bit
 * and re-enters ensureEd25519Key with this same object.
 */
package app.obvanix;

public final class ConnectContinuation extends x4.c_2 {
    public final ObvaNixSession session;
    public int label;
    public Object result;

    public ConnectContinuation(ObvaNixSession session, x4.c_2 completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.session.ensureEd25519Key(this);
    }
}

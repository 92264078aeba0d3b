/*
 * Carries label, result and a KeyPairState for session.generateX25519Key; o stores the result,
 * sets label's top bit and re-enters generateX25519Key with this object.
 */
package app.obvanix;

public final class QueueContinuation extends x4.c_2 {
    public final ObvaNixSession session;
    public int label;
    public KeyPairState state;
    public Object result;

    public QueueContinuation(ObvaNixSession session, x4.c_2 completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.session.generateX25519Key(this);
    }
}

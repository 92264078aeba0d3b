/*
 * Carries label, result, a payload array and a signer for session.generateEd25519Key; o stores the
 * result, sets label's top bit and re-enters that method with this object.
 */
package app.obvanix;

public final class SignContinuation extends x4.c_2 {
    public final ObvaNixSession session;
    public byte[] payload;
    public e6.y_2 signer;
    public int label;
    public Object result;

    public SignContinuation(ObvaNixSession session, x4.c_2 completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.session.generateEd25519Key(this);
    }
}

/*
 * Holds label, result and the values pairConnect keeps between re-entries, namely endpoints,
 * pendingKey, ticketUrl and ticket, and sends each resumption back into pairConnect on its owning
 * session.
 */
package app.obvanix;

import java.util.List;

public final class PairConnectContinuation extends x4.c_2 {
    public List endpoints;
    public int label;
    public Object result;
    public PairingTicket pendingKey;
    public String ticketUrl;
    public ResponseSink ticket;
    public final ObvaNixSession this$0;

    public PairConnectContinuation(ObvaNixSession obvaNixSession, x4.c_2 completion) {
        super(completion);
        this.this$0 = obvaNixSession;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pairConnect(this);
    }
}

/*
 * Carries state for resuming AuthService.exchange, including three saved ints, a Y4.a_2, a string
 * and a LoginOutcome.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;
import com.valvanor.desk.auth.LoginOutcome;

public final class ExchangeContinuation extends x4.c_2 {
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int label;
    public Y4.a_2 savedState;
    public String savedString;
    public LoginOutcome outcome;
    public Object result;
    public final AuthService service;

    public ExchangeContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // After storing the result and setting label's sign bit, o calls exchange with null first
        // and this object second.
        this.label |= 0x80000000;
        return this.service.exchange(null, this);
    }
}

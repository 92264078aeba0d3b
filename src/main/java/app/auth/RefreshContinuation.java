/*
 * Carries state for resuming AuthService.refresh: three saved ints, a Y4.a_2, three saved strings
 * and a LoginOutcome alongside result and label.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;
import com.valvanor.desk.auth.LoginOutcome;

public final class RefreshContinuation extends x4.c_2 {
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int label;
    public Y4.a_2 savedState;
    public String savedString1;
    public String savedString2;
    public String savedString3;
    public LoginOutcome outcome;
    public Object result;
    public final AuthService service;

    public RefreshContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Re-enters refresh with null for its first three arguments and this object last.
        return this.service.refresh(null, null, null, this);
    }
}

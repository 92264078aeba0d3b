/*
 * Carries state for resuming AuthService.signOut, keeping an AuthClearReason, the last result and
 * label; o stores the result, sets label's sign bit and calls signOut again with this object.
 */
package app.auth;

import app.bridge2.AuthClearReason;
import com.valvanor.desk.auth.AuthService;

public final class SignOutContinuation extends x4.c_2 {
    public AuthClearReason reason;
    public Object result;
    public final AuthService service;
    public int label;

    public SignOutContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.service.signOut(null, this);
    }
}

/*
 * Carries state for resuming AuthService.login, with four saved ints, a Y4.a_2, a Uri, a string, a
 * LoginAttempt and a LoginOutcome next to result and label.
 */
package app.auth;

import android.net.Uri;

import com.valvanor.desk.auth.AuthService;
import com.valvanor.desk.auth.LoginOutcome;

public final class LoginContinuation extends x4.c_2 {
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;
    public int label;
    public Y4.a_2 savedState;
    public Uri savedUri;
    public String savedString;
    public LoginAttempt attempt;
    public LoginOutcome outcome;
    public Object result;
    public final AuthService service;

    public LoginContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets label's sign bit, leaving its low bits, then re-enters login with null for its
        // first three arguments.
        this.label |= 0x80000000;
        return this.service.login(null, null, null, this);
    }
}

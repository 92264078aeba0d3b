/*
 * Carries state for resuming AuthService.loadProviderConfig: one saved string, the last result and
 * label, and o stores the result, sets label's sign bit and calls loadProviderConfig with this
 * object.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;

public final class ProviderConfigContinuation extends x4.c_2 {
    public String savedString;
    public Object result;
    public final AuthService service;
    public int label;

    public ProviderConfigContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.service.loadProviderConfig(this);
    }
}

/*
 * Holds state for resuming AuthService.discover: a saved challenge, a saved string, the last
 * result and label.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;
import java.security.NoSuchAlgorithmException;

public final class DiscoveryContinuation extends x4.c_2 {
    public PkceChallenge challenge;
    public Object result;
    public String savedString;
    public final AuthService service;
    public int label;

    public DiscoveryContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) throws NoSuchAlgorithmException {
        this.result = obj;
        // Sets the sign bit of label, keeping its low bits, before discover is called again with
        // this object.
        this.label |= 0x80000000;
        return this.service.discover(null, this);
    }
}

/*
 * Carries state for resuming AuthService.registerDevice: two saved ints, two strings, a
 * RegisterDeviceResponseDTO and a second AuthService reference in savedService, besides result and
 * label.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;
import com.valvanor.desk.auth.RegisterDeviceResponseDTO;

public final class RegisterDeviceContinuation extends x4.c_2 {
    public int savedInt1;
    public int savedInt2;
    public int label;
    public String savedString1;
    public String savedString2;
    public RegisterDeviceResponseDTO response;
    public AuthService savedService;
    public Object result;
    public final AuthService service;

    public RegisterDeviceContinuation(AuthService auth, x4.c_2 continuation) {
        super(continuation);
        this.service = auth;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Re-enters registerDevice with null for both leading arguments after setting label's sign
        // bit.
        return this.service.registerDevice(null, null, this);
    }
}

/*
 * Runs the captured request on the service's httpClient and returns its status code and body text,
 * not header values, as an r4.i_2 pair. l builds the copy that e runs, binding the same service
 * and request to the new completion. Failures while reading go through p5.l_2.i0 with res before
 * being rethrown.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;

public final class FetchHeadersLambda extends x4.i_2 implements E4.e_2 {
    public final AuthService service;
    public final E2.c_2 request;

    public FetchHeadersLambda(AuthService auth, E2.c_2 request, v4.c_2 completion) {
        super(2, completion);
        this.service = auth;
        this.request = request;
    }

    @Override
    public final Object e(Object receiver, Object completion) {
        return ((FetchHeadersLambda) l((Q4.u_2) receiver, (v4.c_2) completion)).o(r4.x_2.a);
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new FetchHeadersLambda(this.service, this.request, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        h5.r_2 httpClient = this.service.httpClient;
        E2.c_2 request = this.request;
        httpClient.getClass();
        h5.u_2 res = new l5.i_2(httpClient, request, false).f();
        r4.i_2 statusAndBody;
        try {
            int status = res.x;
            Integer statusCode = new Integer(status);
            h5.w_2 body = res.Y;
            String text = body != null ? body.e() : "";
            statusAndBody = new r4.i_2(statusCode, text);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                p5.l_2.i0(res, error);
            }
        }
        // Reached only when reading succeeded; res is closed after the body has already been
        // copied into a String.
        res.close();
        return statusAndBody;
    }
}

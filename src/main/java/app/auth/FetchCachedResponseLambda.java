/*
 * Sends the captured request through the service's httpClient and returns the boxed status code
 * with the body text as an r4.i_2 pair. e gets a fresh instance from l, which keeps service and
 * request, then runs o on it. Reading happens inside a try whose error path passes res and the
 * error to p5.l_2.i0 before rethrowing.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;

public final class FetchCachedResponseLambda extends x4.i_2 implements E4.e_2 {
    public final AuthService service;
    public final E2.c_2 request;

    public FetchCachedResponseLambda(AuthService auth, E2.c_2 request, v4.c_2 completion) {
        super(2, completion);
        this.service = auth;
        this.request = request;
    }

    @Override
    public final Object e(Object receiver, Object completion) {
        return ((FetchCachedResponseLambda) l((Q4.u_2) receiver, (v4.c_2) completion)).o(r4.x_2.a);
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new FetchCachedResponseLambda(this.service, this.request, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        AuthService authService = this.service;
        E2.c_2 request = this.request;
        h5.r_2 httpClient = authService.httpClient;
        // getClass() is called only so that a null httpClient throws NullPointerException before
        // any request object is built.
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
        res.close();
        return statusAndBody;
    }
}

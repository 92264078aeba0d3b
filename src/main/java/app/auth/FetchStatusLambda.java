/*
 * Executes the captured request with the service's httpClient and returns only the boxed status
 * code, without reading the body. e obtains a new instance from l and calls o on it. If reading x
 * throws, p5.l_2.i0 receives res and the error before it is rethrown.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;

public final class FetchStatusLambda extends x4.i_2 implements E4.e_2 {
    public final AuthService service;
    public final E2.c_2 request;

    public FetchStatusLambda(AuthService auth, E2.c_2 request, v4.c_2 completion) {
        super(2, completion);
        this.service = auth;
        this.request = request;
    }

    @Override
    public final Object e(Object receiver, Object completion) {
        return ((FetchStatusLambda) l((Q4.u_2) receiver, (v4.c_2) completion)).o(r4.x_2.a);
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new FetchStatusLambda(this.service, this.request, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        h5.r_2 httpClient = this.service.httpClient;
        E2.c_2 request = this.request;
        httpClient.getClass();
        h5.u_2 res = new l5.i_2(httpClient, request, false).f();
        Integer statusCode;
        try {
            int status = res.x;
            statusCode = new Integer(status);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                p5.l_2.i0(res, error);
            }
        }
        // Closes res only on the success path, after the status is already held in statusCode.
        res.close();
        return statusCode;
    }
}

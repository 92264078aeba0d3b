/*
 * Performs the captured request through the service's httpClient and yields an r4.i_2 of the boxed
 * status code and the body text. e asks l for a fresh instance tied to the new completion and
 * calls o on it with r4.x_2.a. Any Throwable thrown while reading is rethrown after p5.l_2.i0
 * receives res and the error.
 */
package app.auth;

import com.valvanor.desk.auth.AuthService;

public final class FetchResponseBodyLambda extends x4.i_2 implements E4.e_2 {
    public final AuthService service;
    public final E2.c_2 request;

    public FetchResponseBodyLambda(AuthService auth, E2.c_2 request, v4.c_2 completion) {
        super(2, completion);
        this.service = auth;
        this.request = request;
    }

    @Override
    public final Object e(Object receiver, Object completion) {
        return ((FetchResponseBodyLambda) l((Q4.u_2) receiver, (v4.c_2) completion)).o(r4.x_2.a);
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new FetchResponseBodyLambda(this.service, this.request, completion);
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
            // Field Y may be null, in which case the body text is the empty string rather than
            // null.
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

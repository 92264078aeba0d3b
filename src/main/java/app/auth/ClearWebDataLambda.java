/*
 * Function object that wipes all WebStorage data and every cookie held by android.webkit; e makes
 * a fresh instance with l and runs o, and both e and o return r4.x_2.a.
 */
package app.auth;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

public final class ClearWebDataLambda extends x4.i_2 implements E4.e_2 {
    public ClearWebDataLambda(int arity, v4.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object e(Object receiver, Object completion) {
        ClearWebDataLambda clearWebDataLambda = (ClearWebDataLambda) l((Q4.u_2) receiver, (v4.c_2) completion);
        r4.x_2 unit = r4.x_2.a;
        clearWebDataLambda.o(unit);
        return unit;
    }

    @Override
    public final v4.c_2 l(Object value, v4.c_2 completion) {
        return new ClearWebDataLambda(2, completion);
    }

    @Override
    public final Object o(Object result) {
        r4.a_2.e(result);
        WebStorage.getInstance().deleteAllData();
        // The null callback means the asynchronous removal reports nothing back, and flush follows
        // so the emptied cookie store is written to persistent storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        return r4.x_2.a;
    }
}

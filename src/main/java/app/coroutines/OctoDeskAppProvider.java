package app.coroutines;

import android.content.Context;

import com.valvanor.desk.MainActivity;
import com.valvanor.desk.OctoDeskApp;
import com.valvanor.desk.auth.AuthService;

public final class OctoDeskAppProvider implements E4.a_2 {
    public final int $index;
    public final OctoDeskApp $app;

    public OctoDeskAppProvider(final OctoDeskApp app,
        final int i) {
        this.$index = i;
        this.$app = app;
    }

    @Override
    public final Object a() {
        switch (this.$index) {
            case 0:
                {
                    OctoDeskApp app = this.$app;
                    // Reading $stable has no effect on the value returned.
                    int stable = MainActivity.$stable;
                    return app.repository;
                }
            case 1:
                {
                    int stable = MainActivity.$stable;
                    return AuthService.create(this.$app.getStore());
                }
            case 2:
                {
                    OctoDeskApp app = this.$app;
                    int stable = MainActivity.$stable;
                    return app.repository;
                }
            case 3:
                {
                    int stable = MainActivity.$stable;
                    return AuthService.create(this.$app.getStore());
                }
            case 4:
                {
                    int stable = OctoDeskApp.$stable;
                    Context applicationContext = this.$app.getApplicationContext();
                    return m4.a_2.a(applicationContext);
                }
            default:
                {
                    int stable = OctoDeskApp.$stable;
                    String packageName = this.$app.getPackageName();
                    return packageName;
                }
        }
    }
}

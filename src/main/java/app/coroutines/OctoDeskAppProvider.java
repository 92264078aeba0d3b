/*
 * Answers one of two questions about the app's Context, chosen by index when invoked: a Boolean
 * for strong biometric support, or the package name as a String.
 */
package app.coroutines;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import kotlin.jvm.functions.Function0;

/**
 * What OctoDeskApp hands AuthService (index 4: whether the device has strong biometrics) and the
 * push client (index 5: the package name).
 */
public final class OctoDeskAppProvider implements Function0<Object> {
    public final int $index;
    public final Context $app;

    public OctoDeskAppProvider(final Context app,
        final int index) {
        this.$index = index;
        this.$app = app;
    }

    @Override
    public final Object invoke() {
        switch (this.$index) {
            case 4:
                {
                    Context applicationContext = this.$app.getApplicationContext();
                    // Below API level 30 the answer is false without asking BiometricManager.
                    if (Build.VERSION.SDK_INT < 30) {
                        return false;
                    }
                    BiometricManager biometricManager = applicationContext.getSystemService(BiometricManager.class);
                    // A missing BiometricManager, or any result other than BIOMETRIC_SUCCESS such
                    // as no enrolled biometrics, gives false.
                    return biometricManager != null && biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
                }
            // Every index other than 4 reaches this branch and returns the package name.
            default:
                {
                    String packageName = this.$app.getPackageName();
                    return packageName;
                }
        }
    }
}

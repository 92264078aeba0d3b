package app.obvanix;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.valvanor.desk.MainActivity;
import com.valvanor.desk.obvanix.ObvaNixPairCaptureActivity;

/**
 * Holds the two launchers registered with the activity; pendingCallback is the single caller
 * waiting for a permission or scan result.
 */
public final class QrScannerLauncher {
    public final MainActivity activity;
    public final A2.f_2 permissionLauncher;
    public volatile Q4.m_2 pendingCallback;
    public final A2.f_2 scanLauncher;

    public QrScannerLauncher(MainActivity activity) {
        this.activity = activity;
        this.permissionLauncher = activity.i(new ScanResultCallback(this, 0), new f.c_2(3));
        this.scanLauncher = activity.i(new ScanResultCallback(this, 1), new ScanContract());
    }

    /**
     * If building or launching the scan throws, the pending callback is cleared and the caller
     * gets Unavailable instead of no answer.
     */
    public final void startScan(Q4.m_2 callback) {
        try {
            ScanOptions options = new ScanOptions().setDesiredBarcodeFormats("QR_CODE").setPrompt("将二维码对准取景框").setBeepEnabled(false).setOrientationLocked(false).setCaptureActivity(ObvaNixPairCaptureActivity.class);
            A2.f_2 launcher = this.scanLauncher;
            F4.j_2.b(options);
            launcher.L(options);
        } catch (Throwable unused) {
            this.pendingCallback = null;
            callback.T(new ScanPairOutcome(ScanStatus.Unavailable, null, false, 6));
        }
    }
}

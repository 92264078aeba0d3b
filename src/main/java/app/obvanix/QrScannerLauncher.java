package app.obvanix;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.valvanor.desk.obvanix.ObvaNixPairCaptureActivity;
import kotlinx.coroutines.CompletableDeferred;

/**
 * Holds the two launchers registered with the activity; pendingCallback is the outcome every
 * caller of the pending scan request waits for, and pendingResult its camera step.
 */
public final class QrScannerLauncher {
    public final ComponentActivity activity;
    public final ActivityResultLauncher<String> permissionLauncher;
    public volatile CompletableDeferred<ScanPairOutcome> pendingCallback;
    public final ActivityResultLauncher<ScanOptions> scanLauncher;
    public volatile CompletableDeferred<Boolean> pendingResult;

    public QrScannerLauncher(ComponentActivity activity) {
        this.activity = activity;
        this.permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ScanResultCallback(this, 0));
        this.scanLauncher = activity.registerForActivityResult(new ScanContract(), new ScanResultCallback(this, 1));
    }

    /**
     * The camera is granted: the pending request goes on to the scan, and its camera step ends
     * (true) once the scan has its outcome, so a request arriving meanwhile joins it.
     */
    public final void resolveGranted(CompletableDeferred<Boolean> deferred) {
        CompletableDeferred<ScanPairOutcome> callback = this.pendingCallback;
        if (callback == null) {
            deferred.complete(Boolean.TRUE);
            return;
        }
        callback.invokeOnCompletion(cause -> {
            deferred.complete(Boolean.TRUE);
            return Unit.INSTANCE;
        });
        startScan(callback);
    }

    /**
     * If building or launching the scan throws, the pending callback is cleared and the caller
     * gets Unavailable instead of no answer.
     */
    public final void startScan(CompletableDeferred<ScanPairOutcome> callback) {
        try {
            ScanOptions options = new ScanOptions().setDesiredBarcodeFormats("QR_CODE").setPrompt("将二维码对准取景框").setBeepEnabled(false).setOrientationLocked(false).setCaptureActivity(ObvaNixPairCaptureActivity.class);
            ActivityResultLauncher<ScanOptions> launcher = this.scanLauncher;
            Intrinsics.checkNotNull(options);
            launcher.launch(options);
        } catch (Throwable unused) {
            this.pendingCallback = null;
            callback.complete(new ScanPairOutcome(ScanStatus.Unavailable, null, false, 6));
        }
    }
}

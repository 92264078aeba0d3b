/*
 * One ActivityResultCallback serves two launchers, chosen by kind: one for the camera-permission
 * answer and one for the scan result. Both paths read the launcher's pending deferreds and
 * complete them, and each path that ends a request clears pendingCallback. A granted permission is
 * passed to resolveGranted, which starts the scan, and the scan result is then sorted into
 * Cancelled, Invalid or Ok.
 */
package app.obvanix;

import android.Manifest;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import com.journeyapps.barcodescanner.ScanIntentResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableDeferred;

public final class ScanResultCallback implements ActivityResultCallback {
    // 0: camera permission result, 1: QR scan result
    public final int kind;
    public final QrScannerLauncher launcher;

    public ScanResultCallback(QrScannerLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object output) {
        int kind = this.kind;
        QrScannerLauncher launcher = this.launcher;
        switch (kind) {
            case 0: {
                boolean granted = (Boolean) output;
                CompletableDeferred<ScanPairOutcome> callback = launcher.pendingCallback;
                CompletableDeferred<Boolean> step = launcher.pendingResult;
                if (granted) {
                    // With no pending camera step there is nothing to resume, so a grant does
                    // nothing.
                    if (step != null) {
                        launcher.resolveGranted(step);
                    }
                } else {
                    launcher.pendingCallback = null;
                    // When Android would no longer show a rationale, as after a permanent denial,
                    // canOpenSettings becomes true; mask 2 drops ticketUrl.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(launcher.activity, Manifest.permission.CAMERA);
                    if (callback != null) {
                        callback.complete(new ScanPairOutcome(ScanStatus.PermissionDenied, null, !showRationale, 2));
                    }
                    // The camera step completes with false, so anything waiting on it learns the
                    // scan will not run.
                    if (step != null) {
                        step.complete(Boolean.FALSE);
                    }
                }
                return;
            }
            default: {
                ScanIntentResult result = (ScanIntentResult) output;
                Intrinsics.checkNotNullParameter(result, "result");
                CompletableDeferred<ScanPairOutcome> callback = launcher.pendingCallback;
                // Cleared whether or not a callback was waiting, so each scan result ends the
                // pending request.
                launcher.pendingCallback = null;
                if (callback != null) {
                    String contents = result.getContents();
                    // Null contents means the scan ended without a code, and this is reported as
                    // Cancelled.
                    if (contents == null) {
                        callback.complete(new ScanPairOutcome(ScanStatus.Cancelled, null, false, 6));
                    } else {
                        String trimmed = StringsKt.trim((CharSequence) contents).toString();
                        // Accepted text either starts with the pairing-URL prefix, compared
                        // case-sensitively, or starts with { and contains both quoted key names;
                        // the checks run on the trimmed text, so leading spaces before { still
                        // pass.
                        boolean isPairUrl = StringsKt.startsWith(trimmed, "octodesk-pair://v1?t=", false);
                        boolean isTicketJson = StringsKt.startsWith(trimmed, "{", false) && StringsKt.contains(trimmed, "\"ticketId\"", false)
                                && StringsKt.contains(trimmed, "\"hostPublicHex\"", false);
                        if (!isPairUrl && !isTicketJson) {
                            callback.complete(new ScanPairOutcome(ScanStatus.Invalid, null, false, 6));
                        } else {
                            // Mask 4 keeps the trimmed text as ticketUrl and forces
                            // canOpenSettings to false.
                            callback.complete(new ScanPairOutcome(ScanStatus.Ok, trimmed, false, 4));
                        }
                    }
                }
                return;
            }
        }
    }
}

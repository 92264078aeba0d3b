package app.obvanix;

import Q4.c0_2;

import com.journeyapps.barcodescanner.ScanIntentResult;

/**
 * One class serves both registered launchers; kind 0 reads a Boolean grant, any other kind reads a
 * ScanIntentResult.
 */
public final class ScanResultCallback implements e.b_2 {
    // 0: camera permission result, 1: QR scan result
    public final int kind;
    public final QrScannerLauncher launcher;

    public ScanResultCallback(QrScannerLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void c(Object obj) {
        int kind = this.kind;
        QrScannerLauncher launcher = this.launcher;
        switch (kind) {
            case 0: {
                boolean granted = (Boolean) obj;
                Q4.m_2 callback = launcher.pendingCallback;
                // On grant the pending callback is left in place, so the scan result that follows
                // can still reach it.
                if (granted) {
                    if (callback != null) {
                        launcher.startScan(callback);
                    }
                } else {
                    // On denial the callback is cleared before answering; canOpenSettings is true
                    // only when no rationale should be shown.
                    launcher.pendingCallback = null;
                    boolean showRationale = k1.a_2.d(launcher.activity);
                    if (callback != null) {
                        callback.T(new ScanPairOutcome(ScanStatus.PermissionDenied, null, !showRationale, 2));
                    }
                }
                return;
            }
            default: {
                ScanIntentResult result = (ScanIntentResult) obj;
                F4.j_2.e("result", result);
                c0_2 callback = launcher.pendingCallback;
                // Cleared before delivery so one scan answers its callback at most once.
                launcher.pendingCallback = null;
                if (callback != null) {
                    String contents = result.getContents();
                    // Null contents means nothing was read, and it is reported as Cancelled rather
                    // than Invalid.
                    if (contents == null) {
                        callback.T(new ScanPairOutcome(ScanStatus.Cancelled, null, false, 6));
                    } else {
                        String trimmed = N4.l_2.N1(contents).toString();
                        boolean isPairUrl = N4.s_2.m1(trimmed, "octodesk-pair://v1?t=", false);
                        boolean isTicketJson = N4.s_2.m1(trimmed, "{", false) && N4.l_2.p1(trimmed, "\"ticketId\"", false)
                                && N4.l_2.p1(trimmed, "\"hostPublicHex\"", false);
                        // Only text passing the pair-URL check or all three ticket-JSON checks
                        // gives Ok with that text as ticketUrl; anything else gives Invalid.
                        if (!isPairUrl && !isTicketJson) {
                            callback.T(new ScanPairOutcome(ScanStatus.Invalid, null, false, 6));
                        } else {
                            callback.T(new ScanPairOutcome(ScanStatus.Ok, trimmed, false, 4));
                        }
                    }
                }
                return;
            }
        }
    }
}

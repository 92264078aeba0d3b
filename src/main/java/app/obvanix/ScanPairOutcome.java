/*
 * Immutable result of a QR scan request: a ScanStatus, the scanned text when there is any, and a
 * canOpenSettings flag, readable by position through component1 to component3.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;

public final class ScanPairOutcome {
    public final ScanStatus status;
    public final String ticketUrl;
    public final boolean canOpenSettings;

    // defaultsMask bit 2 drops ticketUrl, bit 4 drops canOpenSettings
    public ScanPairOutcome(ScanStatus status, String ticketUrl, boolean canOpenSettings, int defaultsMask) {
        // Mask 6 sets both bits, so the outcome holds null and false whatever was passed in; mask
        // 4 keeps ticketUrl, and mask 2 keeps canOpenSettings.
        String url = (defaultsMask & 2) != 0 ? null : ticketUrl;
        boolean openSettings = (defaultsMask & 4) != 0 ? false : canOpenSettings;
        this.status = status;
        this.ticketUrl = url;
        this.canOpenSettings = openSettings;
    }

    // component1..3: StatusRequestHandler destructures the outcome.
    public final ScanStatus component1() {
        return this.status;
    }

    public final String component2() {
        return this.ticketUrl;
    }

    public final boolean component3() {
        return this.canOpenSettings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanPairOutcome)) {
            return false;
        }
        ScanPairOutcome other = (ScanPairOutcome) obj;
        // Status is an enum, so == is enough; ticketUrl may be null and is compared through
        // areEqual.
        return this.status == other.status && Intrinsics.areEqual(this.ticketUrl, other.ticketUrl) && this.canOpenSettings == other.canOpenSettings;
    }

    @Override
    public final int hashCode() {
        // A null ticketUrl adds 0 at its step of the hash.
        int statusHash = this.status.hashCode() * 31;
        String url = this.ticketUrl;
        return Boolean.hashCode(this.canOpenSettings) + ((statusHash + (url == null ? 0 : url.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "ScanPairOutcome(status=" + this.status + ", ticketUrl=" + this.ticketUrl + ", canOpenSettings=" + this.canOpenSettings + ")";
    }
}

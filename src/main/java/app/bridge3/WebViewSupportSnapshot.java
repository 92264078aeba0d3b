/*
 * Immutable value record of a device's WebView capabilities: whether WebMessageListener is
 * supported, plus model, Android version, and WebView package name and version. Equality, hashing
 * and the text form cover all five fields, so two snapshots with the same values compare equal and
 * behave alike as map keys.
 */
package app.bridge3;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewSupportSnapshot {
    public final boolean supportsWebMessageListener;
    public final String deviceModel;
    public final String androidVersion;
    public final String webViewPackageName;
    public final String webViewVersion;

    public WebViewSupportSnapshot(boolean supportsWebMessageListener, String deviceModel, String androidVersion, String webViewPackageName, String webViewVersion) {
        // Only the model and Android version are null-checked; the WebView package name and
        // version may be null.
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        this.supportsWebMessageListener = supportsWebMessageListener;
        this.deviceModel = deviceModel;
        this.androidVersion = androidVersion;
        this.webViewPackageName = webViewPackageName;
        this.webViewVersion = webViewVersion;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewSupportSnapshot)) {
            return false;
        }
        WebViewSupportSnapshot other = (WebViewSupportSnapshot) obj;
        return this.supportsWebMessageListener == other.supportsWebMessageListener && Intrinsics.areEqual(this.deviceModel, other.deviceModel) && Intrinsics.areEqual(this.androidVersion, other.androidVersion) && Intrinsics.areEqual(this.webViewPackageName, other.webViewPackageName) && Intrinsics.areEqual(this.webViewVersion, other.webViewVersion);
    }

    public final int hashCode() {
        // 31-multiplier hash over the fields in declaration order; each nullable string adds 0
        // when null, so a snapshot with both null ends as (hash + 0) * 31 + 0.
        int hash = ((Boolean.hashCode(this.supportsWebMessageListener) * 31 + this.deviceModel.hashCode()) * 31 + this.androidVersion.hashCode()) * 31;
        String packageName = this.webViewPackageName;
        int result = (hash + (packageName == null ? 0 : packageName.hashCode())) * 31;
        String version = this.webViewVersion;
        return result + (version != null ? version.hashCode() : 0);
    }

    public final String toString() {
        // Renders as WebViewSupportSnapshot(supportsWebMessageListener=true, deviceModel=...,
        // ...), printing null literally for absent values.
        StringBuilder sb = new StringBuilder("WebViewSupportSnapshot(supportsWebMessageListener=");
        sb.append(this.supportsWebMessageListener);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", androidVersion=");
        sb.append(this.androidVersion);
        sb.append(", webViewPackageName=");
        sb.append(this.webViewPackageName);
        sb.append(", webViewVersion=");
        return sb.append(this.webViewVersion).append(")").toString();
    }
}

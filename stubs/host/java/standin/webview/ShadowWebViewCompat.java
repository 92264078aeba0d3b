/*
 * Answers WebViewCompat calls from WebViewProvider's settings and listener list, not from an
 * installed WebView as the real class does.
 */
package standin.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Set;

/** Stands in for the provider behind WebViewCompat (part of {@link WebViewProvider}). */
@Implements(WebViewCompat.class)
public class ShadowWebViewCompat {
    @Implementation
    public static PackageInfo getCurrentWebViewPackage(Context context) {
        return WebViewProvider.currentPackage();
    }

    @Implementation
    public static void addWebMessageListener(WebView webView, String name, Set<String> origins,
            WebViewCompat.WebMessageListener listener) {
        if (!WebViewProvider.supported) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProvider.registrations.add(new WebViewProvider.Registration(webView, name, origins, listener));
    }

    @Implementation
    public static void removeWebMessageListener(WebView webView, String name) {
        WebViewProvider.registrations.removeIf(r -> r.webView == webView && r.name.equals(name));
    }
}

package standin.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the WebView provider (Chromium's System WebView on a device), which Robolectric
 * lacks: with {@link ShadowWebViewFeature} and {@link ShadowWebViewCompat} (instrumentedPackages
 * "androidx.webkit") it reports the features and the WebView package and version set here, keeps the
 * listener the app passes to addWebMessageListener, and posts the page's messages through it,
 * recording what the app answers on the reply proxy.
 */
public final class WebViewProvider {
    /** Whether the provider supports WEB_MESSAGE_LISTENER (and the other features asked for). */
    public static boolean supported = true;
    /** The WebView package; null reports no WebView package at all. */
    public static String packageName = "com.google.android.webview";
    public static String versionName = "120.0.6099.230";

    /** One addWebMessageListener call the app made. */
    public static final class Registration {
        public final WebView webView;
        public final String name;
        public final Set<String> origins;
        public final WebViewCompat.WebMessageListener listener;

        Registration(WebView webView, String name, Set<String> origins, WebViewCompat.WebMessageListener listener) {
            this.webView = webView;
            this.name = name;
            this.origins = origins;
            this.listener = listener;
        }
    }

    /** The page's end of the reply channel: every message the app posts back. */
    public static final class PageReplies extends JavaScriptReplyProxy {
        public final List<String> messages = new ArrayList<>();
        public Listener onMessage;

        @Override
        public void postMessage(String message) {
            messages.add(message);
            if (onMessage != null) {
                onMessage.onMessage(message);
            }
        }

        @Override
        public void postMessage(byte[] message) {
            postMessage(new String(message, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    public interface Listener {
        void onMessage(String message);
    }

    public static final List<Registration> registrations = new ArrayList<>();
    public static final PageReplies replies = new PageReplies();

    private WebViewProvider() {
    }

    /** Back to a supported, current WebView with no listeners. */
    public static void reset() {
        supported = true;
        packageName = "com.google.android.webview";
        versionName = "120.0.6099.230";
        registrations.clear();
        replies.messages.clear();
        replies.onMessage = null;
    }

    static PackageInfo currentPackage() {
        if (packageName == null) {
            return null;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        return info;
    }

    /** The listener the app registered last, or null. */
    public static Registration current() {
        return registrations.isEmpty() ? null : registrations.get(registrations.size() - 1);
    }

    /** Posts a message from the page (at the app-assets origin) through the app's own listener. */
    public static void postFromPage(String json) {
        Registration registration = current();
        if (registration == null) {
            throw new IllegalStateException("the app registered no WebMessageListener");
        }
        Uri origin = Uri.parse("https://appassets.androidplatform.net");
        registration.listener.onPostMessage(registration.webView, new WebMessageCompat(json), origin, true, replies);
    }
}

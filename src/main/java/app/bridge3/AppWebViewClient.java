/*
 * Keeps a WebView confined to a fixed host allow-list, serves bundled assets through a
 * WebViewAssetLoader, and reports navigation state back through callbacks. Each history update
 * pushes the current canGoBack value to onCanGoBackChanged. A page start clears contentReady, and
 * each finished page runs ReadyProbe.SCRIPT through a RetryingValueCallback unless contentReady is
 * already set, so the probe runs again after every new navigation.
 */
package app.bridge3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Set;

import probe.ReadyProbe;

public final class AppWebViewClient extends WebViewClient {

    /**
     * Union of the four built-in hosts and the configured extras; because it is a set, an extra
     * that repeats a built-in host adds nothing. Being static, it is shared by every instance.
     */
    public static final Set allowedHosts;
    public final WebViewAssetLoader pathHandlers;
    public final Function1 onCanGoBackChanged;
    public final Function0 onContentReady;
    /**
     * Per-page flag: onPageStarted resets it and onPageFinished reads it to decide whether to skip
     * the readiness probe.
     */
    public boolean contentReady;

    static {
        // Extra hosts come from a comma-separated list; blank entries are skipped.
        Iterable configuredHosts = StringsKt.split("api.service.example,link.service.example", new char[]{','}, false, 0);
        // Example: "a, ,b" splits to "a", " ", "b", trims to "a", "", "b", and the filter below
        // keeps "a" and "b".
        ArrayList trimmedHosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configuredHosts, 10));
        for (String host : (Iterable<String>) configuredHosts) {
            trimmedHosts.add(StringsKt.trim((CharSequence) host).toString());
        }
        ArrayList nonEmptyHosts = new ArrayList<>();
        for (Object host : trimmedHosts) {
            if (((String) host).length() > 0) {
                nonEmptyHosts.add(host);
            }
        }
        Set extraHosts = CollectionsKt.toSet(nonEmptyHosts);
        allowedHosts = SetsKt.plus(SetsKt.setOf(new String[]{"appassets.androidplatform.net", "api.service.example",
                "staging.service.example", "link.service.example"}), (Iterable) extraHosts);
    }

    public AppWebViewClient(WebViewAssetLoader pathHandlers, Function1 onCanGoBackChanged, Function0 onContentReady) {
        Intrinsics.checkNotNullParameter(onCanGoBackChanged, "onCanGoBackChanged");
        Intrinsics.checkNotNullParameter(onContentReady, "onContentReady");
        this.pathHandlers = pathHandlers;
        this.onCanGoBackChanged = onCanGoBackChanged;
        this.onContentReady = onContentReady;
    }

    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.doUpdateVisitedHistory(view, url, isReload);
        // Sends the back-stack state after every history change, reloads included, so a back
        // control can enable or disable itself.
        this.onCanGoBackChanged.invoke(Boolean.valueOf(view.canGoBack()));
    }

    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onPageFinished(view, url);
        if (this.contentReady) {
            return;
        }
        // evaluateJavascript delivers the script's result asynchronously to the callback, which is
        // given the view and this client.
        view.evaluateJavascript(ReadyProbe.SCRIPT, new RetryingValueCallback(0, view, this));
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onPageStarted(view, url, favicon);
        this.contentReady = false;
    }

    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // Bundled assets under https://appassets.androidplatform.net/assets/ (.svgz decompressed);
        // null lets the WebView load anything else itself.
        return this.pathHandlers.shouldInterceptRequest(request.getUrl());
    }

    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String host = request.getUrl().getHost();
        // A URL with no host, such as a mailto: link, is blocked rather than loaded.
        if (host == null) {
            return true;
        }
        // Returning true cancels the load, so only allow-listed hosts, the asset host among them,
        // load inside the WebView; api.service.example loads, while any other host is dropped.
        return !allowedHosts.contains(host);
    }
}

/*
 * Builds the app's configured WebView when invoked with a Context. It ties the new view to the
 * app-wide WebViewTimerController so it starts paused or resumed to match the lifecycle, locks
 * down settings, and installs an AppWebViewClient and the JavaScript bridge listener. It then
 * reports the view and its back state before loading the bundled mobile index page.
 * WebMessageListener support is required; without it invocation throws, so callers must check
 * support first.
 */
package app.bridge3;

import app.bridge2.BridgeCodec;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import compat.BridgeMessageListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.valvanor.desk.OctoDeskApp;
import com.valvanor.desk.bridge.BridgeHandler;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WebViewFactory implements Function1<Context, WebView> {
    public final int backgroundColor;
    public final WebViewAssetLoader assetPathHandlers;
    public final Function1 onCanGoBackChanged;
    public final Function0 onContentReady;
    public final BridgeHandler bridge;
    public final Function1 onPageReady;

    public WebViewFactory(int backgroundColor, WebViewAssetLoader assetPathHandlers, Function1 onCanGoBackChanged, Function0 onContentReady, BridgeHandler bridge, Function1 onPageReady) {
        this.backgroundColor = backgroundColor;
        this.assetPathHandlers = assetPathHandlers;
        this.onCanGoBackChanged = onCanGoBackChanged;
        this.onContentReady = onContentReady;
        this.bridge = bridge;
        this.onPageReady = onPageReady;
    }

    @Override
    public final WebView invoke(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Context appContext = ctx.getApplicationContext();
        // Any other Application class leaves the controller null, and the WebView then gets no
        // lifecycle-driven pausing.
        OctoDeskApp app = appContext instanceof OctoDeskApp deskApp ? deskApp : null;
        WebViewTimerController webViewTimerController = null;
        if (app != null) {
            webViewTimerController = app.webViewTimerController;
            // An OctoDeskApp whose controller is still null makes creation fail with an
            // uninitialized-property exception instead of continuing without lifecycle sync.
            if (webViewTimerController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webViewTimerController");
                throw null;
            }
        }
        WebView webView = new WebView(ctx);
        if (webViewTimerController != null) {
            // Held weakly so the app-level controller does not keep a discarded view in memory;
            // each newly created view replaces this reference.
            webViewTimerController.webViewRef = new WeakReference<>(webView);
            // Match the new WebView to the current lifecycle state.
            if (webViewTimerController.resumed) {
                webView.onResume();
                webView.resumeTimers();
            } else {
                webView.onPause();
                webView.pauseTimers();
            }
        }
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Popups, multiple windows, autoplay without a gesture, and file: or content: access are
        // turned off here; pages reach bundled files through the asset loader.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setSupportMultipleWindows(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Together with clearCache(true), LOAD_NO_CACHE keeps bundled
        // pages from being served stale.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(this.backgroundColor);
        webView.setWebViewClient(new AppWebViewClient(this.assetPathHandlers, this.onCanGoBackChanged, this.onContentReady));
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            throw new IllegalStateException("WebViewHost mounted on a device without WebMessageListener support. Render UnsupportedWebViewScreen via probeWebViewSupport() first.");
        }
        Set allowedOrigins = BridgeCodec.allowedOrigins;
        // Only frames whose origin is in BridgeCodec.allowedOrigins get the bridge object.
        // The listener must be added before loadUrl, because the JavaScript object is injected
        // when the next page load starts.
        WebViewCompat.addWebMessageListener(webView, "octodeskAndroidBridge", allowedOrigins, new BridgeMessageListener(this.bridge));
        // Downloads started by the page are handed to a DownloadHandler built on the caller's
        // Context.
        webView.setDownloadListener(new DownloadHandler(ctx));
        // onPageReady receives the view before anything is loaded into it.
        this.onPageReady.invoke(webView);
        // Seeds back-button state from the fresh history, before any doUpdateVisitedHistory report
        // arrives.
        this.onCanGoBackChanged.invoke(Boolean.valueOf(webView.canGoBack()));
        // Passing true also deletes the disk cache, so the index page is fetched anew each time a
        // WebView is created.
        webView.clearCache(true);
        webView.loadUrl("https://appassets.androidplatform.net/assets/dist-mobile/index.mobile.html");
        return webView;
    }
}

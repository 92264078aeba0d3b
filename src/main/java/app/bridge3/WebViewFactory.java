package app.bridge3;

import app.bridge2.BridgeCodec;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import assetloader.AssetLoader;
import assetloader.WebViewAdapters;
import boundary.FeatureChecks;
import boundary.ListenerProxy;
import checks.NullChecks;
import compat.BridgeMessageListener;
import compat.Features;
import compat.WebViewAdapter;
import functions.Action;
import functions.Callback;

import com.valvanor.desk.OctoDeskApp;
import com.valvanor.desk.bridge.BridgeHandler;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Builds the app WebView for a Context. It syncs lifecycle state, applies settings, installs the
 * client and bridge listener, then loads the bundled index page.
 */
public final class WebViewFactory implements Callback {
    public final int backgroundColor;
    public final AssetLoader assetPathHandlers;
    public final Callback onCanGoBackChanged;
    public final Action onContentReady;
    public final BridgeHandler bridge;
    public final Callback onPageReady;

    public WebViewFactory(int backgroundColor, AssetLoader assetPathHandlers, Callback onCanGoBackChanged, Action onContentReady, BridgeHandler bridgeHandler, Callback onPageReady) {
        this.backgroundColor = backgroundColor;
        this.assetPathHandlers = assetPathHandlers;
        this.onCanGoBackChanged = onCanGoBackChanged;
        this.onContentReady = onContentReady;
        this.bridge = bridgeHandler;
        this.onPageReady = onPageReady;
    }

    @Override
    public final Object invoke(Object obj) {
        Context ctx = (Context) obj;
        NullChecks.parameterNotNull("ctx", ctx);
        Context appContext = ctx.getApplicationContext();
        OctoDeskApp app = appContext instanceof OctoDeskApp deskApp ? deskApp : null;
        WebViewTimerController webViewTimerController = null;
        if (app != null) {
            webViewTimerController = app.webViewTimerController;
            if (webViewTimerController == null) {
                // Inside OctoDeskApp the controller must already be set. With any other
                // application class, timer syncing is skipped.
                NullChecks.throwUninitialized("webViewTimerController");
                throw null;
            }
        }
        WebView webView = new WebView(ctx);
        if (webViewTimerController != null) {
            // A weak reference keeps the controller from holding the view alive.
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
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setSupportMultipleWindows(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Mode 2 is WebSettings.LOAD_NO_CACHE. Together with clearCache(true), this keeps bundled
        // pages from being served stale.
        settings.setCacheMode(2);
        webView.setBackgroundColor(this.backgroundColor);
        webView.setWebViewClient(new AppWebViewClient(this.assetPathHandlers, this.onCanGoBackChanged, this.onContentReady));
        BridgeHandler.Companion.getClass();
        // Without WebMessageListener support there is no bridge, so this fails fast. Callers must
        // check support before mounting.
        if (!FeatureChecks.isSupported("WEB_MESSAGE_LISTENER")) {
            throw new IllegalStateException("WebViewHost mounted on a device without WebMessageListener support. Render UnsupportedWebViewScreen via probeWebViewSupport() first.");
        }
        Set webMessageNames = BridgeCodec.allowedOrigins;
        WeakHashMap webViewHolders = WebViewAdapters.adapters;
        if (!Features.webMessageListener.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewAdapter adapter = WebViewAdapters.forWebView(webView);
        // Only frames whose origin is in BridgeCodec.allowedOrigins get the bridge object.
        String[] allowedOrigins = (String[]) webMessageNames.toArray(new String[0]);
        // The listener must be added before loadUrl, because the JavaScript object is injected
        // when the next page load starts.
        adapter.delegate.addWebMessageListener("octodeskAndroidBridge", allowedOrigins, new ListenerProxy(new BridgeMessageListener(0, this.bridge)));
        webView.setDownloadListener(new DownloadHandler(ctx));
        // Callers get the view and its initial canGoBack before anything has loaded.
        this.onPageReady.invoke(webView);
        this.onCanGoBackChanged.invoke(Boolean.valueOf(webView.canGoBack()));
        // true also clears the disk cache.
        webView.clearCache(true);
        // This host is served from assets by shouldInterceptRequest and is in allowedHosts.
        webView.loadUrl("https://appassets.androidplatform.net/assets/dist-mobile/index.mobile.html");
        return webView;
    }
}

package app.bridge3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import assetloader.AssetLoader;
import assetloader.AssetsHandler;
import assetloader.PathMatcher;
import assets.AssetHelper;
import checks.NullChecks;
import common.ArrayHelpers;
import common.CollectionHelpers;
import common.IterableHelpers;
import common.SetHelpers;
import functions.Action;
import functions.Callback;
import text.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Serves bundled assets through pathHandlers, keeps navigation inside allowedHosts, reports
 * back-navigation state and checks whether the page has marked its content ready.
 */
public final class AppWebViewClient extends WebViewClient {

    public static final AppWebViewClientCompanion Companion = new AppWebViewClientCompanion();
    public static final LinkedHashSet allowedHosts;
    public final AssetLoader pathHandlers;
    public final Callback onCanGoBackChanged;
    public final Action onContentReady;
    public boolean contentReady;

    static {
        // Extra hosts come from a comma-separated list; blank entries are skipped.
        Iterable configuredHosts = Strings.split("api.service.example,link.service.example", new char[]{','});
        ArrayList trimmedHosts = new ArrayList<>(CollectionHelpers.sizeOrDefault(configuredHosts, 10));
        for (String host : (Iterable<String>) configuredHosts) {
            trimmedHosts.add(Strings.trim(host).toString());
        }
        ArrayList nonEmptyHosts = new ArrayList<>();
        for (Object host : trimmedHosts) {
            if (((String) host).length() > 0) {
                nonEmptyHosts.add(host);
            }
        }
        Set extraHosts = IterableHelpers.toSet(nonEmptyHosts);
        // Configured hosts are added to the fixed set. Because it is a set, hosts already listed
        // here are not added twice, and the fixed hosts keep their insertion order.
        allowedHosts = SetHelpers.plus(ArrayHelpers.setOf(new String[]{"appassets.androidplatform.net", "api.service.example",
                "staging.service.example", "link.service.example"}), (Iterable) extraHosts);
    }

    public AppWebViewClient(AssetLoader pathHandlers, Callback onCanGoBackChanged, Action onContentReady) {
        NullChecks.parameterNotNull("onCanGoBackChanged", onCanGoBackChanged);
        NullChecks.parameterNotNull("onContentReady", onContentReady);
        this.pathHandlers = pathHandlers;
        this.onCanGoBackChanged = onCanGoBackChanged;
        this.onContentReady = onContentReady;
    }

    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        NullChecks.parameterNotNull("view", view);
        super.doUpdateVisitedHistory(view, url, isReload);
        // Runs on every history update, reloads included, so the listener sees canGoBack after
        // each navigation.
        this.onCanGoBackChanged.invoke(Boolean.valueOf(view.canGoBack()));
    }

    public final void onPageFinished(WebView view, String url) {
        NullChecks.parameterNotNull("view", view);
        super.onPageFinished(view, url);
        // Once content is ready, later finishes skip the check until onPageStarted clears the
        // flag.
        if (this.contentReady) {
            return;
        }
        // The script yields true only when the root element's attribute is exactly 'true'.
        view.evaluateJavascript("(function(){return document.documentElement.getAttribute('data-octodesk-content-ready') === 'true';})()", new RetryingValueCallback(0, view, this));
    }

    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        NullChecks.parameterNotNull("view", view);
        super.onPageStarted(view, url, bitmap);
        // Each new load clears the flag so readiness is checked again for the new page.
        this.contentReady = false;
    }

    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        NullChecks.parameterNotNull("view", view);
        NullChecks.parameterNotNull("request", webResourceRequest);
        Uri url = webResourceRequest.getUrl();
        for (PathMatcher matcher : (ArrayList<PathMatcher>) this.pathHandlers.handlers) {
            matcher.getClass();
            // Only https URLs can match: http and any other scheme give null. The authority must
            // equal matcher.authority, and the path must start with pathPrefix.
            AssetsHandler source = url.getScheme().equals("http") || !url.getScheme().equals("http") && !url.getScheme().equals("https") ? null : url.getAuthority().equals(matcher.authority) && url.getPath().startsWith(matcher.pathPrefix) ? matcher.source : null;
            if (source != null) {
                // replaceFirst takes pathPrefix as a regular expression. For example, prefix
                // "/assets" and path "/assets/dist-mobile/index.mobile.html" leave
                // "/dist-mobile/index.mobile.html".
                String replaceFirst = url.getPath().replaceFirst(matcher.pathPrefix, "");
                try {
                    AssetHelper helper = source.helper;
                    String assetPath;
                    // A leading slash is dropped, giving "dist-mobile/index.mobile.html". A
                    // remainder of just "/" is kept as is.
                    if (replaceFirst.length() > 1 && replaceFirst.charAt(0) == '/') {
                        assetPath = replaceFirst.substring(1);
                    } else {
                        assetPath = replaceFirst;
                    }
                    // Mode 2 is AssetManager.ACCESS_STREAMING.
                    InputStream stream = ((Context) helper.context).getAssets().open(assetPath, 2);
                    // .svgz assets are decompressed here so the page receives plain SVG.
                    InputStream body = assetPath.endsWith(".svgz") ? new GZIPInputStream(stream) : stream;
                    String mimeType = AssetHelper.guessMimeType(replaceFirst);
                    return new WebResourceResponse(mimeType, null, body);
                } catch (IOException e) {
                    Log.e("WebViewAssetLoader", "Error opening asset path: " + replaceFirst, e);
                    // An empty response, rather than null, keeps a failed asset from being loaded
                    // any other way.
                    return new WebResourceResponse(null, null, null);
                }
            }
        }
        // Null lets the WebView load the request itself.
        return null;
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        NullChecks.parameterNotNull("view", webView);
        NullChecks.parameterNotNull("request", webResourceRequest);
        String host = webResourceRequest.getUrl().getHost();
        // URLs with no host never load in this WebView.
        if (host == null) {
            return true;
        }
        // Returning true cancels the load. Hosts must match an entry exactly; subdomains are not
        // included.
        return !allowedHosts.contains(host);
    }
}

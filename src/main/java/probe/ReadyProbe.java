package probe;

import android.webkit.WebView;

import app.bridge3.AppWebViewClient;
import app.bridge3.RetryingValueCallback;

/**
 * One more content-ready probe, 50 ms after the last: asks the page whether its root element has
 * data-octodesk-content-ready="true", counting the attempt so RetryingValueCallback stops after 100.
 */
public final class ReadyProbe implements Runnable {
    /** Yields true only when the root element's attribute is exactly 'true'. */
    public static final String SCRIPT = "(function(){return document.documentElement.getAttribute('data-octodesk-content-ready') === 'true';})()";

    private final int attempt;
    private final WebView webView;
    private final AppWebViewClient client;

    public ReadyProbe(int attempt, WebView webView, AppWebViewClient client) {
        this.attempt = attempt;
        this.webView = webView;
        this.client = client;
    }

    @Override
    public void run() {
        webView.evaluateJavascript(SCRIPT, new RetryingValueCallback(attempt + 1, webView, client));
    }
}

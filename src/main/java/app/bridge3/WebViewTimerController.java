/*
 * Lifecycle observer that resumes and pauses the current WebView on the observed owner's start and
 * stop, and remembers that state so WebViewFactory can match newly created views.
 */
package app.bridge3;

import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public final class WebViewTimerController implements DefaultLifecycleObserver {
    public boolean resumed;
    public WeakReference webViewRef;

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.resumed = true;
        WeakReference ref = this.webViewRef;
        WebView webView = ref != null ? (WebView) ref.get() : null;
        if (webView != null) {
            // resumeTimers and pauseTimers act on all WebViews in the process, not just this one.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.resumed = false;
        WeakReference ref = this.webViewRef;
        WebView webView = ref != null ? (WebView) ref.get() : null;
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }
}

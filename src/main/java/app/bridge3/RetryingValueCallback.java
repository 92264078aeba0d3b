/*
 * Receives the result of a readiness script run in the WebView. It either marks the shared
 * AppWebViewClient ready and fires its callback, or posts another ReadyProbe.
 */
package app.bridge3;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import probe.ReadyProbe;

/**
 * WebView 内容就绪检测回调：
 * - JS 返回 "true" → 标记就绪并通知
 * - 否则在探测次数未达 100 时，50ms 后再次探测
 * - 达到上限后仍标记就绪并通知
 */
public final class RetryingValueCallback implements ValueCallback {
  public final int attempt;
  public final AppWebViewClient state;
  public final WebView webView;

  public RetryingValueCallback(int attempt, WebView webView, AppWebViewClient state) {
    this.attempt = attempt;
    this.state = state;
    this.webView = webView;
  }

  @Override
  public void onReceiveValue(Object value) {
    // Only the exact string true counts as ready; null or any other value means not ready.
    boolean ready = Intrinsics.areEqual((String) value, "true");
    if (ready || this.attempt >= 100) {
      this.state.contentReady = true;
      this.state.onContentReady.invoke();
    } else {
      // 尚未就绪 → 50ms 后再探一次。
      this.webView.postDelayed(new ReadyProbe(this.attempt, this.webView, this.state), 50L);
    }
  }
}

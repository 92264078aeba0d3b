package app.bridge3

import android.content.Context
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewAssetLoader
import com.valvanor.desk.bridge.BridgeHandler

/**
 * The unsupported-WebView screen: what to do, the device and WebView diagnostics, and a button to
 * the WebView's store page.
 */
@Composable
fun ContentView(snapshot: WebViewSupportSnapshot) {
    val context = LocalContext.current
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.fillMaxSize().padding(32.dp), verticalArrangement = Arrangement.Center) {
            val typography = MaterialTheme.typography
            Text("请升级 System WebView", fontWeight = FontWeight.SemiBold, style = typography.headlineSmall)
            Spacer(Modifier.height(12.dp))
            Text(
                "OctoDesk 需要 Android System WebView / Chrome ≥ 93（Chromium）才能运行。请在 Play 商店或系统设置中将其更新到最新版本，然后重新打开 OctoDesk。",
                style = typography.bodyMedium,
            )
            Spacer(Modifier.height(20.dp))
            Text("诊断信息", style = typography.titleSmall)
            Spacer(Modifier.height(6.dp))
            Text(
                "设备：" + snapshot.deviceModel + "\n系统：" + snapshot.androidVersion +
                    "\nWebView 包：" + (snapshot.webViewPackageName ?: "（未知）") +
                    "\nWebView 版本：" + (snapshot.webViewVersion ?: "（未知）"),
                style = typography.bodySmall,
            )
            Spacer(Modifier.height(24.dp))
            Button(onClick = { openWebViewStorePage(context, snapshot.webViewPackageName) }) {
                Text("前往商店更新 WebView")
            }
        }
    }
}

/**
 * Opens the store page of the WebView package: market:// when an app takes it, else the Play web
 * page; a missing or blank package means com.google.android.webview.
 */
fun openWebViewStorePage(context: Context, packageName: String?) {
    val storePackage = packageName?.takeUnless { it.isBlank() } ?: "com.google.android.webview"
    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$storePackage"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent.resolveActivity(context.packageManager) == null) {
        intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$storePackage"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/** Blurs the WebView behind the login dialog (API 31+); a null or non-positive radius clears it. */
fun applyBlur(webView: WebView, radius: Float?) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    webView.setRenderEffect(
        if (radius == null || radius <= 0f) null else RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP),
    )
}

/**
 * The WebView filling its place: built once per Context, colour and bridge by WebViewFactory with
 * assets served from "/assets/"; kept at [backgroundColor] and blurred by [blurRadius]; on release
 * it reports the view gone and destroys it.
 */
object WebViewHost {
    @JvmStatic
    @Composable
    fun show(
        bridge: BridgeHandler,
        modifier: Modifier,
        blurRadius: Float?,
        backgroundColor: Int,
        onWebViewCreated: (WebView) -> Unit,
        onWebViewReleased: (WebView) -> Unit,
        onCanGoBackChanged: (Boolean) -> Unit,
        onContentReady: () -> Unit,
    ) {
        val context = LocalContext.current
        val loader = remember(context) {
            WebViewAssetLoader.Builder().addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context)).build()
        }
        val factory = remember(backgroundColor, loader, onCanGoBackChanged, bridge, onWebViewCreated, onContentReady) {
            WebViewFactory(backgroundColor, loader, onCanGoBackChanged, onContentReady, bridge, onWebViewCreated)
        }
        AndroidView(
            factory = factory,
            modifier = modifier,
            onRelease = { webView ->
                onCanGoBackChanged(false)
                onWebViewReleased(webView)
                webView.destroy()
            },
            update = { webView ->
                webView.setBackgroundColor(backgroundColor)
                applyBlur(webView, blurRadius)
            },
        )
    }
}

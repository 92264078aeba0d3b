package app.bridge3

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.launcher.Screen

@RunWith(RobolectricTestRunner::class)
class UnsupportedScreenTest {
    @Test
    fun showsDiagnosticsAndOpensTheWebViewStorePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ContentView(WebViewSupportSnapshot(false, "Google Pixel", "Android 15 (API 35)", "com.android.webview", null)) }
        val texts = Screen.texts(activity)
        assertTrue(texts.any { it.contains("WebView 包：com.android.webview") && it.contains("WebView 版本：（未知）") })
        Screen.tap(activity, "前往商店更新 WebView")
        // No store app takes market:// here, so the Play web page opens.
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=com.android.webview", opened.dataString)
    }
}

package standin

import android.os.Looper
import androidx.webkit.JavaScriptReplyProxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Stands in for the WebView's reply proxy (Chromium's JavaScriptReplyProxy for the page's frame):
 * what the app posts back lands in [messages] as the JSON the page would parse. Like the real
 * proxy it may only be used on the main thread.
 */
class PageReplyProxy : JavaScriptReplyProxy() {
    val messages = CopyOnWriteArrayList<JsonObject>()

    override fun postMessage(message: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "postMessage off the main thread" }
        messages += Json.parseToJsonElement(message).jsonObject
    }

    override fun postMessage(arrayBuffer: ByteArray) = throw UnsupportedOperationException("the bridge posts strings")
}

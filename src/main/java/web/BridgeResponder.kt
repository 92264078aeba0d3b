package web

import android.os.Handler
import android.os.Looper
import androidx.webkit.JavaScriptReplyProxy

/**
 * Posts replies and events back to the page that sent the last message. The reply proxy may only
 * be used on the main thread, so every message is handed to it there, in the order sent.
 */
class BridgeResponder(private val replyProxy: JavaScriptReplyProxy) {
    private val mainThread = Handler(Looper.getMainLooper())

    fun send(message: String) {
        mainThread.post { replyProxy.postMessage(message) }
    }
}

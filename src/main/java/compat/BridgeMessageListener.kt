package compat

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.valvanor.desk.bridge.BridgeHandler
import kotlinx.coroutines.launch
import web.BridgeResponder

/**
 * The page's side of the bridge: each message it posts makes its reply proxy the handler's
 * responder (events follow the page that spoke last) and is dispatched on the handler's scope.
 */
class BridgeMessageListener(private val bridge: BridgeHandler) : WebViewCompat.WebMessageListener {
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy,
    ) {
        // Only string messages carry envelopes; array-buffer messages are ignored.
        if (message.type != WebMessageCompat.TYPE_STRING) return
        val data = message.data ?: return
        val responder = BridgeResponder(replyProxy)
        bridge.responder = responder
        bridge.scope.launch { bridge.dispatch(data, responder) }
    }
}

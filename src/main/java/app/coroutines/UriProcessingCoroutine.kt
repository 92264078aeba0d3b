package app.coroutines

import android.net.Uri
import app.links.UriHandler

internal class UriProcessingCoroutine(private val handler: UriHandler, private val uri: Uri) {
    suspend fun run() {
        handler.handle(uri)
    }
}

package app.coroutines

import android.net.Uri
import app.oauth.OAuthClient

internal class UriProcessingCoroutine(private val handler: OAuthClient, private val uri: Uri) {
    suspend fun run() {
        handler.handleCallback(uri)
    }
}

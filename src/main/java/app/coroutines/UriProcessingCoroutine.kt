/*
 * Passes the callback uri to the OAuth client's handleCallback.
 */
package app.coroutines

import android.net.Uri
import app.oauth.OAuthClient

internal class UriProcessingCoroutine(private val oauth: OAuthClient, private val uri: Uri) {
    suspend fun run() {
        oauth.handleCallback(uri)
    }
}

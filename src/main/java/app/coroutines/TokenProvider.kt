package app.coroutines

import com.valvanor.desk.OctoDeskApp

/** The bearer token for the bridge's and the push client's requests: AuthService's access token. */
class TokenProvider(private val app: OctoDeskApp) {
    /** Null when there is no session, or its refresh was refused. */
    suspend fun accessToken(): String? = app.authController.getAccessToken()
}

package app.coroutines

import app.errors.toUserMessage
import com.valvanor.desk.MainActivity
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload

class LoginTask(
    private val app: OctoDeskApp,
    private val username: String,
    private val password: String,
    private val callback: NativeLoginPromptState,
    private val activity: MainActivity
) {
    suspend fun run() {
        try {
            val response = app.authController.login(
                defaultApiBaseUrl = app.defaultApiBaseUrl,
                username = username,
                password = password
            )
            // Only a returned base URL replaces the app's; null keeps the current one.
            response.apiBaseUrl?.let { app.apiBaseUrl = it }
            callback.deferred.complete(BridgeAuthLoginResponsePayload("success"))
            
            // Clearing the auth state closes the prompt after the caller has its result.
            activity.authState.value = null
            
        } catch (e: Throwable) {
            // On failure the prompt stays shown, busy cleared, with the error; callback.deferred
            // is not completed here.
            val message = e.toUserMessage()
            activity.authState.value = callback.copy(
                isBusy = false,
                error = message
            )
        }
    }
}

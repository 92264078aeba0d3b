/*
 * Performs a password login for a native login prompt. On success it adopts any API base URL the
 * server returns, completes the prompt's deferred with a "success" payload and sets authState to
 * null. On failure it republishes the prompt with a user-facing error message.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import app.errors.toUserMessage
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload

class LoginTask(
    private val app: OctoDeskApp,
    private val username: String,
    private val password: String,
    private val prompt: NativeLoginPromptState,
    private val authState: MutableState<NativeLoginPromptState?>
) {
    suspend fun run() {
        try {
            val response = app.authController.loginWithPassword(
                baseUrl = app.defaultApiBaseUrl,
                username = username,
                password = password
            )
            // A null apiBaseUrl leaves app.apiBaseUrl unchanged.
            response.apiBaseUrl?.let { app.apiBaseUrl = it }
            prompt.deferred.complete(BridgeAuthLoginResponsePayload("success"))
            
            authState.value = null
            
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels, instead of the catch-all below turning
            // cancellation into an error on the prompt.
            throw e
        } catch (e: Throwable) {
            // On failure the prompt stays shown, busy cleared, with the error; prompt.deferred
            // is not completed here.
            val message = e.toUserMessage()
            authState.value = prompt.copy(
                false,
                message
            )
        }
    }
}

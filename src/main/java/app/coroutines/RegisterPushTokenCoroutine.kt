/*
 * Registers the given token with the app's push registrar, throwing if that registrar is null.
 */
package app.coroutines

import com.valvanor.desk.OctoDeskApp

internal class RegisterPushTokenCoroutine(private val app: OctoDeskApp, private val token: String) {
    suspend fun run() {
        (app.pushTokenRegistrar ?: throw UninitializedPropertyAccessException("lateinit property pushTokenRegistrar has not been initialized")).registerPushToken(token)
    }
}

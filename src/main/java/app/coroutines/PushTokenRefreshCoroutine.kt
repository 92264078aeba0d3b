/*
 * Quietly logs the push registrar out, throwing if pushTokenRegistrar is null.
 */
package app.coroutines

import com.valvanor.desk.OctoDeskApp

internal class PushTokenRefreshCoroutine(private val app: OctoDeskApp) {
    suspend fun run() {
        (app.pushTokenRegistrar ?: throw UninitializedPropertyAccessException("lateinit property pushTokenRegistrar has not been initialized")).logoutQuietly()
    }
}

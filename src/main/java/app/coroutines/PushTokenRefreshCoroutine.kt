package app.coroutines

import com.valvanor.desk.AppServices

internal class PushTokenRefreshCoroutine(private val app: AppServices) {
    /**
     * Throws when pushTokenRegistrar is null, so callers check it first.
     */
    suspend fun run() {
        (app.pushTokenRegistrar ?: throw UninitializedPropertyAccessException("lateinit property pushTokenRegistrar has not been initialized")).logoutQuietly()
    }
}

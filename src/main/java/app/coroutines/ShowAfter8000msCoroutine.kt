package app.coroutines

import T.V_2
import kotlinx.coroutines.delay

/**
 * The flag is only set after 8000 ms. Cancelling during delay means it is never set.
 */
internal class ShowAfter8000msCoroutine(private val showHost: V_2) {
    suspend fun run() {
        delay(8000L)
        showHost.value = true
    }
}

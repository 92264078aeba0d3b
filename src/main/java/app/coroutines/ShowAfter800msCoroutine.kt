package app.coroutines

import T.V_2
import kotlinx.coroutines.delay

internal class ShowAfter800msCoroutine(private val showHost: V_2) {
    suspend fun run() {
        // The flag is only set after 800 ms. Cancelling during delay means it is never set.
        delay(800L)
        showHost.value = true
    }
}

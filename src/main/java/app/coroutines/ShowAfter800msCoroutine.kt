/*
 * Suspends the calling coroutine for 800 ms, then sets showHost to true.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ShowAfter800msCoroutine(private val showHost: MutableState<Boolean>) {
    suspend fun run() {
        delay(800L)
        showHost.value = true
    }
}

/*
 * Suspends the calling coroutine for 8000 ms, then sets showHost to true.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ShowAfter8000msCoroutine(private val showHost: MutableState<Boolean>) {
    suspend fun run() {
        delay(8000L)
        showHost.value = true
    }
}

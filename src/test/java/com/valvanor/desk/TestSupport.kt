package com.valvanor.desk

import android.os.Looper
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn

/**
 * The manifest's application, as OctoDeskApp.onCreate wired it. The key store stand-in goes in
 * before the secure store's key is first used, as the launcher's boot does.
 */
fun octoDeskApp(): OctoDeskApp = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() } as OctoDeskApp

/** Runs [block] off the main thread while the test thread keeps the main looper going. */
fun <T> runLooping(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    loopUntil { result.isCompleted }
    result.getCompletionExceptionOrNull()?.let { throw it }
    @Suppress("OPT_IN_USAGE")
    return result.getCompleted()
}

fun loopUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(2)
    }
}

/** A plain state holder for the login dialog's state (Compose's mutableStateOf is not needed here). */
fun <T> stateOf(initial: T): MutableState<T> = object : MutableState<T> {
    override var value: T = initial
    override fun component1() = value
    override fun component2(): (T) -> Unit = { value = it }
}

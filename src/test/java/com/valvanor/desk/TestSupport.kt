package com.valvanor.desk

import android.os.Looper
import androidx.compose.runtime.MutableState
import com.valvanor.desk.bridge.BridgeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import standin.AndroidKeyStoreStandIn
import standin.PageReplyProxy
import web.BridgeResponder

/**
 * The manifest's application, as OctoDeskApp.onCreate wired it. The key store stand-in goes in
 * before the secure store's key is first used, as the launcher's boot does.
 */
fun octoDeskApp(): OctoDeskApp = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() } as OctoDeskApp

/** What [handler] posts to the page from now on, of the types starting with [prefix], read in order. */
class PostedEvents(handler: BridgeHandler, private val prefix: String) {
    private val page = PageReplyProxy().also { handler.responder = BridgeResponder(it) }
    private var read = 0

    private fun posted() = page.messages.filter { it["type"]!!.jsonPrimitive.content.startsWith(prefix) }

    fun next(): JsonObject {
        loopUntil { posted().size > read }
        return posted()[read++]
    }

    /** True when nothing more has arrived after [ms]. */
    fun quietFor(ms: Long): Boolean {
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idle()
        return posted().size == read
    }
}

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

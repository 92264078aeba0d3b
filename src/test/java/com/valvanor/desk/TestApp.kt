package com.valvanor.desk

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.auth.AuthConfiguration
import app.auth.SessionState
import app.coroutines.OctoDeskAppProvider
import app.coroutines.StartupTaskCoroutine
import app.coroutines.TokenProvider
import app.push2.OctoDeskPushClient
import com.valvanor.desk.auth.AuthService
import events.AuthEventSink
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import store.ShaContinuation

/** The services as OctoDeskApp.onCreate makes them, with a listener recording session events. */
class TestApp(context: Context) : AppServices {
    override val defaultApiBaseUrl = "https://service.example"
    override var apiBaseUrl = defaultApiBaseUrl
    override val secureStore = ShaContinuation(context.also { AndroidKeyStoreStandIn.install() })
    override val authController = AuthService(
        AuthConfiguration(
            Uri.parse(defaultApiBaseUrl), Uri.parse("https://redirect.example/auth/callback"),
            listOf("openid", "email", "profile", "offline_access"),
        ),
        secureStore, "0.2.0", "1", OctoDeskAppProvider(context, 4),
    )
    override val pushTokenRegistrar = OctoDeskPushClient(
        defaultApiBaseUrl, StartupTaskCoroutine(this, 2), TokenProvider(this), OctoDeskAppProvider(context, 5),
    )
    val events = CopyOnWriteArrayList<SessionState>()

    init {
        authController.eventListener = AuthEventSink { events.add(it) }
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

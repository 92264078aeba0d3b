/*
 * Builds the main screen from three inputs: the activity's authState, the theme's surface.app
 * colour and the WebView's content-ready signal. A non-null login state both blurs the WebView and
 * shows LoginPanel over it. Submitting the panel goes through one remembered dispatcher built on
 * the activity. Cancelling the panel clears authState and completes the waiting auth.login as
 * cancelled. A LaunchedEffect keyed on readiness and a reload counter drives the progress and
 * retry timers.
 */
package com.valvanor.desk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.bridge3.WebViewHost
import app.coroutines.DispatchingFunctionReference
import app.coroutines.ShowAfter8000msCoroutine
import app.coroutines.ShowAfter800msCoroutine
import app.login.LoginPanel
import color.ColorParser
import com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload
import com.valvanor.desk.bridge.BridgeHandler
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The main screen: the page's WebView filling the window, blurred while the login dialog an
 * auth.login asked for shows over it. The WebView's back state drives the activity's back callback.
 * Until the page marks its content ready, a progress indicator shows after 800 ms and, after 8 s,
 * a button that reloads the page.
 */
@Composable
internal fun DeskApp(activity: MainActivity, bridge: BridgeHandler, theme: AppTheme) {
    // A non-null value means an auth.login is waiting. Its deferred is completed either here on
    // cancel or elsewhere on submit.
    val login = activity.authState.value
    val background = ColorParser.parse(theme.color("surface.app"))
    // Keyed on the activity, so recompositions reuse one submit object. It is rebuilt only when
    // the activity changes.
    val submit = remember(activity) { DispatchingFunctionReference(0, activity) }
    var contentReady by remember { mutableStateOf(false) }
    var loads by remember { mutableIntStateOf(0) }
    val showProgress = remember { mutableStateOf(false) }
    val showRetry = remember { mutableStateOf(false) }
    // The effect restarts whenever contentReady flips or loads grows. Each restart first hides
    // both the indicator and the button. Once the page is ready, nothing is relaunched. The 800 ms
    // timer runs as a child, so the 8000 ms timer starts alongside it.
    LaunchedEffect(contentReady, loads) {
        showProgress.value = false
        showRetry.value = false
        if (!contentReady) {
            launch { ShowAfter800msCoroutine(showProgress).run() }
            ShowAfter8000msCoroutine(showRetry).run()
        }
    }
    // The same parsed colour fills the Box and is handed to the WebView as an ARGB int. This keeps
    // the area behind the page one colour.
    Box(Modifier.fillMaxSize().background(background)) {
        // The 24 blur applies only while a login is pending. The release callback clears
        // activity.webView only when that reference is still this WebView, so a newer one is kept.
        WebViewHost.show(
            bridge,
            Modifier.fillMaxSize(),
            if (login != null) 24f else null,
            background.toArgb(),
            onWebViewCreated = { activity.webView = it },
            onWebViewReleased = { if (activity.webView === it) activity.webView = null },
            onCanGoBackChanged = activity::setBackCallbackEnabled,
            onContentReady = { contentReady = true },
        )
        // The indicator appears only after the 800 ms timer fires and before the page reports
        // ready. The retry button joins it after 8 s.
        if (!contentReady && showProgress.value) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator()
                if (showRetry.value) {
                    Spacer(Modifier.height(16.dp))
                    // Bumping loads restarts the effect, so for the reloaded page both the
                    // indicator and the button wait out their delays again.
                    Button(onClick = {
                        loads++
                        activity.webView?.reload()
                    }) { Text("重新加载") }
                }
            }
        }
        if (login != null) {
            LoginPanel(
                theme, login.isBusy, login.error,
                onSubmit = { account, password -> submit.invoke(account, password) },
                onCancel = {
                    activity.authState.value = null
                    login.deferred.complete(BridgeAuthLoginResponsePayload("cancelled", "login dialog closed"))
                },
            )
        }
    }
}

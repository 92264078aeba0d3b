package com.valvanor.desk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import app.bridge3.WebViewHost
import app.coroutines.LoginTask
import app.login.LoginPanel
import color.ColorParser
import com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload
import com.valvanor.desk.bridge.BridgeHandler
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The main screen: the page's WebView filling the window, blurred while the login dialog an
 * auth.login asked for shows over it. The WebView's back state drives the activity's back callback.
 */
@Composable
internal fun DeskApp(activity: MainActivity, bridge: BridgeHandler, theme: AppTheme) {
    val login = activity.authState.value
    val background = ColorParser.parse(theme.color("surface.app"))
    Box(Modifier.fillMaxSize().background(background)) {
        WebViewHost(
            bridge,
            Modifier.fillMaxSize(),
            if (login != null) 24f else null,
            background.toArgb(),
            onWebViewCreated = { activity.webView = it },
            onWebViewReleased = { if (activity.webView === it) activity.webView = null },
            onCanGoBackChanged = activity::setBackCallbackEnabled,
            onContentReady = {},
        )
        if (login != null) {
            LoginPanel(
                theme, login.isBusy, login.error,
                onSubmit = { account, password -> submitLogin(activity, account, password) },
                onCancel = {
                    activity.authState.value = null
                    login.deferred.complete(BridgeAuthLoginResponsePayload("cancelled", "login dialog closed"))
                },
            )
        }
    }
}

/**
 * The dialog's submit (DispatchingFunctionReference kind 0): both fields are needed (the account is
 * trimmed); the dialog turns busy and LoginTask signs in, in the activity's scope.
 */
internal fun submitLogin(activity: MainActivity, account: String, password: String) {
    val authState = activity.authState
    val current = authState.value ?: return
    val trimmedAccount = account.trim()
    if (trimmedAccount.isEmpty() || password.isEmpty()) {
        authState.value = current.copy(false, "请输入账号和密码。")
        return
    }
    authState.value = current.copy(true, null)
    val app = activity.application as OctoDeskApp
    activity.lifecycleScope.launch { LoginTask(app, trimmedAccount, password, current, authState).run() }
}

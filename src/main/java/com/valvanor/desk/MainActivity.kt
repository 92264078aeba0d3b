package com.valvanor.desk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.biometric.AppLockPreferences
import app.biometric.AppLockRepository
import com.valvanor.desk.bridge.BridgeAuthLoginRequestPayload
import com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeRouteDeeplinkEventPayload
import app.filepicker.FilePickerBridge
import app.coroutines.TokenProvider
import host.LoginDialogState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notifications.NotificationPermissionRequester
import app.oauth.OAuthClient
import app.obvanix.ObvaNixSession
import remote.SettingsLauncher
import restrictions.RestrictionsWatcher
import routing.BridgeRoute
import app.bridge2.DeeplinkSource
import session.UploadSession
import sso.SsoLoginSession
import upload.UploadBridge
import webviewcheck.UnsupportedWebViewSnapshot

/**
 * MainActivity — single-Activity host for the WebView shell.
 *
 * The bridge is wired up only when `WEB_MESSAGE_LISTENER` is supported and the
 * WebView major version is at least 93; otherwise an unsupported-WebView screen is shown.
 */
internal class MainActivity : ComponentActivity() {

    private var pushBridge: UploadSession? = null

    private var restrictionsWatcher: RestrictionsWatcher? = null

    private var uriGrants: FilePickerBridge? = null

    private var uploadHub: UploadBridge? = null

    var pendingJob: Job? = null

    private var pendingSsoLogin: SsoLoginSession? = null

    private var linkHandler: OAuthClient? = null

    var webView: WebView? = null

    private var backCallback: OnBackInvokedCallback? = null

    val authState: MutableState<LoginDialogState?> = mutableStateOf(null)

    val promptState: MutableState<Any?> = mutableStateOf(null)

    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            webView?.goBack()
        }
    }

    /**
     * SSO logins open the system browser; other providers show the in-app login
     * dialog and wait for its result.
     */
    suspend fun performAuthLogin(payload: BridgeAuthLoginRequestPayload): BridgeAuthLoginResponsePayload {
        // Only one login dialog may be open at a time. A second non-SSO request returns "accepted"
        // at once and does not wait for the dialog already showing.
        if (payload.provider != "sso") {
            // The check and the set both run on the main thread, so two concurrent callers cannot
            // both see null and each open a dialog.
            val attempt = withContext(Dispatchers.Main) {
                if (authState.value != null) {
                    null
                } else {
                    CompletableDeferred<BridgeAuthLoginResponsePayload>().also {
                        authState.value = LoginDialogState(it)
                    }
                }
            } ?: return BridgeAuthLoginResponsePayload("accepted", "login dialog already visible")
            // Suspends until the dialog completes the deferred. onDestroy completes it with
            // "cancelled", so this caller never waits past the Activity.
            return attempt.await()
        }
        val app = application as OctoDeskApp
        return try {
            val session = app.authController.startSsoLogin(app.defaultApiBaseUrl)
            withContext(Dispatchers.Main) {
                // Stored before the browser opens so the later /auth/callback link can find it. A
                // newer SSO login replaces any older pending one.
                pendingSsoLogin = session
                startActivity(Intent(Intent.ACTION_VIEW, session.authorizationUri))
            }
            BridgeAuthLoginResponsePayload("accepted", "system browser opened")
        } catch (e: Throwable) {
            // Any failure, from starting the session or from launching the browser, is returned as
            // "failed" with the stack trace instead of being thrown to the bridge.
            BridgeAuthLoginResponsePayload("failed", e.stackTraceToString())
        }
    }

    /** Turns notification extras and app links into route events for the bridge. */
    fun dispatchIntent(handler: BridgeHandler, intent: Intent) {
        val extrasMap = LinkedHashMap<String, String>()
        // Only String extras are kept. Extras of other types give null from getString and are
        // skipped.
        intent.extras?.keySet()?.forEach { key ->
            intent.extras?.getString(key)?.let { extrasMap[key] = it }
        }
        if (extrasMap.isNotEmpty()) {
            // The route extra must match a BridgeRoute constant name exactly. An unknown or
            // missing route sends no event, and a blank resourceId becomes null.
            val payload = extrasMap["route"]?.let { routeName ->
                runCatching { BridgeRoute.valueOf(routeName) }.getOrNull()?.let { route ->
                    val resourceId = extrasMap["resourceId"]?.takeUnless { it.isBlank() }
                    // A missing or unrecognised source falls back to notification.
                    val source = runCatching { DeeplinkSource.valueOf(extrasMap["source"] ?: "notification") }
                        .getOrDefault(DeeplinkSource.notification)
                    BridgeRouteDeeplinkEventPayload(route, resourceId, source)
                }
            }
            if (payload != null) {
                handler.emitRouteDeeplink(payload)
            }
        }
        val data = intent.data
        // Only this host is handled. The scheme is not checked.
        if (data != null && data.host == "link.app.example") {
            val encodedPath = data.encodedPath
            // Ignored when linkHandler is null, which is the case on the unsupported-WebView
            // screen and after destroy.
            if (encodedPath != null && encodedPath.startsWith("/oauth/callback/")) {
                linkHandler?.let { host ->
                    lifecycleScope.launchWhenCreated { host.handleCallback(data) }
                }
            } else if (data.encodedPath == "/auth/callback") {
                // Cleared before completion, so a second callback intent for the same login is
                // ignored.
                pendingSsoLogin?.let { session ->
                    pendingSsoLogin = null
                    val app = application as OctoDeskApp
                    lifecycleScope.launchWhenCreated { app.authController.completeSsoLogin(session, data) }
                }
            } else {
                // Generic links map to a route from the first path segment and a resource id from
                // the second. For example, "/<route>/42" emits that route with resourceId "42",
                // and a one-segment path gives a null id.
                val routeName = data.pathSegments.firstOrNull()
                if (routeName != null) {
                    val route = runCatching { BridgeRoute.valueOf(routeName) }.getOrNull()
                    if (route != null) {
                        handler.emitRouteDeeplink(
                            BridgeRouteDeeplinkEventPayload(
                                route,
                                data.pathSegments.getOrNull(1),
                                DeeplinkSource.universalLink,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The AndroidX callback is always toggled. On API 33+ a platform callback is also registered
     * once. Enabling twice does not register a second one.
     */
    fun setBackCallbackEnabled(enabled: Boolean) {
        backPressedCallback.isEnabled = enabled
        if (Build.VERSION.SDK_INT >= 33) {
            if (enabled && backCallback == null) {
                val callback = OnBackInvokedCallback { webView?.goBack() }
                backCallback = callback
                onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    callback,
                )
                return
            }
            if (!enabled) {
                backCallback?.let {
                    onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
                    backCallback = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Created disabled, so back behaves normally until the web content enables it.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val supported = WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
        val webViewPackage = WebViewCompat.getCurrentWebViewPackage(this)
        val webViewVersionName = webViewPackage?.versionName
        val snapshot = UnsupportedWebViewSnapshot(
            supported,
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
            androidVersion = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            webViewPackageName = webViewPackage?.packageName,
            webViewVersionName = webViewVersionName,
        )
        if (supported) {
            // For example, "120.0.6099.230" gives 120. A missing or non-numeric version falls
            // through to the unsupported screen.
            val webViewMajorVersion = webViewVersionName?.substringBefore('.')?.trim()?.toIntOrNull()
            if (webViewMajorVersion != null && webViewMajorVersion >= 93) {
                val app = application as OctoDeskApp
                val handler = app.bridgeWebMessageListener
                handler.appLockAuthenticator = AppLockRepository(this)
                val store = AppLockPreferences(this)
                handler.appLockPolicyStore = store
                handler.aiProviderBridge?.pendingAuthenticator = { handler.authenticateForPolicy(store) }
                handler.aiProviderBridge?.idleAuthenticator = { handler.authenticateForIdleLock(store) }
                // Recreating runs onDestroy, which nulls these handler fields, and then onCreate
                // sets them again.
                handler.themeHandler = { recreate() }
                handler.readyListener = { reportFullyDrawn() }
                val permissionRequester = NotificationPermissionRequester(this, app.pushTokenRegistrar)
                handler.notificationPermissionHandler = { permissionRequester.request() }
                handler.authLoginHandler = { payload -> performAuthLogin(payload) }
                val controller = FilePickerBridge(this)
                handler.filePickerPlugin = controller
                val uploadController = UploadBridge(
                    baseUrl = app.defaultApiBaseUrl,
                    uploadStore = TokenProvider(app),
                    pickedFiles = controller,
                    httpClient = this,
                    secureStore = app.secureStore,
                    progressEmitter = handler::emitUploadProgress,
                    completeEmitter = handler::emitUploadComplete,
                    errorEmitter = handler::emitUploadError,
                )
                uploadHub = uploadController
                handler.uploadController = uploadController
                uriGrants = controller
                handler.obvaNixPlugin = ObvaNixSession(
                    tokenReader = app.secureStore,
                    onConnected = { handler.emitDesktopConnected() },
                    idTokenReader = { app.authController.getIdToken() },
                    deviceJwtReader = { app.authController.getDeviceJwt() },
                )
                handler.settingsLauncher = SettingsLauncher(this)
                val bridgeHost = OAuthClient(
                    applicationContext,
                    { app.authController.getDeviceJwt() },
                    { app.defaultApiBaseUrl },
                )
                handler.oauthPlugin = bridgeHost
                // Must be set before the launch intent is dispatched below, or an OAuth callback
                // in that intent would be dropped.
                linkHandler = bridgeHost
                val session = UploadSession(this, handler)
                session.job?.cancel()
                session.job = null
                session.start(UploadSession.of(this, null))
                // Bound to lifecycleScope, so collection stops when the Activity is destroyed.
                session.job = lifecycleScope.launch { session.collectUpdates() }
                pushBridge = session
                val watcher = RestrictionsWatcher(this, handler)
                // Registers at most one receiver per watcher. Not exported, so other apps cannot
                // send it this action.
                if (watcher.receiver == null) {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            watcher.refresh()
                        }
                    }
                    watcher.receiver = receiver
                    ContextCompat.registerReceiver(
                        this,
                        receiver,
                        IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED),
                        ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
                    // The broadcast only fires on change, so current restrictions are read once
                    // now.
                    watcher.refresh()
                }
                restrictionsWatcher = watcher
                // Dispatch the intent the Activity was started with.
                intent?.let { dispatchIntent(handler, it) }
                setContent {
                    val isSystemInDarkTheme by handler.darkModeFlow.collectAsState(
                        context = Dispatchers.Default,
                    )
                    DeskTheme(handler, darkTheme = isSystemInDarkTheme) {
                        Box(Modifier.fillMaxSize()) {
                            CanvasSkiaRepaintNudge(block = handler::queueRepainting)
                            DeskApp()
                            CancellationAlertDialog(handler)
                            FilePickerController(handler)
                        }
                    }
                }
                // Skips the fallback content below.
                return
            }
        }
        // Reached when WEB_MESSAGE_LISTENER is missing or the WebView major version is below 93 or
        // unparseable.
        setContent {
            ContentView(snapshot)
        }
    }

    override fun onDestroy() {
        // Cancel in-flight background work and drop scope-holding references.
        pushBridge?.let { session ->
            session.job?.cancel()
            session.job = null
        }
        pushBridge = null
        restrictionsWatcher?.let { watcher ->
            watcher.receiver?.let { watcher.activity.unregisterReceiver(it) }
            watcher.receiver = null
        }
        restrictionsWatcher = null
        uploadHub?.let { hub ->
            hub.scope.cancel()
            hub.activeUploads.clear()
            hub.uploadUrls.clear()
        }
        uploadHub = null
        // Held under the pickedUris lock so the map isn't changed while grants are released. Each
        // release failure is ignored so the remaining URIs are still released.
        uriGrants?.let { grants ->
            synchronized(grants.pickedUris) {
                val resolver = grants.activity.contentResolver
                grants.pickedUris.values.forEach { uri ->
                    runCatching {
                        resolver.releasePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
                grants.pickedUris.clear()
            }
        }
        // Clear host refs on the plugin so it can't hold us past destroy.
        val handler = (application as OctoDeskApp).bridgeWebMessageListener
        handler.appLockAuthenticator = null
        pendingJob?.cancel()
        pendingJob = null
        handler.uploadController = null
        handler.filePickerPlugin = null
        handler.themeHandler = null
        handler.readyListener = null
        handler.oauthPlugin = null
        handler.authLoginHandler = null
        setBackCallbackEnabled(false)
        backCallback?.let {
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
            }
        }
        backCallback = null
        webView = null
        // Resumes a performAuthLogin caller still waiting on the dialog. Without this it would
        // never return.
        authState.value?.attempt?.complete(BridgeAuthLoginResponsePayload(status = "cancelled", message = "activity destroyed"))
        authState.value = null
        uriGrants = null
        linkHandler = null
        super.onDestroy()
    }

    /** Dispatches a re-delivered intent to the bridge. */
    override fun onNewIntent(intent: Intent) {
        // setIntent is not called, so getIntent still returns the original launch intent.
        super.onNewIntent(intent)
        val app = application as OctoDeskApp
        dispatchIntent(app.bridgeWebMessageListener, intent)
    }

    override fun onResume() {
        super.onResume()
        val app = application as OctoDeskApp
        app.appLifecycleEmitter.emit("foreground", isBackground = false)
    }

    override fun onPause() {
        val app = application as OctoDeskApp
        // Pausing is reported as inactive and not as background.
        app.appLifecycleEmitter.emit("inactive", isBackground = false)
        super.onPause()
    }
}

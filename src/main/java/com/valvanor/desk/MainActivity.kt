/*
 * Hosts the web shell in one Activity and connects it to the application's long-lived bridge
 * handler. onCreate first checks WebView support. If it passes, onCreate gives the handler host
 * callbacks and plugins, starts the layout publisher and the restrictions receiver, and then shows
 * the Compose UI; otherwise it shows a diagnostics screen. dispatchIntent turns launch intents and
 * re-delivered intents into route events, or into OAuth and SSO callback work. It reads
 * pendingSsoLogin, which performAuthLogin sets. authState carries a pending login prompt between
 * the bridge and the UI. onDestroy undoes the wiring and nulls the handler's host references,
 * because the handler outlives the Activity.
 */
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import app.coroutines.DispatchingFunctionReference
import app.coroutines.NativeLoginPromptState
import app.coroutines.SessionRestoreTask
import app.coroutines.SsoCallbackExchangeCoroutine
import app.coroutines.UriProcessingCoroutine
import app.auth.LoginAttempt
import app.bridge3.ContentView
import app.bridge3.WebViewSupportSnapshot
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.PushTokenRegistrar
import app.oauth.OAuthClient
import app.obvanix.ObvaNixSession
import remote.DesktopRemotePermissions
import restrictions.RestrictionsWatcher
import app.bridge2.DeeplinkRoute
import app.bridge2.DeeplinkSource
import session.UploadSession
import upload.UploadBridge

/**
 * MainActivity — single-Activity host for the WebView shell.
 *
 * The bridge is wired up only when `WEB_MESSAGE_LISTENER` is supported and the
 * WebView major version is at least 93; otherwise an unsupported-WebView screen is shown.
 */
internal class MainActivity : ComponentActivity() {

    /**
     * Created in onCreate; onBridgeReady restarts it with its last payload, and onDestroy cancels
     * its collecting job.
     */
    private var layoutPublisher: UploadSession? = null

    /**
     * Kept so that onDestroy can unregister the broadcast receiver held by the watcher.
     */
    private var restrictionsWatcher: RestrictionsWatcher? = null

    /**
     * The picker whose persistable read grants onDestroy releases.
     */
    private var uriGrants: FilePickerBridge? = null

    /**
     * Kept so that onDestroy can cancel its scope and clear its upload tracking maps.
     */
    private var uploadHub: UploadBridge? = null

    /**
     * The session-restore job; onBridgeReady cancels it before launching a new one, so only the
     * latest restore keeps running.
     */
    var pendingJob: Job? = null

    /**
     * Set when the system browser is opened for SSO and consumed by the first /auth/callback link;
     * a callback that arrives while this is null is ignored.
     */
    private var pendingSsoLogin: LoginAttempt? = null

    /**
     * Stays null on the unsupported-WebView path, and then /oauth/callback/ links are ignored.
     */
    private var linkHandler: OAuthClient? = null

    /**
     * Read by both back callbacks; while it is null, going back does nothing.
     */
    var webView: WebView? = null

    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Non-null while the login dialog is showing; it holds the deferred that performAuthLogin
     * awaits.
     */
    val authState: MutableState<NativeLoginPromptState?> = mutableStateOf(null)

    /**
     * Starts disabled, so back presses use default handling until setBackCallbackEnabled(true).
     */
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
        // The check and the assignment of authState both run on Main, so concurrent callers cannot
        // both create a prompt; a caller that finds one already showing gets "accepted" at once
        // instead of a second dialog.
        if (payload.mode != "sso") {
            val attempt = withContext(Dispatchers.Main) {
                if (authState.value != null) {
                    null
                } else {
                    CompletableDeferred<BridgeAuthLoginResponsePayload>().also {
                        authState.value = NativeLoginPromptState(it)
                    }
                }
            } ?: return BridgeAuthLoginResponsePayload("accepted", "login dialog already visible")
            // Suspends until the dialog completes the deferred, or until onDestroy completes it
            // with "cancelled".
            return attempt.await()
        }
        val app = application as OctoDeskApp
        return try {
            // Runs in the caller's coroutine context; only the state write and the browser launch
            // move to Main.
            val loginAttempt = app.authController.createLoginAttempt(app.defaultApiBaseUrl)
            withContext(Dispatchers.Main) {
                // Stored before the browser opens so that the callback link finds it; a second SSO
                // request replaces the first attempt.
                pendingSsoLogin = loginAttempt
                startActivity(Intent(Intent.ACTION_VIEW, loginAttempt.authorizationUrl))
            }
            BridgeAuthLoginResponsePayload("accepted", "system browser opened")
        } catch (e: Throwable) {
            // Any failure, from starting the session or from launching the browser, is returned as
            // "failed" with its message instead of being thrown to the bridge.
            BridgeAuthLoginResponsePayload("failed", e.message ?: e.javaClass.simpleName)
        }
    }

    /** Turns notification extras and app links into route events for the bridge. */
    fun dispatchIntent(handler: BridgeHandler, intent: Intent) {
        // Only String-valued extras are copied; extras of other types are skipped.
        val extrasMap = LinkedHashMap<String, String>()
        intent.extras?.keySet()?.forEach { key ->
            intent.extras?.getString(key)?.let { extrasMap[key] = it }
        }
        if (extrasMap.isNotEmpty()) {
            // The route extra must match a DeeplinkRoute constant name exactly. An unknown or
            // missing route sends no event, and a blank resourceId becomes null.
            val payload = extrasMap["route"]?.let { routeName ->
                runCatching { DeeplinkRoute.valueOf(routeName) }.getOrNull()?.let { route ->
                    val resourceId = extrasMap["resourceId"]?.takeUnless { it.isBlank() }
                    // For example, a missing source becomes notification, and an unknown name such
                    // as "bogus" makes valueOf throw, which also falls back to notification.
                    val source = runCatching { DeeplinkSource.valueOf(extrasMap["source"] ?: "notification") }
                        .getOrDefault(DeeplinkSource.notification)
                    BridgeRouteDeeplinkEventPayload(route, resourceId, source)
                }
            }
            if (payload != null) {
                handler.emitRouteDeeplink(payload)
            }
        }
        // The extras block and the link block run independently, so one intent can emit two route
        // events.
        val data = intent.data
        // Links on any other host are ignored.
        if (data != null && data.host == "link.app.example") {
            val encodedPath = data.encodedPath
            if (encodedPath != null && encodedPath.startsWith("/oauth/callback/")) {
                linkHandler?.let { oauth ->
                    lifecycleScope.launchWhenCreated { UriProcessingCoroutine(oauth, data).run() }
                }
            } else if (data.encodedPath == "/auth/callback") {
                // Cleared before the exchange is launched, so a repeated callback does not
                // exchange the same attempt twice.
                pendingSsoLogin?.let { attempt ->
                    pendingSsoLogin = null
                    val app = application as OctoDeskApp
                    lifecycleScope.launchWhenCreated { SsoCallbackExchangeCoroutine(app, data, attempt).run() }
                }
            } else {
                // For example, a path "/X/42" gives route X and resourceId "42", and "/X" gives a
                // null resourceId; unlike with extras, a blank id is not filtered out and the
                // source is always universalLink.
                val routeName = data.pathSegments.firstOrNull()
                if (routeName != null) {
                    val route = runCatching { DeeplinkRoute.valueOf(routeName) }.getOrNull()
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
     * The androidx callback is always toggled; on API 33+ the platform callback is also registered
     * once and unregistered on disable. Enabling while it is already registered changes nothing
     * else.
     */
    fun setBackCallbackEnabled(enabled: Boolean) {
        backPressedCallback.isEnabled = enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (enabled && backCallback == null) {
                val callback = OnBackInvokedCallback { webView?.goBack() }
                backCallback = callback
                onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    callback,
                )
                // Skips the disable branch after registering.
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

    /**
     * The page finished its handshake: the session restore runs once per
     * page, and the lifecycle state and the window layout are sent again for the new page.
     */
    private fun onBridgeReady(app: OctoDeskApp) {
        // Marks startup as complete at the page handshake, not at onCreate.
        reportFullyDrawn()
        pendingJob?.cancel()
        pendingJob = lifecycleScope.launch { SessionRestoreTask(app).run() }
        val emitter = app.appLifecycleEmitter
        // Re-sends the current state with the second argument true, where onResume and onPause
        // pass false.
        emitter.updateState(emitter.state, true)
        // Falls back to a fresh UploadSession.of(this, null) when nothing has been published yet.
        layoutPublisher?.let { it.start(it.lastPayload ?: UploadSession.of(this, null)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that the window is set up edge-to-edge from the start.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Registered with this Activity as lifecycle owner, so it is removed when the Activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val supported = WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
        val webViewPackage = WebViewCompat.getCurrentWebViewPackage(this)
        val webViewVersionName = webViewPackage?.versionName
        // Built on both paths, but only the diagnostics screen uses it.
        val snapshot = WebViewSupportSnapshot(
            supported,
            "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
            "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            webViewPackage?.packageName,
            webViewVersionName,
        )
        if (supported) {
            // For example, "120.0.6099.43" gives 120, which passes; a null or non-numeric version
            // name gives null and leads to the diagnostics screen.
            val webViewMajorVersion = webViewVersionName?.substringBefore('.')?.trim()?.toIntOrNull()
            if (webViewMajorVersion != null && webViewMajorVersion >= 93) {
                val app = application as OctoDeskApp
                // This handler belongs to the application, which is why onDestroy nulls every host
                // field set here.
                val handler = app.bridgeWebMessageListener
                handler.appLockAuthenticator = AppLockRepository(this)
                val store = AppLockPreferences(this)
                handler.appLockPolicyStore = store
                handler.personalProviderHandler?.hostAllowlist = { handler.authenticateForPolicy(store) }
                handler.personalProviderHandler?.personalProviderDisabled = { handler.authenticateForIdleLock(store) }
                // The theme follows handler.darkModeFlow, which the handler sets before it calls
                // this; nothing is recreated, so the page keeps its state.
                handler.themeHandler = null
                // runOnUiThread runs onBridgeReady at once when called on the main thread and
                // posts it otherwise.
                handler.readyListener = { runOnUiThread { onBridgeReady(app) } }
                val permissionRequester = PushTokenRegistrar(this, app.notificationRegistrar)
                handler.notificationPermissionHandler = { prompt -> permissionRequester.request(prompt) }
                handler.authLoginHandler = { payload -> performAuthLogin(payload) }
                // The same instance is the bridge's file picker and the uploads' pickedFiles
                // source, so uploads read the files chosen through the bridge.
                val filePicker = FilePickerBridge(this)
                handler.filePickerPlugin = filePicker
                // The three emitters wrap the same handler and differ only in their first
                // argument.
                val uploadController = UploadBridge(
                    baseUrl = app.defaultApiBaseUrl,
                    tokenProvider = TokenProvider(app),
                    pickedFiles = filePicker,
                    context = this,
                    progressEmitter = DispatchingFunctionReference(1, handler),
                    completeEmitter = DispatchingFunctionReference(2, handler),
                    errorEmitter = DispatchingFunctionReference(3, handler),
                )
                uploadHub = uploadController
                handler.uploadController = uploadController
                uriGrants = filePicker
                // One desktop session for the app: a recreated activity keeps the pairing.
                handler.obvaNixPlugin = handler.obvaNixPlugin ?: ObvaNixSession(
                    app.secureStore,
                    handler,
                    { app.authController.validAccessToken() },
                    { app.defaultApiBaseUrl },
                )
                handler.obvaNixPermissions = DesktopRemotePermissions(this)
                // A new client is made for each Activity, unlike the shared desktop session; it is
                // stored both on the handler and in linkHandler for callback links.
                val oauthClient = OAuthClient(
                    applicationContext,
                    { app.authController.validAccessToken() },
                    { app.defaultApiBaseUrl },
                )
                handler.oauthPlugin = oauthClient
                linkHandler = oauthClient
                val publisher = UploadSession(this, handler)
                publisher.job?.cancel()
                publisher.job = null
                // Sends an initial payload at once, before collectUpdates starts delivering
                // changes in lifecycleScope.
                publisher.start(UploadSession.of(this, null))
                publisher.job = lifecycleScope.launch { publisher.collectUpdates() }
                layoutPublisher = publisher
                val watcher = RestrictionsWatcher(this, handler)
                // A new watcher has no receiver yet, so registration happens once per watcher.
                if (watcher.receiver == null) {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            watcher.refresh()
                        }
                    }
                    watcher.receiver = receiver
                    // Registered as not exported, so apps outside this one cannot deliver to it.
                    ContextCompat.registerReceiver(
                        this,
                        receiver,
                        IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED),
                        ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
                    // Applies the current restrictions immediately instead of waiting for the
                    // first change broadcast.
                    watcher.refresh()
                }
                restrictionsWatcher = watcher
                // Dispatch the intent the Activity was started with, only on a fresh start and not
                // on recreation.
                if (savedInstanceState == null) {
                    intent?.let { dispatchIntent(handler, it) }
                }
                // darkModeFlow is collected on Dispatchers.Default, and the theme recomposes when
                // the page changes it.
                setContent {
                    val pageDarkTheme by handler.darkModeFlow.collectAsState(
                        context = Dispatchers.Default,
                    )
                    DeskTheme(darkTheme = pageDarkTheme) { theme ->
                        DeskApp(this, handler, theme)
                    }
                }
                // Skips the fallback screen below.
                return
            }
        }
        // Reached when the listener feature is missing, the version cannot be parsed, or the major
        // version is below 93.
        setContent {
            ContentView(snapshot)
        }
    }

    /**
     * Stops background work and releases grants and receivers before the handler's host references
     * are cleared.
     */
    override fun onDestroy() {
        // Cancel in-flight background work and drop scope-holding references.
        layoutPublisher?.let { publisher ->
            publisher.job?.cancel()
            publisher.job = null
        }
        layoutPublisher = null
        restrictionsWatcher?.let { watcher ->
            watcher.receiver?.let { watcher.activity.unregisterReceiver(it) }
            watcher.receiver = null
        }
        restrictionsWatcher = null
        uploadHub?.let { hub ->
            hub.scope.cancel()
            hub.activeUploads.clear()
            hub.uploadSessionIds.clear()
        }
        uploadHub = null
        uriGrants?.let { grants ->
            synchronized(grants.pickedUris) {
                // runCatching ignores a failed release, such as for a grant no longer held, so the
                // remaining URIs are still released.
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
        // Each host callback is nulled, so the application-scoped handler does not keep this
        // Activity alive.
        handler.appLockAuthenticator = null
        handler.appLockPolicyStore = null
        handler.notificationPermissionHandler = null
        pendingJob?.cancel()
        pendingJob = null
        handler.uploadController = null
        handler.filePickerPlugin = null
        handler.themeHandler = null
        handler.readyListener = null
        handler.obvaNixPermissions = null
        handler.oauthPlugin = null
        handler.authLoginHandler = null
        setBackCallbackEnabled(false)
        backCallback?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
            }
        }
        backCallback = null
        webView = null
        // Lets a suspended performAuthLogin return "cancelled" instead of waiting forever; nothing
        // happens if the deferred is already complete.
        authState.value?.deferred?.complete(BridgeAuthLoginResponsePayload("cancelled", "activity destroyed"))
        authState.value = null
        uriGrants = null
        linkHandler = null
        super.onDestroy()
    }

    /** Dispatches a re-delivered intent to the bridge. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val app = application as OctoDeskApp
        // Always uses the application's handler, whichever path onCreate took.
        dispatchIntent(app.bridgeWebMessageListener, intent)
    }

    override fun onResume() {
        super.onResume()
        val app = application as OctoDeskApp
        // Reports "foreground" after super.onResume.
        app.appLifecycleEmitter.updateState("foreground", false)
    }

    override fun onPause() {
        val app = application as OctoDeskApp
        // Reports "inactive" before super.onPause.
        app.appLifecycleEmitter.updateState("inactive", false)
        super.onPause()
    }
}

/*
 * Sets up the app's shared services once per process in onCreate and tears part of them down in
 * onTerminate. onCreate first makes sure a default FirebaseApp exists, then builds the secure
 * store, the process-lifecycle observers, the auth service and the bridge handler, and hangs the
 * store opener, system browser handler, AI provider bridge and push client off that bridge or the
 * app. Most fields are read back through getters that throw while the field is still null, so each
 * object must be created before the getter that feeds the next one runs. Auth session events are
 * wired to the bridge last.
 */
package com.valvanor.desk;

import store.ShaContinuation;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.util.Strings;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import store.StoreOpener;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import kotlinx.coroutines.CoroutineScope;

import distribution.InstallSource;

import app.ai.provider.AiProviderBridge;
import app.auth.AuthConfiguration;
import app.biometric.AppLockPreferences;
import app.bridge2.BridgeConfig;
import app.bridge3.WebViewTimerController;
import app.coroutines.OctoDeskAppProvider;
import app.coroutines.StartupTaskCoroutine;
import app.coroutines.TokenProvider;
import browser.SystemBrowserHandler;
import app.push2.OctoDeskPushClient;

import com.valvanor.desk.bridge.BridgeAiProviderEndEventPayload;
import com.valvanor.desk.bridge.BridgeAiProviderEventEventPayload;

import com.valvanor.desk.auth.AuthService;
import com.valvanor.desk.bridge.BridgeHandler;

import lifecycle.AppStateReporter;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Iterator;

/**
 * Application singleton. Wires together the WebView bridge, auth controller and
 * secure store.
 */
public final class OctoDeskApp extends Application {
    /**
     * Passed to getPackageInfo so no optional package details are requested; only the version
     * fields are read from the result.
     */
    public static final int NO_FLAGS = 0;
    public final String defaultApiBaseUrl = "https://service.example";
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads; onCreate
     * passes defaultApiBaseUrl, not this field, to the auth, bridge and push objects.
     */
    public volatile String apiBaseUrl = defaultApiBaseUrl;
    /**
     * Root scope for app-wide coroutines: a parentless Job on the default dispatcher, built in the
     * constructor and cancelled in onTerminate, which also cancels every child launched in it.
     */
    public final CoroutineScope scope;
    /**
     * The fields from here down stay null until onCreate assigns them; four of them are read
     * through getters that throw while null.
     */
    public WebViewTimerController webViewTimerController;
    public AppStateReporter appLifecycleEmitter;
    public ShaContinuation secureStore;
    public BridgeHandler bridgeWebMessageListener;
    public AuthService authController;
    public OctoDeskPushClient notificationRegistrar;

    public OctoDeskApp() {
        CompletableJob job = JobKt.Job(null);
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    }

    /**
     * Returns the emitter or, when onCreate has not assigned it, throws
     * UninitializedPropertyAccessException naming the property; the trailing throw only ends the
     * method, since that call never returns.
     */
    public final AppStateReporter getAppLifecycleEmitter() {
        AppStateReporter emitter = this.appLifecycleEmitter;
        if (emitter != null) {
            return emitter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appLifecycleEmitter");
        throw null;
    }

    /**
     * Same check as getAppLifecycleEmitter; usable only after onCreate has built the AuthService.
     */
    public final AuthService getAuthController() {
        AuthService controller = this.authController;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authController");
        throw null;
    }

    /**
     * Same check; most of onCreate's wiring after the bridge is built goes through this getter, so
     * those steps must follow the BridgeHandler assignment.
     */
    public final BridgeHandler getBridgeWebMessageListener() {
        BridgeHandler listener = this.bridgeWebMessageListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bridgeWebMessageListener");
        throw null;
    }

    /**
     * Same check; onCreate assigns secureStore before its first call here.
     */
    public final ShaContinuation getSecureStore() {
        ShaContinuation store = this.secureStore;
        if (store != null) {
            return store;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secureStore");
        throw null;
    }

    // The push tasks in app.coroutines name the registrar pushTokenRegistrar.
    public final OctoDeskPushClient getPushTokenRegistrar() {
        // Unlike the getters above, this returns null instead of throwing when onCreate has not
        // yet built the push client.
        return notificationRegistrar;
    }

    /**
     * Order matters throughout: each getter call below throws if the field it reads has not been
     * assigned earlier in this method.
     */
    @Override
    public final void onCreate() {
        // The outer try lets the checked NameNotFoundException from getPackageInfo, and any other
        // failure, leave through rethrow unchanged, so a failed startup aborts app creation.
        try {
            super.onCreate();

            try {
                // getInstance throws IllegalStateException when no default FirebaseApp exists;
                // only in that case is initialization attempted.
                FirebaseApp.getInstance();
            } catch (IllegalStateException unused) {
                boolean initializedFromResources = false;
                try {
                    // First tries the configuration bundled in resources; initializeApp returns
                    // null when none is found, and an exception is only logged, so in both cases
                    // the fallback below runs.
                    initializedFromResources = FirebaseApp.initializeApp(this) != null;
                } catch (Throwable throwable) {
                    String message = throwable.getMessage();
                    if (message == null) {
                        // A throwable without a message is logged by its class name instead.
                        message = throwable.getClass().getSimpleName();
                    }
                    Log.w("OctoDeskApp", "FirebaseApp resource initialization unavailable: " + message);
                }
                // Fallback: application id, API key, project id and sender id each become null
                // when blank, and the first null ends the nested checks with options still null.
                if (!initializedFromResources) {
                    FirebaseOptions options = null;
                    String applicationId;
                    if (!Strings.isEmptyOrWhitespace("")) {
                        applicationId = "";
                    } else {
                        applicationId = null;
                    }
                    if (applicationId != null) {
                        String apiKey;
                        if (!Strings.isEmptyOrWhitespace("")) {
                            apiKey = "";
                        } else {
                            apiKey = null;
                        }
                        if (apiKey != null) {
                            String projectId;
                            if (!Strings.isEmptyOrWhitespace("")) {
                                projectId = "";
                            } else {
                                projectId = null;
                            }
                            if (projectId != null) {
                                String gcmSenderId;
                                if (!Strings.isEmptyOrWhitespace("")) {
                                    gcmSenderId = "";
                                } else {
                                    gcmSenderId = null;
                                }
                                if (gcmSenderId != null) {
                                    // Application id and API key are checked to be non-empty
                                    // before the builder receives them.
                                    Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
                                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                                    String storageBucket = "";
                                    // A blank storage bucket is passed as null, so the built
                                    // options carry no bucket.
                                    if (Strings.isEmptyOrWhitespace("")) {
                                        storageBucket = null;
                                    }
                                    options = new FirebaseOptions.Builder()
                                            .setApplicationId(applicationId)
                                            .setApiKey(apiKey)
                                            .setGcmSenderId(gcmSenderId)
                                            .setStorageBucket(storageBucket)
                                            .setProjectId(projectId).build();
                                }
                            }
                        }
                    }
                    if (options == null) {

                        // Startup carries on from here with no default FirebaseApp.
                        Log.w("OctoDeskApp", "Firebase client configuration missing; FCM token registration remains disabled");
                    } else {
                        try {
                            // A failure here is logged and swallowed so the rest of onCreate still
                            // runs.
                            FirebaseApp.initializeApp(this, options);
                        } catch (Throwable initThrowable) {
                            String initMessage = initThrowable.getMessage();
                            if (initMessage == null) {
                                initMessage = initThrowable.getClass().getSimpleName();
                            }
                            Log.w("OctoDeskApp", "FirebaseApp property initialization unavailable: " + initMessage);
                        }
                    }
                }
            }

            Uri redirectUri = Uri.parse("https://redirect.example/auth/callback");

            PackageManager packageManager = getPackageManager();
            // Throws the checked NameNotFoundException, which the outer try passes on through
            // rethrow.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), NO_FLAGS);

            String versionString = packageInfo.versionName;
            String appVersion;
            // versionName can be null; the fixed fallback keeps appVersion non-null for
            // AuthService and BridgeConfig.
            if (versionString == null) {
                appVersion = "0.2.0";
            } else {
                appVersion = versionString;
            }

            // The long version code as decimal text, for example 42 becomes "42".
            String appVersionCode = String.valueOf(packageInfo.getLongVersionCode());
            // Created before any getSecureStore call; the auth service, bridge config and AI
            // provider bridge all receive this one instance.
            secureStore = new ShaContinuation(this);


            WebViewTimerController timerController = new WebViewTimerController();
            // Marked resumed before it is registered with the process lifecycle; onTerminate
            // removes it again.
            timerController.resumed = true;
            webViewTimerController = timerController;
            Lifecycle processLifecycle = ProcessLifecycleOwner.get().getLifecycle();
            processLifecycle.addObserver(timerController);
            // Shadows the field with the same value; the auth configuration, bridge config and
            // push client all get this fixed base URL.
            String defaultApiBaseUrl = OctoDeskApp.this.defaultApiBaseUrl;
            Uri apiBaseUri = Uri.parse(defaultApiBaseUrl);
            // Null checks on values headed for non-null constructor parameters; they fail here at
            // once rather than later inside those objects.
            Intrinsics.checkNotNullExpressionValue(apiBaseUri, "parse(...)");
            Intrinsics.checkNotNull(redirectUri);

            AuthConfiguration authConfiguration = new AuthConfiguration(apiBaseUri, redirectUri, CollectionsKt.listOf(new String[]{"openid", "email", "profile", "offline_access"}));
            ShaContinuation authSecureStore = getSecureStore();
            OctoDeskAppProvider strongBiometricsCheck = new OctoDeskAppProvider(this, 4);
            authController = new AuthService(authConfiguration, authSecureStore, appVersion, appVersionCode, strongBiometricsCheck);

            TokenProvider secureTokenProvider = new TokenProvider(this);
            StartupTaskCoroutine deviceIdProvider = new StartupTaskCoroutine(this, 0);
            ShaContinuation bridgeSecureStore = getSecureStore();
            StartupTaskCoroutine onWipeAll = new StartupTaskCoroutine(this, 1);
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

            BridgeConfig bridgeHandlerConfig = new BridgeConfig(appVersion, defaultApiBaseUrl, secureTokenProvider, deviceIdProvider, bridgeSecureStore, onWipeAll, applicationContext);

            // Must exist before the lifecycle emitter, store opener, browser handler, AI provider
            // bridge and auth listener, all of which reach it through getBridgeWebMessageListener.
            bridgeWebMessageListener = new BridgeHandler(bridgeHandlerConfig);
            Context lifecycleContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(lifecycleContext, "getApplicationContext(...)");
            appLifecycleEmitter = new AppStateReporter(lifecycleContext, getBridgeWebMessageListener());
            // The timer controller and this emitter observe the same process lifecycle.
            processLifecycle.addObserver(getAppLifecycleEmitter());
            BridgeHandler storeBridge = getBridgeWebMessageListener();

            // Linear search of the InstallSource entries for the one whose name() is SIDELOAD;
            // when no entry has that name the loop ends with match null and PLAY is used instead.
            Iterator it = InstallSource.getEntries().iterator();
            Object match;
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((InstallSource) next).name(), "SIDELOAD")) {
                    match = next;
                    break;
                }
            }
            InstallSource installSource = (InstallSource) match;
            if (installSource == null) {
                installSource = InstallSource.PLAY;
            }
            storeBridge.storeOpener = new StoreOpener(this, installSource);
            getBridgeWebMessageListener().systemBrowserHandler = new SystemBrowserHandler(this);
            BridgeHandler providerBridge = getBridgeWebMessageListener();
            ShaContinuation providerSecureStore = getSecureStore();
            BridgeHandler eventTarget = getBridgeWebMessageListener();
            // The provider's stream events and its end go to the page through BridgeHandler.
            Function1<BridgeAiProviderEventEventPayload, Unit> eventReference = payload -> {
                    eventTarget.emitAiProviderEvent(payload); return Unit.INSTANCE; };
            BridgeHandler endTarget = getBridgeWebMessageListener();
            Function1<BridgeAiProviderEndEventPayload, Unit> endReference = payload -> { endTarget.emitAiProviderEnd(payload); return Unit.INSTANCE; };

            AiProviderBridge aiProviderBridge = new AiProviderBridge(providerSecureStore, eventReference, endReference);
            providerBridge.personalProviderHandler = aiProviderBridge;
            // Read once at this point, so the block below wires the two callbacks only if the
            // bridge already holds a policy store.
            AppLockPreferences appLockPreferences = providerBridge.appLockPolicyStore;
            // Without an app-lock policy store, the provider bridge gets no pending or idle state
            // callbacks. The store is set by MainActivity, which also sets these two.
            if (appLockPreferences != null) {
                aiProviderBridge.hostAllowlist = () -> providerBridge.authenticateForPolicy(appLockPreferences);
                aiProviderBridge.personalProviderDisabled = () -> providerBridge.authenticateForIdleLock(appLockPreferences);
            }


            // The push client gets the same fixed base URL plus its own startup task, token
            // provider and app provider instances.
            StartupTaskCoroutine pushStartupTask = new StartupTaskCoroutine(this, 2);
            TokenProvider pushTokenProvider = new TokenProvider(this);
            OctoDeskAppProvider pushAppProvider = new OctoDeskAppProvider(this, 5);
            notificationRegistrar = new OctoDeskPushClient(defaultApiBaseUrl, pushStartupTask, pushTokenProvider, pushAppProvider);

            // Set last, once authController exists: session changes reach the page as
            // auth.access_token.set / clear (a refused refresh clears with refreshFailed).
            getAuthController().setEventListener(getBridgeWebMessageListener().authEventSink);
        } catch (Throwable thrown) {
            // rethrow never returns; this throw only satisfies the return check, and the original
            // throwable propagates as is.
            throw rethrow(thrown);
        }
    }

    /**
     * Undoes onCreate's registrations: removes each lifecycle observer that was set, cancels the
     * app scope, then resets the bridge and drops its handler references.
     */
    @Override
    public final void onTerminate() {
        // Guarded so a partly failed onCreate does not cause an exception here; the field is read
        // again inside, and the throw branch fires only if it turned null in between.
        WebViewTimerController timerController = this.webViewTimerController;
        if (timerController != null) {

            Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
            WebViewTimerController webViewTimerController = this.webViewTimerController;
            if (webViewTimerController != null) {
                lifecycle.removeObserver(webViewTimerController);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webViewTimerController");
                throw null;
            }
        }
        // Reads the field directly so the check itself cannot throw.
        if (this.appLifecycleEmitter != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.getAppLifecycleEmitter());
        }
        CoroutineScopeKt.cancel(this.scope, null);
        // Unlike the checks above, this getter throws if onCreate never built the bridge.
        BridgeHandler bridge = this.getBridgeWebMessageListener();
        // reset runs before the bridge scope is cancelled; the handler fields are then nulled so
        // the bridge no longer holds those objects.
        bridge.reset();
        CoroutineScopeKt.cancel(bridge.scope, null);
        bridge.uploadController = null;
        bridge.filePickerPlugin = null;
        bridge.personalProviderHandler = null;
        bridge.authLoginHandler = null;
        bridge.notificationPermissionHandler = null;
        bridge.readyListener = null;
        bridge.themeHandler = null;
        super.onTerminate();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, is thrown unchanged.
        throw (T) thrown;
    }
}

package com.valvanor.desk;

import store.ShaContinuation;

import functions.MethodReference;

import checks.Preconditions;

import intrinsics.ParamChecks;

import text.StringUtils;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineContextElement;
import coroutines.Dispatchers;

import store.StoreOpener;

import platform.FirebaseCore;
import platform.FirebaseOptions;

import scope.CoroutineScopeRef;

import dispatch.Dispatcher;
import dispatch.DispatcherGroup;

import distribution.InstallSource;

import app.ai.provider.AiProviderBridge;
import app.auth.AuthConfiguration;
import app.biometric.AppLockPreferences;
import app.bridge2.BridgeConfig;
import bridgemodel.StateCallback;
import app.bridge3.WebViewTimerController;
import startup.AppCompanion;
import app.coroutines.OctoDeskAppProvider;
import app.coroutines.StartupTaskCoroutine;
import app.coroutines.TokenProvider;
import browser.SystemBrowserHandler;
import app.push2.OctoDeskPushClient;

import callbacks.AuthCallback;

import util.CoroutineScopes;
import util.ListFactory;

import com.valvanor.desk.auth.AuthService;
import com.valvanor.desk.bridge.BridgeHandler;

import lifecycle.AppStateReporter;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Iterator;

/**
 * Application singleton. Wires together the WebView bridge, auth controller and
 * secure store.
 */
public final class OctoDeskApp extends Application {
    public static final int NO_FLAGS = 0;
    private static final AppCompanion Companion = new AppCompanion();
    public final String defaultApiBaseUrl = "https://service.example";
    /**
     * Volatile so a value written on one thread is seen by others; onCreate builds its clients
     * from defaultApiBaseUrl, not from this field.
     */
    public volatile String apiBaseUrl = defaultApiBaseUrl;
    public final CoroutineScopeRef scope;
    public WebViewTimerController webViewTimerController;
    public AppStateReporter appLifecycleEmitter;
    public ShaContinuation secureStore;
    public BridgeHandler bridgeWebMessageListener;
    public AuthService authController;
    public OctoDeskPushClient notificationRegistrar;

    /**
     * The scope pairs a new job with the default dispatcher; onTerminate cancels it.
     */
    public OctoDeskApp() {
        CoroutineContextElement job = CoroutineBuilders.createJob();
        DispatcherGroup defaultGroup = Dispatchers.GROUP;
        scope = CoroutineBuilders.createScope(CoroutineScopes.combine(job, Dispatcher.DEFAULT));
    }

    /**
     * All four getters follow this pattern: the field stays null until onCreate assigns it, so an
     * earlier call throws. The trailing throw only satisfies Java's rule that the method must
     * return or throw.
     */
    public final AppStateReporter getAppLifecycleEmitter() {
        AppStateReporter appStateReporter = this.appLifecycleEmitter;
        if (appStateReporter != null) {
            return appStateReporter;
        }
        ParamChecks.throwUninitialized("appLifecycleEmitter");
        throw null;
    }

    public final AuthService getAuthController() {
        AuthService authService = this.authController;
        if (authService != null) {
            return authService;
        }
        ParamChecks.throwUninitialized("authController");
        throw null;
    }

    public final BridgeHandler getBridgeWebMessageListener() {
        BridgeHandler bridgeHandler = this.bridgeWebMessageListener;
        if (bridgeHandler != null) {
            return bridgeHandler;
        }
        ParamChecks.throwUninitialized("bridgeWebMessageListener");
        throw null;
    }

    public final ShaContinuation getSecureStore() {
        ShaContinuation shaContinuation = this.secureStore;
        if (shaContinuation != null) {
            return shaContinuation;
        }
        ParamChecks.throwUninitialized("secureStore");
        throw null;
    }

    @Override
    public final void onCreate() {
        // Any throwable, including checked ones such as the package lookup failure, is rethrown
        // unchanged through rethrow, so onCreate needs no throws clause.
        try {
            super.onCreate();

            try {
                // getInstance throws IllegalStateException when no default Firebase app exists
                // yet; only then is initialization attempted.
                FirebaseCore.getInstance();
            } catch (IllegalStateException unused) {
                boolean initializedFromResources = false;
                try {
                    // A null result or a failure counts as not initialized and leads to building
                    // options in code; failures are only logged.
                    initializedFromResources = FirebaseCore.initializeFromResources(this) != null;
                } catch (Throwable throwable) {
                    String message = throwable.getMessage();
                    if (message == null) {
                        // Some throwables carry no message; the class name keeps the log line
                        // informative.
                        message = throwable.getClass().getSimpleName();
                    }
                    Log.w("OctoDeskApp", "FirebaseApp resource initialization unavailable: " + message);
                }
                if (!initializedFromResources) {
                    FirebaseOptions options = null;
                    String applicationId;
                    // Each required field is taken only when its literal is non-empty; if any is
                    // missing, options stays null and FCM setup is skipped with a warning.
                    if (!StringUtils.isEmpty("")) {
                        applicationId = "";
                    } else {
                        applicationId = null;
                    }
                    if (applicationId != null) {
                        String apiKey;
                        if (!StringUtils.isEmpty("")) {
                            apiKey = "";
                        } else {
                            apiKey = null;
                        }
                        if (apiKey != null) {
                            String projectId;
                            if (!StringUtils.isEmpty("")) {
                                projectId = "";
                            } else {
                                projectId = null;
                            }
                            if (projectId != null) {
                                String gcmSenderId;
                                if (!StringUtils.isEmpty("")) {
                                    gcmSenderId = "";
                                } else {
                                    gcmSenderId = null;
                                }
                                if (gcmSenderId != null) {
                                    Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
                                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                                    // The storage bucket is optional: an empty value becomes null
                                    // without blocking the options.
                                    String storageBucket = "";
                                    if (StringUtils.isEmpty("")) {
                                        storageBucket = null;
                                    }
                                    options = new FirebaseOptions(
                                            applicationId,
                                            apiKey,
                                            null,
                                            null,
                                            gcmSenderId,
                                            storageBucket,
                                            projectId);
                                }
                            }
                        }
                    }
                    if (options == null) {

                        Log.w("OctoDeskApp", "Firebase client configuration missing; FCM token registration remains disabled");
                    } else {
                        // An initialization failure is logged, and startup continues without
                        // Firebase.
                        try {
                            FirebaseCore.initializeApp(this, options);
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

            Uri uri = Uri.parse("https://redirect.example/auth/callback");

            PackageManager packageManager = getPackageManager();
            // getPackageInfo declares a checked exception; it passes out through the outer
            // rethrow.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);

            String versionString = packageInfo.versionName;
            String appVersion;
            // A missing versionName falls back to a fixed version, so AuthService always receives
            // a non-null string.
            if (versionString == null) {
                appVersion = "0.2.0";
            } else {
                appVersion = versionString;
            }

            // getLongVersionCode needs API level 28 or later.
            String appVersionCode = String.valueOf(packageInfo.getLongVersionCode());
            // Must be set before the getSecureStore calls below, which throw while it is null.
            secureStore = new ShaContinuation(this);


            WebViewTimerController timerController = new WebViewTimerController();
            // Set to resumed before registration; onTerminate removes this observer from the same
            // process lifecycle.
            timerController.resumed = true;
            webViewTimerController = timerController;
            ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.Z;
            processLifecycleOwner.X.addObserver(timerController);
            // This local shadows the field; later changes to apiBaseUrl do not reach the auth,
            // bridge or push clients built here.
            String defaultApiBaseUrl = OctoDeskApp.this.defaultApiBaseUrl;
            Uri apiBaseUri = Uri.parse(defaultApiBaseUrl);
            ParamChecks.checkNotNullExpressionValue("parse(...)", apiBaseUri);
            ParamChecks.checkNotNull(uri);

            // The auth flow requests these four scopes; offline_access is the OpenID scope that
            // asks for a refresh token.
            AuthConfiguration authConfiguration = new AuthConfiguration(apiBaseUri, uri, ListFactory.of(new String[]{"openid", "email", "profile", "offline_access"}));
            ShaContinuation authSecureStore = getSecureStore();
            OctoDeskAppProvider octoDeskAppProvider = new OctoDeskAppProvider(this, 4);
            authController = new AuthService(authConfiguration, authSecureStore, appVersion, appVersionCode, octoDeskAppProvider);

            TokenProvider secureTokenProvider = new TokenProvider(this, null, 1);
            StartupTaskCoroutine startupTaskCoroutine = new StartupTaskCoroutine(this, null, 0);
            ShaContinuation bridgeSecureStore = getSecureStore();
            StartupTaskCoroutine bridgeStartupTask = new StartupTaskCoroutine(this, null, 1);
            Context applicationContext = getApplicationContext();
            ParamChecks.checkNotNullExpressionValue("getApplicationContext(...)", applicationContext);

            BridgeConfig bridgeHandlerConfig = new BridgeConfig(appVersion, defaultApiBaseUrl, secureTokenProvider, startupTaskCoroutine, bridgeSecureStore, bridgeStartupTask, applicationContext);

            // Must be assigned before appLifecycleEmitter is built, because the reporter gets the
            // handler through a getter that throws while it is null.
            bridgeWebMessageListener = new BridgeHandler(bridgeHandlerConfig);
            Context lifecycleContext = getApplicationContext();
            ParamChecks.checkNotNullExpressionValue("getApplicationContext(...)", lifecycleContext);
            appLifecycleEmitter = new AppStateReporter(lifecycleContext, getBridgeWebMessageListener());
            processLifecycleOwner.X.addObserver(getAppLifecycleEmitter());
            BridgeHandler storeBridge = getBridgeWebMessageListener();

            // Picks the entry named SIDELOAD whenever the enum has one, and PLAY only when it does
            // not.
            Iterator it = InstallSource.getEntries().iterator();
            Object match;
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                Object next = it.next();
                if (ParamChecks.areEqual(((InstallSource) next).name(), "SIDELOAD")) {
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
            // The name and descriptor strings refer to BridgeHandler methods; any rename or
            // signature change there must be mirrored here.
            MethodReference eventReference = new MethodReference(1, eventTarget, BridgeHandler.class,
                    "emitAiProviderEvent", "emitAiProviderEvent(Lcom/valvanor/desk/bridge/BridgeAiProviderEventEventPayload;)V", NO_FLAGS, 5);
            BridgeHandler endTarget = getBridgeWebMessageListener();
            MethodReference endReference = new MethodReference(1, endTarget, BridgeHandler.class, "emitAiProviderEnd", "emitAiProviderEnd(Lcom/valvanor/desk/bridge/BridgeAiProviderEndEventPayload;)V", NO_FLAGS, 6);

            AiProviderBridge aiProviderBridge = new AiProviderBridge(providerSecureStore, eventReference, endReference);
            providerBridge.personalProviderHandler = aiProviderBridge;
            AppLockPreferences appLockPreferences = providerBridge.appLockPolicyStore;
            // Without an app-lock policy store, the provider bridge gets no pending or idle state
            // callbacks.
            if (appLockPreferences != null) {
                aiProviderBridge.pendingState = new StateCallback(appLockPreferences, providerBridge, 0);
                aiProviderBridge.idleState = new StateCallback(appLockPreferences, providerBridge, 1);
            }


            StartupTaskCoroutine pushStartupTask = new StartupTaskCoroutine(this, null, 2);
            TokenProvider pushTokenProvider = new TokenProvider(this, null, 2);
            OctoDeskAppProvider pushAppProvider = new OctoDeskAppProvider(this, 5);
            notificationRegistrar = new OctoDeskPushClient(defaultApiBaseUrl, pushStartupTask, pushTokenProvider, pushAppProvider);

            // Set last, once authController exists; the callback is given this app.
            getAuthController().onSessionExpired = new AuthCallback(14, this);
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onTerminate() {
        // onCreate may have stopped before these fields were set, so each observer is removed only
        // when present.
        WebViewTimerController timerController = this.webViewTimerController;
        if (timerController != null) {

            LifecycleRegistry lifecycle = ProcessLifecycleOwner.Z.X;
            WebViewTimerController webViewTimerController = this.webViewTimerController;
            if (webViewTimerController != null) {
                lifecycle.removeObserver(webViewTimerController);
            } else {
                ParamChecks.throwUninitialized("webViewTimerController");
                throw null;
            }
        }
        if (this.appLifecycleEmitter != null) {
            ProcessLifecycleOwner.Z.X.removeObserver(this.getAppLifecycleEmitter());
        }
        CoroutineBuilders.cancelScope(this.scope, null);
        // The bridge's handlers are cleared after its scope is cancelled, so they drop their
        // references to app objects.
        BridgeHandler bridge = this.getBridgeWebMessageListener();
        bridge.reset();
        CoroutineBuilders.cancelScope(bridge.scope, null);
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
        throw (T) thrown;
    }
}

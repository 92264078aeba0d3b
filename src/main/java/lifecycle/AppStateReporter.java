package lifecycle;

import checks.ParamChecks;

import coroutines.CoroutineBuilders;
import coroutines.Job;

import scopes.CoroutineScopeRef;

import app.bridge2.MessageType;

import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.e_2;

import app.obvanix.BackgroundPauseLambda;
import app.obvanix.ObvaNixSession;
import app.obvanix.WaitForEventCoroutine;

import com.valvanor.desk.bridge.BridgeHandler;

import jsonmodel.JsonElementsKt;
import jsonmodel.JsonObject;
import jsonmodel.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sse.SseBackgroundTimeout;
import app.sse.SseSession;

/**
 * Lifecycle observer that reports foreground or background state, plus a power-save hint, over the
 * bridge.
 */
public final class AppStateReporter implements e_2 {
    public final Context context;
    public final BridgeHandler bridgeHandler;
    public String lastState;
    public String lastPowerHint;
    public String state;

    public AppStateReporter(Context context, BridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
        // The application context is kept so that this observer never holds an activity.
        this.context = context.getApplicationContext();
        this.state = "foreground";
    }

    public final void updateState(String str, boolean force) {
        this.state = str;
        Object systemService = this.context.getSystemService("power");
        // A missing PowerManager counts as not in power-save, giving "normal".
        boolean isPowerSaveMode = (systemService instanceof PowerManager ? (PowerManager) systemService : null) != null ? ((PowerManager) systemService).isPowerSaveMode() : false;
        String str2 = isPowerSaveMode ? "lowPower" : "normal";
        // An event goes out only when the state or the power hint changed, or when forced. A
        // power-mode change alone shows up only on the next lifecycle call.
        if (force || !ParamChecks.areEqual(this.lastState, str) || !ParamChecks.areEqual(this.lastPowerHint, str2)) {
            this.lastState = str;
            this.lastPowerHint = str2;
            BridgeHandler bridgeHandler = this.bridgeHandler;
            SseSession sseSession = bridgeHandler.sseSession;
            sseSession.appState = str;
            // Every reported change cancels the pending background timeout. A new timeout starts
            // only for "background", so returning to the foreground stops it.
            Job job = sseSession.backgroundJob;
            if (job != null) {
                job.cancel(null);
            }
            sseSession.backgroundJob = null;
            if (str.equals("background")) {
                sseSession.backgroundJob = CoroutineBuilders.launch(sseSession.scope, null, new SseBackgroundTimeout(sseSession, null), 3);
            }
            ObvaNixSession session = bridgeHandler.obvaNixSession;
            if (session != null) {
                boolean isBackground = str.equals("background");
                CoroutineScopeRef scope = session.scope;
                // The desktop session is paused in the background and resumes waiting for events
                // in the foreground. Any other state launches nothing.
                if (isBackground) {
                    CoroutineBuilders.launch(scope, null, new BackgroundPauseLambda(session, null), 3);
                } else if (str.equals("foreground")) {
                    CoroutineBuilders.launch(scope, null, new WaitForEventCoroutine(session, null), 3);
                }
            }
            // Report the new state and power hint over the bridge.
            Map map = new LinkedHashMap<>();
            JsonPrimitive statePrimitive = JsonElementsKt.jsonPrimitive(str);
            map.put("state", statePrimitive);
            JsonPrimitive powerHintPrimitive = JsonElementsKt.jsonPrimitive(str2);
            map.put("powerHint", powerHintPrimitive);
            this.bridgeHandler.sendEvent(MessageType.appLifecycle, null, new JsonObject(map));
        }
    }

    @Override // androidx.lifecycle.e_2
    public final void d(androidx.lifecycle.z_2 owner) {
        // Reports foreground without forcing, so a repeated state is skipped.
        updateState("foreground", false);
    }

    @Override // androidx.lifecycle.e_2
    public final void e(androidx.lifecycle.z_2 owner) {
        updateState("background", false);
    }
}

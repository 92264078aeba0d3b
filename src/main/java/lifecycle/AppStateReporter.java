/*
 * Turns lifecycle start and stop callbacks into foreground and background states, each paired with
 * a power hint read from the PowerManager. When either value changes, or when the caller forces
 * it, the new pair is recorded and the SSE session held by the bridge handler gets the new state.
 * Any pending background job is cancelled, and a timeout job is launched on entering the
 * background. The optional obvaNixPlugin session is told to pause or resume, and an appLifecycle
 * event carrying state and powerHint goes out over the bridge.
 */
package lifecycle;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.bridge2.MessageType;

import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.obvanix.BackgroundPauseLambda;
import app.obvanix.ObvaNixSession;

import com.valvanor.desk.bridge.BridgeHandler;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sse.SseBackgroundTimeoutKt;
import app.sse.SseSession;

public final class AppStateReporter implements DefaultLifecycleObserver {
    public final Context context;
    public final BridgeHandler bridgeHandler;
    /**
     * Holds the last reported state; it and lastPowerHint start null, so the first updateState
     * call always reports.
     */
    public String lastState;
    public String lastPowerHint;
    /**
     * Set on every updateState call, even when nothing is reported; starts as foreground.
     */
    public String state;

    public AppStateReporter(Context context, BridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
        this.context = context.getApplicationContext();
        this.state = "foreground";
    }

    public final void updateState(String newState, boolean force) {
        this.state = newState;
        Object powerService = this.context.getSystemService(Context.POWER_SERVICE);
        // A missing service, or one that is not a PowerManager, counts as not in power-save mode,
        // which gives the hint normal.
        boolean isPowerSaveMode = (powerService instanceof PowerManager ? (PowerManager) powerService : null) != null ? ((PowerManager) powerService).isPowerSaveMode() : false;
        String powerHint = isPowerSaveMode ? "lowPower" : "normal";
        // Reports only when the state or power hint differs from the last report, unless forced.
        // For example, two onStop calls with power saving unchanged report once, but turning power
        // saving on between them makes the second call report too.
        if (force || !Intrinsics.areEqual(this.lastState, newState) || !Intrinsics.areEqual(this.lastPowerHint, powerHint)) {
            this.lastState = newState;
            this.lastPowerHint = powerHint;
            BridgeHandler bridgeHandler = this.bridgeHandler;
            SseSession sseSession = bridgeHandler.sseManager;
            sseSession.appState = newState;
            // The earlier background job is cancelled and cleared first, so at most one job
            // launched here is live, and a move back to foreground leaves none.
            Job job = sseSession.backgroundJob;
            if (job != null) {
                job.cancel(null);
            }
            sseSession.backgroundJob = null;
            if (newState.equals("background")) {
                // The timeout coroutine runs in the SSE session's scope and is stored so the next
                // reported change can cancel it.
                sseSession.backgroundJob = BuildersKt.launch(sseSession.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> SseBackgroundTimeoutKt.sseBackgroundTimeout(sseSession, cont));
            }
            // The session may be null, in which case only the SSE session and the bridge event are
            // updated; states other than background and foreground launch nothing on it.
            ObvaNixSession session = bridgeHandler.obvaNixPlugin;
            if (session != null) {
                boolean isBackground = newState.equals("background");
                CoroutineScope scope = session.getScope();
                if (isBackground) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundPauseLambda(session, null));
                } else if (newState.equals("foreground")) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> session.onAppResumed(cont));
                }
            }
            // Report the new state and power hint over the bridge.
            Map map = new LinkedHashMap<>();
            JsonPrimitive statePrimitive = JsonElementKt.JsonPrimitive(newState);
            map.put("state", statePrimitive);
            JsonPrimitive powerHintPrimitive = JsonElementKt.JsonPrimitive(powerHint);
            map.put("powerHint", powerHintPrimitive);
            this.bridgeHandler.sendEvent(MessageType.appLifecycle, null, new JsonObject(map));
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // force is false, so a repeated start with an unchanged power hint sends no event.
        updateState("foreground", false);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        updateState("background", false);
    }
}

package app.bridge3;

import compose.ChangedFlags;
import compose.UiComposer;

import core.UnitResult;

import functions.Action;
import functions.BiCallback;
import functions.Callback;

import ui.UiModifier;

import com.valvanor.desk.bridge.BridgeHandler;

/**
 * Composable body that forwards its captured arguments to WebViewHost.show.
 */
public final class WebViewScreenContent implements BiCallback {
    public final BridgeHandler bridge;
    public final UiModifier state;
    public final Float height;
    public final int flags;
    public final Callback onCanGoBackChanged;
    public final Callback onContentReady;
    public final Callback onPageReady;
    public final Action onRetry;

    public WebViewScreenContent(BridgeHandler bridge, UiModifier state, Float height, int flags, Callback onCanGoBackChanged, Callback onContentReady, Callback onPageReady, Action onRetry, int changedFlags) {
        this.bridge = bridge;
        this.state = state;
        this.height = height;
        this.flags = flags;
        this.onCanGoBackChanged = onCanGoBackChanged;
        this.onContentReady = onContentReady;
        this.onPageReady = onPageReady;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from a fixed value, not from the incoming argument.
        int changed = ChangedFlags.update(100663345);

        WebViewHost.show(this.bridge, this.state, this.height, this.flags, this.onCanGoBackChanged, this.onContentReady, this.onPageReady, this.onRetry, composer, changed);
        // BiCallback needs a return value, so the unit instance is returned.
        return UnitResult.INSTANCE;
    }
}

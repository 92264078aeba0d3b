/*
 * Composable lambda body that renders WebViewHost.show with the bridge, sizing inputs and
 * callbacks captured at construction, taking a Composer and a changed-flags value as its two
 * arguments.
 */
package app.bridge3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.valvanor.desk.bridge.BridgeHandler;

public final class WebViewScreenContent implements Function2 {
    public final BridgeHandler bridge;
    public final Modifier state;
    public final Float height;
    public final int flags;
    public final Function1 onCanGoBackChanged;
    public final Function1 onContentReady;
    public final Function1 onPageReady;
    public final Function0 onRetry;

    public WebViewScreenContent(BridgeHandler bridge, Modifier state, Float height, int flags, Function1 onCanGoBackChanged, Function1 onContentReady, Function1 onPageReady, Function0 onRetry, int changedFlags) {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only null-checked through getClass() and otherwise unused;
        // a fixed flag set is run through updateChangedFlags instead, so recomposition skipping
        // does not depend on the caller's flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(100663345);

        // The Composer and the derived flags are passed last, after the eight captured values.
        WebViewHost.show(this.bridge, this.state, this.height, this.flags, this.onCanGoBackChanged, this.onContentReady, this.onPageReady, this.onRetry, composer, changed);
        // Function2 needs a return value, so the unit instance is returned.
        return Unit.INSTANCE;
    }
}

/*
 * Hosts a bridge UI in composition. showScaffold lays out a full-size scaffold in the palette's
 * background color, and its content block captures the snapshot and the current Context.
 * showContent remembers four values: an asset loader serving /assets/, a view factory, a release
 * block and an update block. It passes them with the modifier to HostedViews.hostedView. Both
 * functions attach a restart block holding their arguments when endGroup returns a scope, and
 * applyBlur sets or clears a blur RenderEffect on a WebView.
 */
package app.bridge3;

import platform.AndroidLocals;

import material.ColorPalette;
import material.ColorPaletteLocals;
import material.Scaffolds;

import runtime.ComposerDefaults;
import runtime.EmptyMarker;
import runtime.RestartScope;
import runtime.UiComposer;

import checks.ParamChecks;

import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.webkit.WebView;

import app.collections.persistent2.ComposableBlock;
import app.collections.persistent2.ComposableBlocks;
import app.coroutines.ScaffoldUpdate;
import app.task.HandlerBlock;
import app.task.PreviewBlock;
import app.ui.ComposeLambda;

import assets.AssetLoader;
import assets.AssetsHandler;
import assets.PathRoute;

import com.valvanor.desk.bridge.BridgeHandler;

import foundation.UpdateBlock;

import functions.NoArgFunction;
import functions.OneArgFunction;

import graphics.RenderEffects;

import modifiers.ModifierChain;

import tuples.ValuePair;

import viewinterop.HostedViews;

import java.util.ArrayList;

import layout.FillModifiers;

public abstract class BridgeComposables {
    public static final ComposableBlock contentLambda = new ComposableBlock(-728936214, false, new PreviewBlock(2));

    public static final void showScaffold(WebViewSupportSnapshot webViewSupportSnapshot, UiComposer composer, int i) {
        composer.startGroup(288406335);
        // Bit 4 marks the snapshot as changed and bit 2 as unchanged, ORed onto the caller's
        // flags; with i = 0 and an unchanged snapshot, i2 & 3 is 2, so the composer may skip the
        // body.
        int i2 = ((composer.changed(webViewSupportSnapshot) ? 4 : 2) | i);
        if (composer.shouldRun(i2 & 1, (i2 & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidLocals.localContext);
            Scaffolds.scaffold(FillModifiers.fillMaxSize, null, ((ColorPalette) composer.consume(ColorPaletteLocals.localPalette)).backgroundColor, ComposableBlocks.create(1181723652, new ComposeLambda(8, webViewSupportSnapshot, context), composer), composer, 122);
        } else {
            composer.skipToGroupEnd();
        }
        // endGroup returns null when there is no scope to restart; otherwise the scope gets a
        // ScaffoldUpdate holding the same snapshot and flags.
        RestartScope scope = composer.endGroup();
        if (scope != null) {
            scope.updateBlock = new ScaffoldUpdate(webViewSupportSnapshot, i);
        }
    }

    public static final void showContent(BridgeHandler bridgeHandler, ModifierChain modifier, Float blurRadius,
            int backgroundColor, OneArgFunction onViewCreated, OneArgFunction onViewReleased,
            OneArgFunction onMessage, NoArgFunction onReady, UiComposer composer, int changed) {
        composer.startGroup(-641788917);
        // Each parameter adds one of two bits: the higher when the composer reports a change, the
        // lower otherwise. For example, blurRadius adds 2048 when changed and 1024 when not.
        // onReady gets no bit here and is checked directly when the factory is chosen.
        int flags = changed | (composer.changedInstance(bridgeHandler) ? 4 : 2) | (composer.changed(modifier) ? 256 : 128)
                | (composer.changed(blurRadius) ? 2048 : 1024) | (composer.changedInt(backgroundColor) ? 16384 : 8192)
                | (composer.changedInstance(onViewCreated) ? 131072 : 65536)
                | (composer.changedInstance(onViewReleased) ? 1048576 : 524288)
                | (composer.changedInstance(onMessage) ? 8388608 : 4194304);
        // 38347906 equals 0x2492482, and the body is skipped only when the masked bits match it
        // exactly. A parameter reported changed sets its higher bit instead of its lower one,
        // which breaks the match unless the caller's changed flags already carry that lower bit.
        if (composer.shouldRun(flags & 1, (0x2492483 & flags) != 38347906)) {
            composer.startDefaults();
            EmptyMarker empty = ComposerDefaults.empty;
            // When the caller sets bit 1 and defaults are still valid, the defaults section is
            // skipped; nothing else runs between startDefaults and endDefaults.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Context context = (Context) composer.consume(AndroidLocals.localContext);
            boolean contextChanged = composer.changed(context);
            // The loader, factory, release and update values are remembered in this fixed order
            // with no key between them. Each is rebuilt only when its inputs change or its slot
            // still holds the empty marker.
            Object loader = composer.rememberedValue();
            if (contextChanged || loader == empty) {
                // Serve bundled assets under the "/assets/" path.
                ArrayList<ValuePair> routes = new ArrayList<>();
                AssetsHandler assetsHandler = new AssetsHandler(context);
                routes.add(new ValuePair("/assets/", assetsHandler));
                ArrayList<PathRoute> matchers = new ArrayList<>();
                for (ValuePair route : routes) {
                    String path = (String) route.first;
                    AssetsHandler handler = (AssetsHandler) route.second;
                    matchers.add(new PathRoute(path, handler));
                }
                loader = new AssetLoader(matchers);
                composer.updateRememberedValue(loader);
            }
            ParamChecks.checkNotNull(loader);
            AssetLoader assetLoader = (AssetLoader) loader;
            // With changed = 0, a reported color change puts 0x4000 in flags, so colorBits becomes
            // 0x2000 and the test (flags & 0x6000) == 16384 is what detects it. colorBits only
            // exceeds 16384 when the caller's flags carry 0x8000, which triggers a fresh
            // changedInt check.
            int colorBits = 0xe000 & flags ^ 0x6000;
            boolean colorChanged = (colorBits > 16384 && composer.changedInt(backgroundColor) || (flags & 0x6000) == 16384)
                    | composer.changedInstance(assetLoader);
            int messageBits = flags & 0x1c00000;
            // messageBits == 8388608 means onMessage was reported changed. The factory is rebuilt
            // when color, loader, onMessage, bridgeHandler, onViewCreated or onReady change.
            boolean factoryChanged = colorChanged | messageBits == 8388608 | composer.changedInstance(bridgeHandler)
                    | (0x70000 & flags) == 131072 | composer.changedInstance(onReady);
            Object factory = composer.rememberedValue();
            if (factoryChanged || factory == empty) {
                WebViewFactory created = new WebViewFactory(backgroundColor, assetLoader, onMessage, onReady, bridgeHandler,
                        onViewCreated);
                composer.updateRememberedValue(created);
                factory = created;
            }
            OneArgFunction factoryBlock = (OneArgFunction) factory;
            // The release block is rebuilt when onMessage or onViewReleased is reported changed
            // (1048576 is the changed bit for onViewReleased), or when the bridge handler instance
            // differs.
            boolean releaseChanged = messageBits == 8388608 | (0x380000 & flags) == 1048576
                    | composer.changedInstance(bridgeHandler);
            Object release = composer.rememberedValue();
            if (releaseChanged || release == empty) {
                release = new HandlerBlock(onMessage, onViewReleased, bridgeHandler, 9);
                composer.updateRememberedValue(release);
            }
            OneArgFunction releaseBlock = (OneArgFunction) release;
            // The update block depends only on the color and blurRadius; (flags & 0x1c00) == 2048
            // means blurRadius was reported changed.
            int updateChanged = (colorBits > 16384 && composer.changedInt(backgroundColor) || (flags & 0x6000) == 16384 ? 1 : 0)
                    | ((flags & 0x1c00) != 2048 ? 0 : 1);
            Object update = composer.rememberedValue();
            if (updateChanged != 0 || update == empty) {
                update = new UpdateBlock(backgroundColor, 1, blurRadius);
                composer.updateRememberedValue(update);
            }
            // flags >> 3 & 0x70 moves the modifier's change bits 128 and 256 down to 16 and 32.
            HostedViews.hostedView(factoryBlock, modifier, releaseBlock, (OneArgFunction) update, composer, flags >> 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endGroup();
        if (scope != null) {
            scope.updateBlock = new ContentUpdate(bridgeHandler, modifier, blurRadius, backgroundColor, onViewCreated,
                    onViewReleased, onMessage, onReady, changed);
        }
    }

    /**
     * Below API 31 this does nothing. From API 31, a null, zero or negative radius clears any
     * effect, and a positive radius such as 8f sets an 8 by 8 blur.
     */
    public static final void applyBlur(WebView webView, Float f) {
        if (!(Build.VERSION.SDK_INT >= 31) || f == null || f <= 0.0f) {
            if (Build.VERSION.SDK_INT >= 31) {
                RenderEffects.clear(webView);
                return;
            }
            return;
        }
        float floatValue = f.floatValue();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        RenderEffect effect = RenderEffects.blur(floatValue, floatValue);
        webView.setRenderEffect(effect);
    }
}

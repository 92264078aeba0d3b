/*
 * Holds the context-menu composables. contextMenu builds a D.q_2 callback for u.f_2.b.
 * contextMenuItems builds a MenuPositionProvider plus a tag-0 ComposeLambda that calls
 * contextMenu. themedIconTint resolves a theme attribute to a resource id and draws it with an
 * optional tint, and menuSurface forwards to V2.b_2.d. Each function opens with composer.X, folds
 * per-argument change flags into bits, and runs composer.R() when composer.O declines. At its end
 * each stores a restart lambda in the o0_2 from composer.r(), so the call can be replayed with the
 * same arguments.
 */
package app.ui;

import D.f1_2;

import H0.Q_2;

import T.o0_2;

import android.content.Context;
import android.content.res.TypedArray;

import h1.A_2;
import h1.B_2;

import y.P_2;

public abstract class MenuComposablesKt {
    /**
     * (0xe & 1) == 0 is true because 14 is even, so the spec is A_2(true, B_2.Inherit, true).
     */
    public static final A_2 defaultSpec = new A_2((0xe & 1) == 0, B_2.Inherit, true);

    public static final void contextMenu(G.g_2 menuState, G.c_2 contextState, T.o_2 composer, int changed) {
        composer.X(1904307118);
        // Flags sit in two-bit slots: 4 or 2 for menuState in 0x6, and 32 or 16 for contextState
        // in 0x30, OR-ed with changed. For example, both unchanged with changed 0 gives 18, which
        // makes composer.O's second argument false.
        int bits = (composer.f(menuState) ? 4 : 2) | changed | (composer.h(contextState) ? 32 : 16);
        boolean alwaysTrue = true;
        if (composer.O(bits & 1, (bits & 0x13) != 18)) {
            composer.W(-1009482584);
            Context context = (Context) composer.j(Q_2.b);
            composer.p(false);
            // Because of alwaysTrue, the ternary equals (bits & 0xe) == 4. The callback is rebuilt
            // if that holds or if composer.h reports contextState or context changed; the single |
            // keeps all three checks running.
            boolean shouldUpdate = composer.h(contextState) | ((bits & 0xe) != 4 ? false : alwaysTrue) | composer.h(context);
            Object callback = composer.L();
            if (shouldUpdate || callback == T.j_2.a) {
                callback = new D.q_2(contextState, context, menuState, 6);
                composer.f0(callback);
            }
            u.f_2.b(null, null, (E4.c_2) callback, composer, 0, 3);
        } else {
            composer.R();
        }
        o0_2 scope = composer.r();
        if (scope != null) {
            // The restart is a tag-1 ComposeLambda, which replays this call through its case 1
            // with T.p_2.A(1) instead of changed.
            scope.d = new ComposeLambda(menuState, contextState, changed);
        }
    }

    public static final void themedIconTint(int iconAttr, long tint, T.o_2 composer, int changed) {
        composer.X(-1240244237);
        int bits;
        if ((changed & 6) == 0) {
            bits = changed | (composer.d(iconAttr) ? 4 : 2);
        } else {
            bits = changed;
        }
        if ((changed & 0x30) == 0) {
            bits |= composer.e(tint) ? 32 : 16;
        }
        int one = 1;
        if (composer.O(bits & 1, (bits & 0x13) != 18)) {
            Context context = (Context) composer.j(Q_2.b);
            boolean shouldUpdate = (bits & 0xe) == 4 | composer.f(context);
            Object resourceId = composer.L();
            T.e_2 empty = T.j_2.a;
            if (shouldUpdate || resourceId == empty) {
                // The attribute is resolved against the current Context, and getResourceId returns
                // -1 when there is none. recycle() releases the TypedArray before the id is
                // stored.
                TypedArray attrs = context.obtainStyledAttributes(new int[]{iconAttr});
                resourceId = attrs.getResourceId(0, -1);
                attrs.recycle();
                composer.f0(resourceId);
            }
            int intValue = ((Number) resourceId).intValue();
            // On -1 nothing is drawn. A tag-1 IconTintLambda becomes the restart, and the early
            // return skips the tag-0 assignment at the end.
            if (intValue == -1) {
                o0_2 scope = composer.r();
                if (scope != null) {
                    scope.d = new IconTintLambda(iconAttr, tint, changed, 1);
                    return;
                }
                return;
            }
            s0.b_2 painter = K2.a_2.O(intValue, composer);
            // useTint is 1 only when the tint slot holds 32. In that case, or when the sentinel
            // comes back, the filter is recomputed and stored with f0.
            int useTint = (bits & 0x70) != 32 ? 0 : one;
            Object tintFilter = composer.L();
            if (useTint != 0 || tintFilter == empty) {
                // 16L marks an unspecified tint: no color filter
                if (tint == 16L) {
                    tintFilter = null;
                } else {
                    tintFilter = new o0.i_2(5, tint);
                }
                composer.f0(tintFilter);
            }
            o0.i_2 filter = (o0.i_2) tintFilter;
            y.k_2.a(l0.g_2.f(P_2.f(h0.m_2.a, u.e_2.j), painter, E0.h.b, 0.0F, filter, 22), composer, 0);
        } else {
            composer.R();
        }
        o0_2 scope = composer.r();
        if (scope != null) {
            scope.d = new IconTintLambda(iconAttr, tint, changed, 0);
        }
    }

    public static final void contextMenuItems(G.g_2 menuState, K.e_2 provider, E4.a_2 onDismiss, T.o_2 composer, int changed) {
        composer.X(-2040393164);
        int bits;
        if ((changed & 6) == 0) {
            // Bit 8 for menuState, and bit 0x40 for provider, chooses composer.h over composer.f
            // for the change check. onDismiss always uses composer.h, with 256 or 128 in slot
            // 0x180.
            bits = (((changed & 8) == 0 ? composer.f(menuState) : composer.h(menuState)) ? 4 : 2) | changed;
        } else {
            bits = changed;
        }
        if ((changed & 0x30) == 0) {
            bits |= ((changed & 0x40) == 0 ? composer.f(provider) : composer.h(provider)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            bits |= composer.h(onDismiss) ? 256 : 128;
        }
        int one = 1;
        // 0x93 keeps bit 1 plus the low bit of each slot. 146 is 2|16|128, meaning all three
        // arguments are unchanged, and it makes composer.O's second argument false.
        if (composer.O(bits & 1, (bits & 0x93) != 146)) {
            int providerChanged = (bits & 0x70) != 32 && ((bits & 0x40) == 0 || !composer.f(provider)) ? 0 : 1;
            Object items = composer.L();
            T.e_2 empty = T.j_2.a;
            if (providerChanged != 0 || items == empty) {
                // The provider wraps a k5.d_2 around D.p_2(3, provider, onDismiss). It is rebuilt
                // only when providerChanged is set or the sentinel appears, so the same instance
                // is otherwise kept across calls.
                items = new MenuPositionProvider(new k5.d_2(new D.p_2(3, provider, onDismiss)));
                composer.f0(items);
            }
            MenuPositionProvider itemsState = (MenuPositionProvider) items;
            int stateChanged = (bits & 0xe) != 4 && ((bits & 8) == 0 || !composer.h(menuState)) ? 0 : one;
            Object dismissCallback = composer.L();
            if (stateChanged != 0 || dismissCallback == empty) {
                dismissCallback = new A.b_2(6, menuState);
                composer.f0(dismissCallback);
            }
            E4.a_2 dismiss = (E4.a_2) dismissCallback;
            // Item content is a tag-0 ComposeLambda with provider as state and menuState as data,
            // matching the casts in its case 0.
            b0.f_2 content = b0.k_2.c(1315155414, new ComposeLambda(0, provider, menuState), composer);
            h1.m_2.a(itemsState, dismiss, MenuComposablesKt.defaultSpec, content, composer, 3456, 0);
        } else {
            composer.R();
        }
        o0_2 scope = composer.r();
        if (scope != null) {
            scope.d = new f1_2(menuState, provider, onDismiss, changed, 1);
        }
    }

    public static final void menuSurface(h0.p_2 modifier, b0.f_2 content, T.o_2 composer, int changed) {
        composer.X(1392105195);
        int bits;
        if ((changed & 6) == 0) {
            bits = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            bits = changed;
        }
        if ((changed & 0x30) == 0) {
            bits |= composer.h(content) ? 32 : 16;
        }
        if (composer.O(bits & 1, (bits & 0x13) != 18)) {
            // bits << 6 & 0x1c00 moves the content flags from slot 0x70 to 0x1c00, so 32 becomes
            // 2048. The modifier flags in 0xe keep their place, and 0x1b0 is OR-ed in as a
            // constant.
            V2.b_2.d(modifier, K.g_2.a, content, composer, bits << 6 & 0x1c00 | (bits & 0xe | 0x1b0));
        } else {
            composer.R();
        }
        o0_2 scope = composer.r();
        if (scope != null) {
            scope.d = new MenuSurfaceLambda(modifier, content, changed, 2);
        }
    }
}

/*
 * Dispatches one two-argument callback over a switch on tag. Cases 0 through 11 each cast first,
 * second, state and data to the types their branch needs, and any other tag runs the default
 * branch, such as the tag 12 built inside case 11. Most branches treat first as a T.o_2 composer
 * and second as an Integer of flag bits, call into MenuComposablesKt, ContextMenuIcon or another
 * composable, and return x_2.a. Case 4 instead fills an F.a_2 menu builder using a Context, case 6
 * routes an object by its runtime type, and case 11 takes a measure scope and constraints. The
 * fields are set once by a constructor, so whoever builds the lambda must pair the tag with state
 * and data of the matching types or the casts throw ClassCastException.
 */
package app.ui;

import D.L_2;

import E0.m0_2;

import H0.Q_2;

import O.V_2;
import O.h0_2;
import O.t_2;
import O.v_2;

import Q.B_2;
import Q.Y_2;
import Q.Z_2;
import Q.a0_2;

import Q4.u_2;

import R0.E_2;
import R0.M_2;
import R0.N_2;

import T.C0;
import T.H0_2;
import T.R0_2;
import T.S0_2;
import T.j0_2;
import T.o0_2;
import T.z0_2;

import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import com.valvanor.desk.MainActivity;

import java.util.List;

import r4.x_2;

import t.y_2;

import y.P_2;

public final class ComposeLambda implements E4.e_2 {
    /**
     * Selects the branch in e: values 0 to 11 have their own case, and every other value falls to
     * the default branch.
     */
    public final int tag;
    /**
     * What state and data hold depends on tag; for example, in case 0 state is a K.e_2 and data a
     * G.g_2, while in case 7 state is the MainActivity and data the bridge host.
     */
    public final Object state;
    public final Object data;

    /**
     * The first int is discarded, so this behaves exactly like the three-argument constructor
     * below.
     */
    public ComposeLambda(int ignored, int tagValue, Object stateValue, Object dataValue) {
        tag = tagValue;
        state = stateValue;
        data = dataValue;
    }

    public ComposeLambda(int tagValue, Object stateValue, Object dataValue) {
        tag = tagValue;
        state = stateValue;
        data = dataValue;
    }

    /**
     * Fixes tag to 1, so e replays MenuComposablesKt.contextMenu with the same menu and context
     * state; the int argument is accepted but not stored.
     */
    public ComposeLambda(G.g_2 dataValue, G.c_2 stateValue, int ignored) {
        tag = 1;
        data = dataValue;
        this.state = stateValue;
    }

    /**
     * Returns x_2.a from every branch except case 11, which returns whatever E0.N_2.c yields. The
     * locals unit, empty and index are shared by all branches, and index stays 0 everywhere except
     * the action loop in case 4.
     */
    @Override
    public final Object e(Object first, Object second) {
        T.e_2 empty = T.j_2.a;
        int index = 0;
        x_2 unit = x_2.a;
        Object data = this.data;
        Object state = this.state;
        switch (tag) {
            case 0:
                {
                    T.o_2 composer = (T.o_2) first;
                    int intValue = (Integer) second;
                    // The body runs only when composer.O approves. Its second argument is false
                    // when the low two flag bits equal 2 (for example 2 or 6) and true for 0, 1 or
                    // 3; a refusal runs composer.R() instead.
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        K.e_2 provider = (K.e_2) state;
                        boolean changed = composer.f(provider);
                        Object value0 = composer.L();
                        // The value from composer.L() is reused unless composer.f reports provider
                        // changed or the value is the sentinel T.j_2.a. In that case a new H0.p_2
                        // over provider's data() goes through T.p_2.m and is stored with f0, and
                        // getValue() then reads the current G.c_2.
                        if (changed || value0 == empty) {
                            value0 = T.p_2.m(new H0.p_2(0, provider, K.e_2.class, "data",
                                    "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                    1));
                            composer.f0(value0);
                        }
                        G.c_2 value = (G.c_2) ((R0_2) value0).getValue();
                        MenuComposablesKt.contextMenu((G.g_2) data, value, composer, 0);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 1:
                {
                    T.o_2 composer = (T.o_2) first;
                    ((Integer) second).getClass();
                    // Case 1 is the restart body registered by contextMenu. T.p_2.A(1) supplies
                    // the flag bits, and getClass() on the Integer only throws if it is null.
                    int bits = T.p_2.A(1);
                    MenuComposablesKt.contextMenu((G.g_2) data, (G.c_2) state, composer, bits);
                    return unit;
                }
            case 2:
                {
                    T.o_2 composer = (T.o_2) first;
                    ((Integer) second).getClass();
                    // Cases 2 and 3 likewise ignore the Integer's value and pass T.p_2.A(49). In
                    // case 2, state is the ContextMenuIcon and data the Drawable it receives.
                    int bits = T.p_2.A(49);
                    Drawable drawable = (Drawable) data;
                    ((ContextMenuIcon) state).drawableIcon(drawable, composer, bits);
                    return unit;
                }
            case 3:
                {
                    T.o_2 composer = (T.o_2) first;
                    ((Integer) second).getClass();
                    int bits = T.p_2.A(49);
                    b0.f_2 content = (b0.f_2) data;
                    H7.b_2.e((h0.p_2) state, content, composer, bits);
                    return unit;
                }
            case 4:
                {
                    // Builds the menu items from the cached text classification of the current selection
                    F.a_2 menuBuilder = (F.a_2) first;
                    // Here first is a menu builder and second a Context, not a composer. State is
                    // the h0_2 selection, and data is the u_2 that goes into the fallback D.q_2.
                    // fallback.f(menuBuilder) runs on every path through this case.
                    Context context = (Context) second;
                    h0_2 selection = (h0_2) state;
                    boolean expanded = selection.j();
                    R0.g_2 selected = selection.m();
                    TextClassification classification = null;
                    String selectedText;
                    if (selected != null) {
                        selectedText = selected.d;
                    } else {
                        selectedText = null;
                    }
                    M_2 selectionRange = selection.w;
                    M_2 range;
                    if (selectionRange != null) {
                        W0.p_2 layout = selection.b;
                        long packed = selectionRange.a;
                        // selectionRange.a packs two ints. The high and low 32-bit halves each
                        // pass through layout.d before E_2.b joins the results; for example,
                        // packed 0x0000000500000009 sends 5 and 9.
                        long rangeValue = E_2.b(layout.d((int) (packed >> 32)), layout.d((int) (0xffffffffL & packed)));
                        range = new M_2(rangeValue);
                    } else {
                        range = null;
                    }
                    t_2 classifierState = selection.j;
                    D.q_2 fallback = new D.q_2(selection, (u_2) data, context, 8);
                    S0_2 localKey = v_2.a;
                    // Without selected text, a mapped range and a classifier state, only the
                    // fallback runs, and E.b_2.a is still called if both text and range exist.
                    if (selectedText != null && range != null && classifierState != null && classifierState instanceof t_2) {
                        Y4.c_2 pending = classifierState.e;
                        // The cached V_2 is read only when pending.e() is true, and
                        // pending.f(null) follows that read. The cached classification is used
                        // only if its range matches by M_2.b and its text equals selectedText;
                        // otherwise classification stays null and only the fallback plus E.b_2.a
                        // run.
                        if (pending.e()) {
                            V_2 cached = (V_2) classifierState.g.getValue();
                            if (cached != null) {
                                long cachedRange = cached.b;
                                if (M_2.b(range.a, cachedRange) && F4.j_2.a(selectedText, cached.a)) {
                                    classification = cached.c;
                                } else {
                                    classification = null;
                                }
                            } else {
                                classification = null;
                            }
                            pending.f(null);
                        }
                        if (classification == null) {
                            fallback.f(menuBuilder);
                        } else {
                            boolean empty2 = classification.getActions().isEmpty();
                            Object owner = classifierState.h;
                            // With actions present, an item with index 0 goes in before the
                            // fallback. With no actions, an item with index -1 is added only when
                            // the classification has an icon or a non-empty label, and also an
                            // intent or a click listener.
                            if (!empty2) {
                                G.h item = new G.h(owner, classification, 0);
                                menuBuilder.a.a(item);
                            } else if ((classification.getIcon() != null
                                    || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent()
                                    != null || classification.getOnClickListener() != null)) {
                                G.h item = new G.h(owner, classification, -1);
                                menuBuilder.a.a(item);
                            }
                            fallback.f(menuBuilder);
                            List<RemoteAction> actions = classification.getActions();
                            int size = actions.size();
                            // Actions from index 1 onward become items after the fallback entries.
                            // With three actions, for example, the order is item 0, fallback, item
                            // 1, item 2.
                            for (; index < size; index++) {
                                RemoteAction action = actions.get(index);
                                if (index > 0) {
                                    G.h item = new G.h(owner, classification, index);
                                    menuBuilder.a.a(item);
                                }
                            }
                        }
                        // E.b_2.a receives the raw packed range value from range.a, not the
                        // RemoteAction list.
                        E.b_2.a(menuBuilder, context, expanded, selectedText, range.a);
                    } else {
                        fallback.f(menuBuilder);
                        if (selectedText != null && range != null) {
                            E.b_2.a(menuBuilder, context, expanded, selectedText, range.a);
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    T.o_2 composer = (T.o_2) first;
                    ((Integer) second).getClass();
                    int bits = T.p_2.A(1);
                    b0.f_2 content = (b0.f_2) data;
                    Y_2.a((N_2) state, content, composer, bits);
                    return unit;
                }
            case 6:
                {
                    int intValue = (Integer) first;
                    // Dispatches on the runtime type of second. A T.h goes to holder.f.b, and a C0
                    // is ignored. A z0_2 or o0_2 is first passed with intValue to T.p_2.w; the
                    // z0_2 is then given to holder.d, and the o0_2 has its own d() called. Any
                    // other type is ignored.
                    boolean isRecord = second instanceof T.h;
                    b0.l_2 holder = (b0.l_2) state;
                    if (isRecord) {
                        T.h record = (T.h) second;
                        holder.f.b(record);
                    } else if (!(second instanceof C0)) {
                        boolean isValue = second instanceof z0_2;
                        H0_2 owner = (H0_2) data;
                        if (isValue) {
                            T.p_2.w(owner, intValue, second);
                            holder.d((z0_2) second);
                        } else if (second instanceof o0_2) {
                            T.p_2.w(owner, intValue, second);
                            ((o0_2) second).d();
                        }
                    }
                    return unit;
                }
            case 7:
                {
                    T.o_2 composer = (T.o_2) first;
                    int intValue = (Integer) second;
                    int code = MainActivity.DEFAULT_CODE;
                    // index is still 0 here, so the ternary reduces to (intValue & 3) != 2, the
                    // same test as in case 0.
                    if (composer.O(intValue & 1, (intValue & 3) != 2 ? true : index != 0)) {
                        // System night mode picks the theme; a stored "light"/"dark" choice overrides it
                        theme.AppTheme mode;
                        // uiMode & 0x30 isolates Android's night-mode bits, and 32 (0x20) is the
                        // night-yes value, so only a night configuration starts from DARK.
                        if ((((Configuration) composer.j(Q_2.a)).uiMode & 0x30) == 32) {
                            theme.AppTheme.Companion.getClass();
                            mode = theme.AppTheme.DARK;
                        } else {
                            theme.AppTheme.Companion.getClass();
                            mode = theme.AppTheme.LIGHT;
                        }
                        MainActivity activity = (MainActivity) state;
                        String value = (String) activity.sessionState.getValue();
                        if (F4.j_2.a(value, "light")) {
                            theme.AppTheme.Companion.getClass();
                            mode = theme.AppTheme.LIGHT;
                        } else if (F4.j_2.a(value, "dark")) {
                            theme.AppTheme.Companion.getClass();
                            mode = theme.AppTheme.DARK;
                        }
                        F4.j_2.e("theme", mode);
                        Q.p_2 colors;
                        // Dark colors go into Q.p_2 by position. Parsed theme tokens fill some
                        // slots, and S.e_2 defaults fill the rest. text.primary is parsed twice
                        // and accentPrimary fills a second, later slot, so reordering arguments
                        // would swap colors without any error.
                        if (mode.isDark) {
                            long accentPrimary = color.ColorParser.parse(mode.color("accent.primary"));
                            long textInverse = color.ColorParser.parse(mode.color("text.inverse"));
                            long surfaceApp = color.ColorParser.parse(mode.color("surface.app"));
                            long textPrimary = color.ColorParser.parse(mode.color("text.primary"));
                            long surfacePrimary = color.ColorParser.parse(mode.color("surface.primary"));
                            long textPrimary2 = color.ColorParser.parse(mode.color("text.primary"));
                            long surfaceSecondary = color.ColorParser.parse(mode.color("surface.secondary"));
                            long textSecondary = color.ColorParser.parse(mode.color("text.secondary"));
                            long statusError = color.ColorParser.parse(mode.color("status.error"));
                            S0_2 colorKey = Q.q_2.a;
                            long defaultPrimaryContainer = S.e_2.t;
                            long defaultOnPrimaryContainer = S.e_2.g;
                            long defaultInversePrimary = S.e_2.c;
                            long defaultSecondary = S.e_2.x;
                            long defaultOnSecondary = S.e_2.j;
                            long defaultSecondaryContainer = S.e_2.y;
                            long defaultOnSecondaryContainer = S.e_2.k;
                            long defaultTertiary = S.e_2.I;
                            long defaultOnTertiary = S.e_2.n;
                            long defaultTertiaryContainer = S.e_2.J;
                            long defaultOnTertiaryContainer = S.e_2.o;
                            long defaultInverseSurface = S.e_2.d;
                            long defaultInverseOnSurface = S.e_2.b;
                            long defaultOnError = S.e_2.e;
                            long defaultErrorContainer = S.e_2.a;
                            long defaultOnErrorContainer = S.e_2.f;
                            long defaultOutline = S.e_2.r;
                            long defaultOutlineVariant = S.e_2.s;
                            long defaultScrim = S.e_2.w;
                            long defaultSurfaceBright = S.e_2.B;
                            long defaultSurfaceContainer = S.e_2.C;
                            long defaultSurfaceContainerHigh = S.e_2.D;
                            long defaultSurfaceContainerHighest = S.e_2.E;
                            long defaultSurfaceContainerLow = S.e_2.F;
                            long defaultSurfaceContainerLowest = S.e_2.G;
                            long defaultSurfaceDim = S.e_2.H;
                            long defaultPrimaryFixed = S.e_2.u;
                            long defaultPrimaryFixedDim = S.e_2.v;
                            long defaultOnPrimaryFixed = S.e_2.h;
                            long defaultOnPrimaryFixedVariant = S.e_2.i;
                            long defaultSecondaryFixed = S.e_2.z;
                            long defaultSecondaryFixedDim = S.e_2.A;
                            long defaultOnSecondaryFixed = S.e_2.l;
                            long defaultOnSecondaryFixedVariant = S.e_2.m;
                            long defaultTertiaryFixed = S.e_2.K;
                            long defaultTertiaryFixedDim = S.e_2.L;
                            long defaultOnTertiaryFixed = S.e_2.p;
                            long defaultOnTertiaryFixedVariant = S.e_2.q;
                            colors = new Q.p_2(accentPrimary, textInverse, defaultPrimaryContainer, defaultOnPrimaryContainer, defaultInversePrimary, defaultSecondary, defaultOnSecondary, defaultSecondaryContainer, defaultOnSecondaryContainer, defaultTertiary, defaultOnTertiary, defaultTertiaryContainer, defaultOnTertiaryContainer, surfaceApp, textPrimary, surfacePrimary, textPrimary2, surfaceSecondary, textSecondary, accentPrimary,
                                    defaultInverseSurface, defaultInverseOnSurface, statusError, defaultOnError, defaultErrorContainer, defaultOnErrorContainer, defaultOutline, defaultOutlineVariant, defaultScrim, defaultSurfaceBright, defaultSurfaceDim, defaultSurfaceContainer, defaultSurfaceContainerHigh, defaultSurfaceContainerHighest, defaultSurfaceContainerLow, defaultSurfaceContainerLowest, defaultPrimaryFixed, defaultPrimaryFixedDim, defaultOnPrimaryFixed, defaultOnPrimaryFixedVariant,
                                    defaultSecondaryFixed, defaultSecondaryFixedDim, defaultOnSecondaryFixed, defaultOnSecondaryFixedVariant, defaultTertiaryFixed, defaultTertiaryFixedDim, defaultOnTertiaryFixed, defaultOnTertiaryFixedVariant);
                        } else {
                            // The light scheme passes Q.q_2.b nine parsed tokens, again repeating
                            // text.primary, followed by a fixed int.
                            colors = Q.q_2.b(color.ColorParser.parse(mode.color("accent.primary")), color.ColorParser.parse(mode.color("text.primary")),
                                    color.ColorParser.parse(mode.color("surface.app")), color.ColorParser.parse(mode.color("text.primary")),
                                    color.ColorParser.parse(mode.color("surface.primary")), color.ColorParser.parse(mode.color("text.primary")),
                                    color.ColorParser.parse(mode.color("surface.secondary")), color.ColorParser.parse(mode.color("text.secondary")),
                                    color.ColorParser.parse(mode.color("status.error")), -4710404);
                        }
                        // The content lambda L_2 gets the bridge host from data, the resolved mode
                        // and the activity, so the themed content sees the same mode that chose
                        // the colors.
                        B_2.b(colors, null, null,
                                b0.k_2.c(1884205570, new L_2((com.valvanor.desk.bridge.BridgeHost) data, mode, activity, 2), composer), composer,
                                3072, 6);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 8:
                {
                    T.o_2 composer = (T.o_2) first;
                    int intValue = (Integer) second;
                    if (composer.O(intValue & 1, (intValue & 3) != 2 ? true : index != 0)) {
                        h0.m_2 spacing = h0.m_2.a;
                        // The column uses columnPolicy and the modifier from y.c_2.g(P_2.b, 32).
                        // After composer.Y() and the S branch, policy, density, hash and modifier
                        // are handed over in that order before any text is emitted, and
                        // composer.p(true) follows the last child.
                        h0.p_2 columnModifier = y.c_2.g(P_2.b, 32);
                        y.r_2 columnPolicy = y.p_2.a(y.i_2.c, h0.c_2.u1, composer, 54);
                        int hashCode = Long.hashCode(composer.T_3);
                        j0_2 density = composer.l();
                        h0.p_2 contentModifier = h0.a_2.c(composer, columnModifier);
                        G0.g_2.q0.getClass();
                        G0.B_2 applier = G0.f_2.b;
                        composer.Y();
                        // composer.S chooses between composer.k(applier) and composer.i0(); the
                        // same setup calls follow either way.
                        if (composer.S) {
                            composer.k(applier);
                        } else {
                            composer.i0();
                        }
                        T.p_2.y(G0.f_2.e, composer, columnPolicy);
                        T.p_2.y(G0.f_2.d, composer, density);
                        T.p_2.p(composer, hashCode, G0.f_2.f);
                        T.p_2.t(composer, G0.f_2.g);
                        T.p_2.y(G0.f_2.c, composer, contentModifier);
                        S0_2 typographyKey = a0_2.a;
                        // Each text reads its own style (f, i, k or l) from the Z_2 under a0_2.a.
                        // The y.c_2.b spacers of 12, 20, 6 and 24 separate the texts in that
                        // order.
                        N_2 titleStyle = ((Z_2) composer.j(typographyKey)).f;
                        Y_2.b("\u8bf7\u5347\u7ea7 System WebView", null, 0L, 0L, V0.k_2.y, 0L, 0L, 0, false, 0, 0, titleStyle,
                                composer, 1572870, 0, 131006);
                        y.c_2.b(composer, P_2.b(spacing, 12));
                        Y_2.b("OctoDesk 需要 Android System WebView / Chrome ≥ 93（Chromium）才能运行。请在 Play 商店或系统设置中将其更新到最新版本，然后重新打开 OctoDesk。",
                                null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((Z_2) composer.j(typographyKey)).k, composer, 0, 0, 131070);
                        y.c_2.b(composer, P_2.b(spacing, 20));
                        Y_2.b("\u8bca\u65ad\u4fe1\u606f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                ((Z_2) composer.j(typographyKey)).i, composer, 6, 0, 131070);
                        y.c_2.b(composer, P_2.b(spacing, 6));
                        // The diagnostics text puts device, system, WebView package and WebView
                        // version on separate lines. A null package or version prints a fixed
                        // placeholder instead, so the text is still built when those fields are
                        // null.
                        StringBuilder builder = new StringBuilder("\u8bbe\u5907\uff1a");
                        diagnostics.DeviceInfo snapshot = (diagnostics.DeviceInfo) state;
                        StringBuilder builder1 = builder.append(snapshot.device).append("\n系统：").append(snapshot.system)
                                .append("\nWebView 包：");
                        String packageName = snapshot.webViewPackage;
                        StringBuilder builder2 = builder1.append(packageName == null ? "（未知）" : packageName)
                                .append("\nWebView 版本：");
                        String versionName = snapshot.webViewVersion;
                        Y_2.b(builder2.append(versionName != null ? versionName : "（未知）").toString(), null, 0L, 0L,
                                null, 0L, 0L, 0, false, 0, 0, ((Z_2) composer.j(typographyKey)).l, composer, 0, 0, 131070);
                        y.c_2.b(composer, P_2.b(spacing, 24));
                        // The button action D.p_2(17, snapshot, context) is rebuilt when
                        // composer.f reports the snapshot changed or composer.h reports the
                        // context changed. The single | makes both checks run rather than
                        // short-circuiting.
                        boolean changed = composer.f(snapshot);
                        Context context = (Context) data;
                        boolean changedContext = changed | composer.h(context);
                        Object value0 = composer.L();
                        if (changedContext || value0 == empty) {
                            value0 = new D.p_2(17, snapshot, context);
                            composer.f0(value0);
                        }
                        Q.M_2.a((E4.a_2) value0, null, false, null, null, null, null, composer, 805306368);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 9:
                {
                    T.o_2 composer = (T.o_2) first;
                    ((Integer) second).getClass();
                    // Cases 9 and 10 replay a composable with T.p_2.A(1). Case 9 sends the
                    // modifier in state and the callback in data to y_2.a, and case 10 calls
                    // state's a with data.
                    int bits = T.p_2.A(1);
                    y_2.a((h0.p_2) state, (E4.c_2) data, composer, bits);
                    return unit;
                }
            case 10:
                {
                    T.o_2 composer = (T.o_2) first;
                    ((Integer) second).getClass();
                    int bits = T.p_2.A(1);
                    ((u.d_2) state).a((u.c_2) data, composer, bits);
                    return unit;
                }
            case 11:
                {
                    m0_2 measureScope = (m0_2) first;
                    d1.a_2 constraints = (d1.a_2) second;
                    // Wraps the scope and constraints.a in a y.o_2, then builds a tag-12
                    // ComposeLambda with the b0.f_2 content as state and that y.o_2 as data. Tag
                    // 12 has no case, so its default branch does the rendering.
                    y.o_2 measurable = new y.o_2(measureScope, constraints.a);
                    ComposeLambda inner = new ComposeLambda(12, (b0.f_2) data, measurable);
                    // r0 receives a b0.f_2 wrapping inner. Its resulting list, together with the
                    // same constraints, goes to E0.N_2.c, whose value becomes this lambda's
                    // result.
                    List list = measureScope.r0(new b0.f_2(-431986394, true, inner));
                    return ((E0.N_2) state).c(measureScope, list, constraints.a);
                }
            default:
                {
                    T.o_2 composer = (T.o_2) first;
                    int intValue = (Integer) second;
                    if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                        // Reached by the tag-12 lambda from case 11 and by any tag above 11. It
                        // calls the content's d with the y.o_2 and a boxed 0 as its third
                        // argument.
                        Integer zeroIndex = 0;
                        ((b0.f_2) state).d((y.o_2) data, composer, zeroIndex);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
        }
    }
}

/*
 * Draws the login form inside a bounded scope: a backdrop, then a panel up to 420 wide whose
 * shadow, fill, sheen and strokes all come from ThemeConfig tokens, and inside it a column of
 * logo, title, subtitle, hint, two text fields, a checkbox, an optional error and a row of
 * actions. Every value comes from fields captured at construction, and LoginScreenContent hands
 * its own fields through unchanged. Text and toggle values live in the V_2 holders; each is read
 * with getValue() while drawing and wrapped in a TaskHolder callback for changes. Busy and error
 * data come from the immutable NativeLoginPromptState.
 */
package app.coroutines;

import app.bridge.BridgeTask;

import app.mapping.MappingFunction;

import app.task.TaskFunction;
import app.task.TaskHolder;
import app.task.TaskLauncher;

import app.theme.ColorExtractor;
import app.theme.ThemeConfig;

import app.ui.ColorUtils;
import app.ui.LoginComponents;

import E0.N_2;

import T.R0_2;
import T.V_2;
import T.j0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import t.G0_2;

import y.M_2;
import y.P_2;

/**
 * Fields mirror the constructor arguments one to one and are final, so a new instance is needed
 * for any changed value.
 */
public final class LoginFormBody implements E4.f_2 {
    public final boolean $showError;
    public final V_2 $submitEnabled;
    public final NativeLoginPromptState $state;
    public final V_2 $accountInput;
    public final boolean $strongGlass;
    public final V_2 $passwordVisible;
    public final V_2 $passwordInput;
    public final E4.a_2 $onRetry;
    public final m0.u_2 $fieldStyle;
    public final V_2 $rememberMe;
    public final V_2 $showPassword;
    public final ThemeConfig $config;
    public final G0_2 $style;
    public final E4.a_2 $onSubmit;

    public LoginFormBody(ThemeConfig config, boolean strongGlass, G0_2 style, NativeLoginPromptState state, m0.u_2 fieldStyle, E4.a_2 onSubmit, V_2 accountInput, V_2 showPassword, V_2 passwordInput, V_2 rememberMe, V_2 passwordVisible, V_2 submitEnabled, E4.a_2 onRetry, boolean showError) {
        this.$config = config;
        this.$strongGlass = strongGlass;
        this.$style = style;
        this.$state = state;
        this.$fieldStyle = fieldStyle;
        this.$onSubmit = onSubmit;
        this.$accountInput = accountInput;
        this.$showPassword = showPassword;
        this.$passwordInput = passwordInput;
        this.$rememberMe = rememberMe;
        this.$passwordVisible = passwordVisible;
        this.$submitEnabled = submitEnabled;
        this.$onRetry = onRetry;
        this.$showError = showError;
    }

    /**
     * Takes obj as the scope, obj2 as the composer and obj3 as the change bits; the whole form is
     * emitted only when $composer.O(...) returns true, otherwise $composer.R() runs instead.
     */
    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        y.o_2 scope = (y.o_2) obj;
        T.o_2 $composer = (T.o_2) obj2;
        int $changed = (Integer) obj3;
        // When bits 1 and 2 (mask 6) are both clear, one of them is filled in from
        // $composer.f(scope): 4 if it returns true, 2 if false.
        if (($changed & 6) == 0) {
            $changed |= $composer.f(scope) ? 4 : 2;
        }
        // The second argument is false only when the bits under mask 0x13 equal 18, meaning bits 1
        // and 4 are set and bit 0 is clear; for example $changed 18 gives false, while 2 or 19
        // give true.
        if ($composer.O($changed & 1, ($changed & 0x13) != 18)) {
            y.u_2 fillMaxSize = P_2.b;
            ThemeConfig config = $config;
            LoginComponents.LoginBackdrop(config, fillMaxSize, $composer, 48);
            // The 420 width is combined with the height cap below through P_2.c, with NaN passed
            // as the other bound.
            h0.p_2 widthModifier = P_2.i(P_2.a, 420);
            long constraints = scope.b;
            float maxHeight;
            // Limit the panel to the available height when it is bounded.
            if (d1.a_2.c(constraints)) {
                int maxHeightPx = d1.a_2.g(constraints);
                maxHeight = scope.a.s0(maxHeightPx);
            } else {
                // With unbounded height the cap stays at positive infinity, so the panel height is
                // not limited.
                maxHeight = Float.POSITIVE_INFINITY;
            }
            h0.p_2 panelModifier = P_2.c(widthModifier, Float.NaN, maxHeight);
            C.d_2 shape = C.e_2.a(config.dimension("radius.liquidPanel", 32));
            // $strongGlass picks glass.surfaceStrong over glass.surface as the fill token.
            String surfaceKey = $strongGlass ? "glass.surfaceStrong" : "glass.surface";
            // Shadow elevation is read from the px values of the theme's liquid shadow, with a fallback.
            M4.g_2 pxMatches = N4.k_2.a(new N4.k_2("(-?\\d+(?:\\.\\d+)?)px"), config.token("shadow.liquid"));
            MappingFunction groupMapper = new MappingFunction(9);
            M4.g_2 pxGroups = new M4.g_2(pxMatches, groupMapper, 2);
            TaskFunction floatParser = new TaskFunction(16);
            // The regex captures the number before each px; the chain keeps the captured groups,
            // parses them to Float, and s4.n_2.y(1, ...) picks one entry from that list, with a
            // null result handled below.
            Float shadowBlur = (Float) s4.n_2.y(1, M4.k_2.o0(new M4.g_2(pxGroups, floatParser, 0)));
            boolean isDark = config.isDark;
            // Elevation is the blur divided by 3.6: with no parsed value it is 72 / 3.6 = 20 in
            // dark themes and 82 / 3.6 ≈ 22.8 otherwise, and a parsed 36px gives 10. The shadow
            // color is passed twice and the fill color comes from surfaceKey.
            h0.p_2 surfaceModifier = t.y_2.e(l0.g_2.a(l0.g_2.g(panelModifier, (shadowBlur != null ? shadowBlur.floatValue() : isDark ? 72.0F : 82.0F) / 3.6F, shape,
                    config.shadowColor(), config.shadowColor(), 4), shape), ColorUtils.parseColor(config.token(surfaceKey)), o0.u_2.b);
            float sheenAlpha = isDark ? 0.1F : 0.16F;
            String sheen = config.token("glass.sheen");
            // The pattern accepts rgb(...) or rgba(...) forms and hex colors of 6 to 8 digits;
            // ColorExtractor turns each match into a color.
            M4.g_2 colorMatches = N4.k_2.a(new N4.k_2("rgba?\\([^)]+\\)|#[0-9A-Fa-f]{6,8}"), sheen);
            ColorExtractor extractor = ColorExtractor.INSTANCE;
            List colors = M4.k_2.o0(new M4.g_2(colorMatches, extractor, 2));
            // When the sheen token yields no colors, the border and surface colors are used, in
            // that order, so the gradient list below never starts empty.
            if (colors.isEmpty()) {
                o0.o_2[] fallbackColors = new o0.o_2[2];
                long borderFallback = ColorUtils.parseColor(config.token("glass.border"));
                fallbackColors[0] = new o0.o_2(borderFallback);
                long surfaceFallback = ColorUtils.parseColor(config.token("glass.surface"));
                fallbackColors[1] = new o0.o_2(surfaceFallback);
                colors = s4.o_2.k(fallbackColors);
            }
            ArrayList sheenColors = new ArrayList<>(s4.p_2.r(colors, 10));
            Iterator iterator = colors.iterator();
            // Scale each sheen color's alpha.
            while (iterator.hasNext()) {
                long color = ((o0.o_2) iterator.next()).a;
                // sheenAlpha is 0.1 in dark themes and 0.16 otherwise, so a value of 1.0 from
                // o0.o_2.d becomes 0.1 or 0.16, and 0.5 becomes 0.05 or 0.08.
                long faded = o0.o_2.b(o0.o_2.d(color) * sheenAlpha, color);
                sheenColors.add(new o0.o_2(faded));
            }
            h0.p_2 sheenModifier = t.y_2.d(surfaceModifier, i3.e_2.A(sheenColors));
            long borderColor = ColorUtils.parseColor(config.token("glass.border"));
            brinono.J_2 borderBrush = new brinono.J_2(borderColor);
            // Two strokes are layered on the same shape: a 1-wide glass.border stroke, then a
            // 0.5-wide glass.stroke one.
            h0.p_2 borderModifier = sheenModifier.c(new t.E_2(1, borderBrush, shape));
            long strokeColor = ColorUtils.parseColor(config.token("glass.stroke"));
            brinono.J_2 strokeBrush = new brinono.J_2(strokeColor);
            h0.p_2 strokeModifier = borderModifier.c(new t.E_2((float) 0.5, strokeBrush, shape));
            N_2 boxPolicy = y.k_2.d(h0.c_2.c, false);
            int boxHash = Long.hashCode($composer.T_3);
            j0_2 boxLocals = $composer.l();
            h0.p_2 boxModifier = h0.a_2.c($composer, strokeModifier);
            G0.B_2 nodeFactory = G0.f_2.b;
            // Box node setup: Y(), then k(nodeFactory) when $composer.S is true or i0() otherwise,
            // then measure policy, locals, hash key, reuse and modifier in this order; the column
            // and row below repeat the same steps with the same setters.
            $composer.Y();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.i0();
            }
            G0.e_2 setMeasurePolicy = G0.f_2.e;
            T.p_2.y(setMeasurePolicy, $composer, boxPolicy);
            G0.e_2 setLocals = G0.f_2.d;
            T.p_2.y(setLocals, $composer, boxLocals);
            Integer boxHashKey = boxHash;
            G0.e_2 setHash = G0.f_2.f;
            T.p_2.p($composer, boxHashKey, setHash);
            G0.d_2 reuseNode = G0.f_2.g;
            T.p_2.t($composer, reuseNode);
            G0.e_2 setModifier = G0.f_2.c;
            T.p_2.y(setModifier, $composer, boxModifier);
            h0.m_2 baseModifier = h0.m_2.a;
            y.u_2 fillMaxWidth = P_2.a;
            h0.p_2 scrollModifier = t.y_2.n(fillMaxWidth, this.$style);
            float horizontalPadding = 28;
            float gap = 22;
            // Padding arguments are 28, 24, 28 and 22, the last being the same gap value used
            // between sections.
            h0.p_2 contentModifier = y.c_2.j(scrollModifier, horizontalPadding, 24, horizontalPadding, gap);
            y.r_2 columnPolicy = y.p_2.a(y.i_2.b, h0.c_2.u1, $composer, 0);
            int columnHash = Long.hashCode($composer.T_3);
            j0_2 columnLocals = $composer.l();
            h0.p_2 columnModifier = h0.a_2.c($composer, contentModifier);
            $composer.Y();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.i0();
            }
            T.p_2.y(setMeasurePolicy, $composer, columnPolicy);
            T.p_2.y(setLocals, $composer, columnLocals);
            T.p_2.p($composer, columnHash, setHash);
            T.p_2.t($composer, reuseNode);
            T.p_2.y(setModifier, $composer, columnModifier);
            LoginComponents.LogoSection(config, $composer, 0);
            // Spacers between the header sections are 22, 8, 10 and 22 high; later ones are 16
            // before the checkbox, 14 before an error and 22 before the action row.
            y.c_2.b($composer, P_2.b(baseModifier, gap));
            LoginComponents.TitleSection(config, $composer, 0);
            y.c_2.b($composer, P_2.b(baseModifier, 8));
            LoginComponents.SubtitleSection(config, $composer, 0);
            y.c_2.b($composer, P_2.b(baseModifier, 10));
            LoginComponents.HintSection(config, $composer, 0);
            y.c_2.b($composer, P_2.b(baseModifier, gap));
            V_2 accountInput = $accountInput;
            String account = (String) accountInput.getValue();
            Object accountCallback = $composer.L();
            T.e_2 emptyMarker = T.j_2.a;
            // Each callback below is built only when $composer.L() returns the T.j_2.a marker and
            // is then passed to f0; otherwise the object L() returned is cast and used.
            if (accountCallback == emptyMarker) {
                accountCallback = new TaskHolder(accountInput, 10);
                $composer.f0(accountCallback);
            }
            E4.c_2 onAccountChange = (E4.c_2) accountCallback;
            NativeLoginPromptState state = $state;
            // Both text fields, the checkbox and the action row are disabled while state.isBusy is
            // true; passwordEnabled is the same negation and is reused for the latter two.
            boolean accountEnabled = !state.isBusy;
            Object showPasswordCallback = $composer.L();
            V_2 showPassword = $showPassword;
            if (showPasswordCallback == emptyMarker) {
                showPasswordCallback = new TaskHolder(showPassword, 11);
                $composer.f0(showPasswordCallback);
            }
            E4.c_2 onShowPasswordChange = (E4.c_2) showPasswordCallback;
            boolean showPasswordValue = (Boolean) showPassword.getValue();
            Object accountAction = $composer.L();
            m0.u_2 fieldStyle = this.$fieldStyle;
            if (accountAction == emptyMarker) {
                accountAction = new BridgeTask(17, fieldStyle);
                $composer.f0(accountAction);
            }
            // The account field receives the showPassword callback and value, and $fieldStyle
            // wrapped in a BridgeTask as its action, with no transformation or trailing icon.
            LoginComponents.LoginTextField(config, "\u8d26\u53f7", account, onAccountChange, accountEnabled, 6, 6, onShowPasswordChange, showPasswordValue, null, null, (E4.a_2) accountAction, null, $composer,
                    14355504, 48, 5632);
            V_2 passwordInput = this.$passwordInput;
            String password = (String) passwordInput.getValue();
            Object passwordCallback = $composer.L();
            if (passwordCallback == emptyMarker) {
                passwordCallback = new TaskHolder(passwordInput, 7);
                $composer.f0(passwordCallback);
            }
            E4.c_2 onPasswordChange = (E4.c_2) passwordCallback;
            boolean passwordEnabled = !state.isBusy;
            Object rememberMeCallback = $composer.L();
            V_2 rememberMe = this.$rememberMe;
            if (rememberMeCallback == emptyMarker) {
                rememberMeCallback = new TaskHolder(rememberMe, 8);
                $composer.f0(rememberMeCallback);
            }
            E4.c_2 onRememberMeChange = (E4.c_2) rememberMeCallback;
            boolean rememberMeValue = (Boolean) rememberMe.getValue();
            R0_2 passwordVisible = this.$passwordVisible;
            // Show the password in plain text only while it is marked visible.
            W0.F_2 transformation = ((Boolean) passwordVisible.getValue()).booleanValue() ? W0.E_2.c : new W0.q_2();
            // The trailing icon is built from a TaskLauncher holding config, state and
            // passwordVisible.
            b0.f_2 trailingIcon = b0.k_2.c(675095118, new TaskLauncher(config, state, passwordVisible, 3), $composer);
            E4.a_2 onSubmit = $onSubmit;
            // The password field receives the rememberMe callback and value, the raw fieldStyle,
            // the transformation, onSubmit as its action and the trailing icon.
            LoginComponents.LoginTextField(config, "\u5bc6\u7801", password, onPasswordChange, passwordEnabled, 7, 2, onRememberMeChange, rememberMeValue, fieldStyle, transformation, onSubmit, trailingIcon, $composer, 819661872,
                    384, 0);
            y.c_2.b($composer, P_2.b(baseModifier, 16));
            V_2 submitEnabled = this.$submitEnabled;
            boolean submitEnabledValue = (Boolean) submitEnabled.getValue();
            Object submitEnabledCallback = $composer.L();
            if (submitEnabledCallback == emptyMarker) {
                submitEnabledCallback = new TaskHolder(submitEnabled, 9);
                $composer.f0(submitEnabledCallback);
            }
            // The checkbox shows submitEnabled's value, and its change callback is the TaskHolder
            // wrapping submitEnabled.
            LoginComponents.LoginCheckbox(config, submitEnabledValue, passwordEnabled, (E4.c_2) submitEnabledCallback, $composer, 3072);
            String error = state.error;
            // An error is drawn only when state.error is non-null and non-empty; each branch calls
            // W with its own key, and both are followed by p(false).
            if (error != null && error.length() != 0) {
                $composer.W(196476850);
                y.c_2.b($composer, P_2.b(baseModifier, 14));
                LoginComponents.ErrorMessage(config, error, $composer, 0);
            } else {
                $composer.W(160743522);
            }
            $composer.p(false);
            y.c_2.b($composer, P_2.b(baseModifier, gap));
            h0.g_2 centerVertically = h0.c_2.s1;
            M_2 rowPolicy = y.L_2.a(y.i_2.d, centerVertically, $composer, 54);
            int rowHash = Long.hashCode($composer.T_3);
            j0_2 rowLocals = $composer.l();
            h0.p_2 rowModifier = h0.a_2.c($composer, fillMaxWidth);
            $composer.Y();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.i0();
            }
            T.p_2.y(setMeasurePolicy, $composer, rowPolicy);
            T.p_2.y(setLocals, $composer, rowLocals);
            T.p_2.p($composer, rowHash, setHash);
            T.p_2.t($composer, reuseNode);
            T.p_2.y(setModifier, $composer, rowModifier);
            LoginComponents.LoginActions(config, passwordEnabled, $onRetry, $composer, 48);
            // The submit button gets state.isBusy and $showError along with onSubmit, the same
            // callback the password field uses as its action.
            LoginComponents.LoginSubmitButton(0, onSubmit, $composer, config, state.isBusy, $showError);
            // There is one p(true) for each of the three Y() groups opened above: box, column and
            // row.
            $composer.p(true);
            $composer.p(true);
            $composer.p(true);
        } else {
            $composer.R();
        }
        return r4.x_2.a;
    }
}

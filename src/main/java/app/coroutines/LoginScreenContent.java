/*
 * Lays out the screen around the login form: a background filled from the surface.app token, 16
 * padding on both axes, and a LoginFormBody as the content lambda. All fourteen fields are
 * captured at construction and handed unchanged to a new LoginFormBody each time e draws.
 */
package app.coroutines;

import T.V_2;

import r.o0_2;

import t.G0_2;

import y.P_2;

import app.theme.ThemeConfig;

import app.ui.ColorUtils;

public final class LoginScreenContent implements E4.e_2 {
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

    public LoginScreenContent(ThemeConfig config, boolean strongGlass, G0_2 style, NativeLoginPromptState state, m0.u_2 fieldStyle, E4.a_2 onSubmit, V_2 accountInput, V_2 showPassword, V_2 passwordInput, V_2 rememberMe, V_2 passwordVisible, V_2 submitEnabled, E4.a_2 onRetry, boolean showError) {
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

    @Override
    public final Object e(Object obj, Object obj2) {
        T.o_2 $composer = (T.o_2) obj;
        int $force = (Integer) obj2;
        // Drawing is replaced by $composer.R() when O returns false; its second argument is false
        // only when the low two bits of $force equal 2, so $force 2 or 6 gives false while 0, 1 or
        // 3 give true.
        if ((!$composer.O($force & 1, ($force & 3) != 2))) {
            $composer.R();
        } else {
            y.u_2 modifierScope = P_2.b;
            ThemeConfig themeConfig = this.$config;
            // The background color is applied first, then two y.c_2.n steps with r.o0_2 values 16
            // and 15, then the padding below.
            h0.p_2 modifier = y.c_2.n(y.c_2.n(t.y_2.e(modifierScope, ColorUtils.parseColor(themeConfig.token("surface.app")), o0.u_2.b), new o0_2(16)), new o0_2(15));
            float padding = 16;
            modifier = y.c_2.h(modifier, padding, padding);
            h0.h vertical = h0.c_2.y;
            // The form is wrapped under key 1200691876 and passed as content with vertical
            // arrangement h0.c_2.y and flags 3120.
            b0.f_2 composableLambda = b0.k_2.c(1200691876, new LoginFormBody($config, $strongGlass, $style, $state, $fieldStyle, $onSubmit, $accountInput, $showPassword, $passwordInput, $rememberMe, $passwordVisible, $submitEnabled, $onRetry, $showError), $composer);
            y.c_2.a(modifier, vertical, composableLambda, $composer, 3120);
        }
        return r4.x_2.a;
    }
}

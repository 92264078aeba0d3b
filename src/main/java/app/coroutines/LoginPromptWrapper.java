/*
 * Holds the arguments for one LoginComponents.LoginPanel call and makes that call each time e is
 * invoked with a composer.
 */
package app.coroutines;

import app.theme.ThemeConfig;

import app.ui.LoginComponents;

public final class LoginPromptWrapper implements E4.e_2 {
    public final E4.e_2 $body;
    public final boolean $canSubmit;
    public final int $$changed;
    public final ThemeConfig $config;
    public final E4.a_2 $onSubmit;
    public final NativeLoginPromptState $state;

    public LoginPromptWrapper(NativeLoginPromptState state, ThemeConfig config, boolean canSubmit, E4.e_2 body, E4.a_2 onSubmit, int changed) {
        this.$state = state;
        this.$config = config;
        this.$canSubmit = canSubmit;
        this.$body = body;
        this.$onSubmit = onSubmit;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        T.o_2 $composer = (T.o_2) obj;
        // The stored change bits get bit 0 set before T.p_2.A; for example $$changed 6 becomes 7,
        // and an odd value stays the same.
        LoginComponents.LoginPanel($state, $config, $canSubmit, $body, $onSubmit, $composer, T.p_2.A($$changed | 1));
        return r4.x_2.a;
    }
}

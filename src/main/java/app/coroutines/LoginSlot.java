/*
 * Draws one of two theme surfaces, chosen by index, with the captured config and modifier.
 */
package app.coroutines;

import app.surface.SurfaceComponents;

import app.theme.ThemeConfig;

import app.ui.LoginComponents;

public final class LoginSlot implements E4.e_2 {
    public final h0.p_2 $modifier;
    public final ThemeConfig $config;
    public final int $index;

    public LoginSlot(ThemeConfig config, h0.p_2 modifier, int changed, final int n) {
        this.$index = n;
        this.$config = config;
        this.$modifier = modifier;
    }

    @Override
    public final Object e(Object any1,
        Object any2) {
        T.o_2 composer = (T.o_2) any1;
        // Index 0 draws LoginSurface; every other index, not only 1, draws LoginBackdrop, and both
        // pass T.p_2.A(49) as the change bits.
        switch (this.$index) {
            case 0:
                {
                    int changed = T.p_2.A(49);
                    SurfaceComponents.LoginSurface($config, $modifier, composer, changed);
                    return r4.x_2.a;
                }
            default:
                {
                    int changed = T.p_2.A(49);
                    LoginComponents.LoginBackdrop($config, $modifier, composer, changed);
                    return r4.x_2.a;
                }
        }
    }
}

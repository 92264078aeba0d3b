/*
 * Adapts three-argument callbacks to icon drawing. Tag 0 tints a themed attribute icon through
 * MenuComposablesKt.themedIconTint, tag 1 draws the stored Drawable, and any other tag draws the
 * stored RemoteAction's icon, both of the latter through ContextMenuIcon.INSTANCE. first carries a
 * long in o0.o_2.a, second the composer and third an Integer of flags, and every branch returns
 * x_2.a.
 */
package app.ui;

import android.app.RemoteAction;
import android.graphics.drawable.Drawable;

import r4.x_2;

public final class IconLambda implements E4.f_2 {
    public final int tag;
    public final Object content;

    public IconLambda(int tagValue, Object contentValue) {
        tag = tagValue;
        content = contentValue;
    }

    @Override
    public final Object d(Object first, Object second, Object third) {
        switch (tag) {
            case 0:
                {
                    long value = ((o0.o_2) first).a;
                    T.o_2 composer = (T.o_2) second;
                    int intValue = ((Number) third).intValue();
                    // When flag bits 0x6 are clear, 4 or 2 is added depending on
                    // composer.e(value). Shifting left by three and masking with 0x70 moves that
                    // pair into themedIconTint's tint slot, so 4 becomes 32 and 2 becomes 16.
                    if ((intValue & 6) == 0) {
                        intValue |= composer.e(value) ? 4 : 2;
                    }
                    if (composer.O(intValue & 1, (intValue & 0x13) != 18)) {
                        MenuComposablesKt.themedIconTint(((G.d_2) content).c, value, composer, intValue << 3 & 0x70);
                    } else {
                        composer.R();
                    }
                    return x_2.a;
                }
            case 1:
                {
                    long value = ((o0.o_2) first).a;
                    T.o_2 composer = (T.o_2) second;
                    int intValue = ((Number) third).intValue();
                    if (composer.O(intValue & 1, (intValue & 0x11) != 16)) {
                        ContextMenuIcon.INSTANCE.drawableIcon((Drawable) content, composer, 48);
                    } else {
                        composer.R();
                    }
                    return x_2.a;
                }
            default:
                {
                    long value = ((o0.o_2) first).a;
                    T.o_2 composer = (T.o_2) second;
                    int intValue = ((Number) third).intValue();
                    if (composer.O(intValue & 1, (intValue & 0x11) != 16)) {
                        ContextMenuIcon.INSTANCE.icon(((RemoteAction) content).getIcon(), composer, 48);
                    } else {
                        composer.R();
                    }
                    return x_2.a;
                }
        }
    }
}

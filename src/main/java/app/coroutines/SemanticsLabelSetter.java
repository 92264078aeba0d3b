/*
 * Sets the given label as the content description of a semantics receiver, for use wherever a
 * Function1 is expected.
 */
package app.coroutines;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsLabelSetter implements Function1<Object, Unit> {
    public final int $index;
    public final String $label;

    public SemanticsLabelSetter(String label,
        final int index) {
        this.$index = index;
        this.$label = label;
    }

    @Override
    public final Unit invoke(Object receiver) {
        int index = this.$index;
        final SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) receiver;

        // Index 0 and every other index take the same action, so the result does not depend on
        // index.
        switch (index) {
            case 0:
                SemanticsPropertiesKt.setContentDescription(semantics, this.$label);
                return Unit.INSTANCE;
            default:
                SemanticsPropertiesKt.setContentDescription(semantics, this.$label);
                return Unit.INSTANCE;
        }
    }
}

package app.coroutines;

public final class SemanticsLabelSetter implements E4.c_2 {
    public final int $index;
    public final String $label;

    public SemanticsLabelSetter(String label,
        final int n) {
        this.$index = n;
        this.$label = label;
    }

    @Override
    public final Object f(Object any) {
        int i = this.$index;
        final O0.v_2 semantics = (O0.v_2) any;

        // Both branches set the same label, so the index passed in never changes the result.
        switch (i) {
            case 0:
                O0.t_2.b(semantics, this.$label);
                return r4.x_2.a;
            default:
                O0.t_2.b(semantics, this.$label);
                return r4.x_2.a;
        }
    }
}

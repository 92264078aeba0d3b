/*
 * Zero-argument function whose invoke returns null for every mode value; ZERO and ONE are shared
 * instances that differ only in the stored mode.
 */
package app.ai.provider;

import kotlin.jvm.functions.Function0;

public final class NullableSupplier implements Function0 {
    public static final NullableSupplier ZERO = new NullableSupplier(0);
    public static final NullableSupplier ONE = new NullableSupplier(1);
    public final int mode;

    public NullableSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}

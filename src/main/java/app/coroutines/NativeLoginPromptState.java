package app.coroutines;

import org.bouncycastle.jcajce.provider.digest.a_2;

public final class NativeLoginPromptState {
    public final Q4.l_2 deferred;
    public final String error;
    public final boolean isBusy;

    public NativeLoginPromptState(Q4.l_2 deferred, boolean isBusy, String error) {
        super();
        this.deferred = deferred;
        this.isBusy = isBusy;
        this.error = error;
    }

    /**
     * deferred always comes from source and error always comes from the argument. Bit 2 of n
     * decides busy: with n = 2, the copy keeps source.isBusy and ignores the argument.
     */
    public static NativeLoginPromptState copy(NativeLoginPromptState source, boolean isBusy, String error, int n) {
        Q4.l_2 deferred = source.deferred;

        boolean busy = (n & 2) != 0 ? source.isBusy : isBusy;
        return new NativeLoginPromptState(deferred, busy, error);
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof NativeLoginPromptState)) {
            return false;
        }
        NativeLoginPromptState other = (NativeLoginPromptState) that;
        if (!F4.j_2.a(this.deferred, other.deferred)) {
            return false;
        }
        if (this.isBusy != other.isBusy) {
            return false;
        }
        if (!F4.j_2.a(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // deferred is dereferenced here, so it must be non-null for hashing. A null error
        // contributes 0.
        return a_2.c(this.deferred.hashCode() * 31, 31, this.isBusy) + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public final String toString() {
        // The output starts with "NativeLoginPrompt(" rather than the class name.
        return a_2.i(new StringBuilder("NativeLoginPrompt(deferred=").append(this.deferred)
                .append(", isBusy=").append(this.isBusy).append(", error="), this.error, ")");
    }
}

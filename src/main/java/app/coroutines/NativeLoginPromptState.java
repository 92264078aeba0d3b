/*
 * Immutable snapshot of one login prompt: the deferred that carries its response, whether a
 * submission is in progress, and the error to show. New states are made through copy, which keeps
 * the deferred, so successive states of one prompt differ only in isBusy and error, and equals and
 * hashCode compare all three fields.
 */
package app.coroutines;

import com.valvanor.desk.bridge.BridgeAuthLoginResponsePayload;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;

public final class NativeLoginPromptState {
    public final CompletableDeferred<BridgeAuthLoginResponsePayload> deferred;
    public final String error;
    public final boolean isBusy;

    /** A new prompt: not busy, no error. */
    public NativeLoginPromptState(CompletableDeferred<BridgeAuthLoginResponsePayload> deferred) {
        this(deferred, false, null);
    }

    public NativeLoginPromptState(CompletableDeferred<BridgeAuthLoginResponsePayload> deferred, boolean isBusy, String error) {
        super();
        this.deferred = deferred;
        this.isBusy = isBusy;
        this.error = error;
    }

    /**
     * The same prompt (same deferred) with the given busy flag and error.
     */
    public final NativeLoginPromptState copy(boolean isBusy, String error) {
        CompletableDeferred<BridgeAuthLoginResponsePayload> deferred = this.deferred;

        return new NativeLoginPromptState(deferred, isBusy, error);
    }

    /**
     * Deferreds and errors are compared with Intrinsics.areEqual, which accepts nulls; two states
     * are equal only when all three fields match.
     */
    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof NativeLoginPromptState)) {
            return false;
        }
        NativeLoginPromptState other = (NativeLoginPromptState) that;
        if (!Intrinsics.areEqual(this.deferred, other.deferred)) {
            return false;
        }
        if (this.isBusy != other.isBusy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with multiplier 31, a null error counting as 0; states that are equal
     * under equals get the same hash because both use the same three fields.
     */
    @Override
    public final int hashCode() {
        return (this.deferred.hashCode() * 31 + Boolean.hashCode(this.isBusy)) * 31 + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("NativeLoginPrompt(deferred=").append(this.deferred)
                .append(", isBusy=").append(this.isBusy).append(", error=").append(this.error).append(")").toString();
    }
}

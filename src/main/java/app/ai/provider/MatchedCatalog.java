/*
 * Match result carrying the id of the single catalog entry whose hosts matched a request host;
 * verifyRecipient puts that id into the second field of the rebuilt fingerprint.
 */
package app.ai.provider;

import kotlin.jvm.internal.Intrinsics;

public final class MatchedCatalog extends RecipientMatch {
    public final String catalogId;

    public MatchedCatalog(String catalogId) {
        // A null id throws at construction, so equals and hashCode can rely on catalogId being
        // set.
        Intrinsics.checkNotNullParameter(catalogId, "catalogId");
        this.catalogId = catalogId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchedCatalog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.catalogId, ((MatchedCatalog) other).catalogId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.catalogId.hashCode();
    }

    @Override
    public final String toString() {
        return "Matched(catalogId=" + this.catalogId + ")";
    }
}

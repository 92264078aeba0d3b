/*
 * Holds one provider catalog entry: an id plus an exact host-name set and a host-name regex,
 * either of which may be null, used to map a request host to a catalog id. The constructor's bit
 * mask decides which of the two matchers survive, and equality, hashing and string form are
 * value-based over all three fields.
 */
package app.ai.provider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import java.util.Set;

public final class CatalogEntry {
    public final String id;
    public final Set<String> exactHosts;
    public final Regex hostPattern;

    /**
     * Bits other than 2 and 4 are ignored; with defaults 4, as 18 of the 19 catalog entries pass,
     * hosts is kept and hostPattern becomes null whatever argument was given.
     */
    public CatalogEntry(String id, Set<String> hosts, Regex hostPattern, int defaults) {
        // Bit 2 drops the host set, bit 4 drops the host pattern.
        Set<String> exactHosts = (defaults & 2) != 0 ? null : hosts;
        Regex pattern = (defaults & 4) != 0 ? null : hostPattern;
        this.id = id;
        this.exactHosts = exactHosts;
        this.hostPattern = pattern;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CatalogEntry)) {
            return false;
        }
        CatalogEntry catalogEntry = (CatalogEntry) other;
        if (!Intrinsics.areEqual(this.id, catalogEntry.id) || !Intrinsics.areEqual(this.exactHosts, catalogEntry.exactHosts) || !Intrinsics.areEqual(this.hostPattern, catalogEntry.hostPattern)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: a null host set or pattern adds 0, while id is
        // dereferenced directly and so must be non-null.
        int afterId = this.id.hashCode() * 31;
        Set<String> exactHosts = this.exactHosts;
        int afterExactHosts = (afterId + (exactHosts == null ? 0 : exactHosts.hashCode())) * 31;
        Regex hostPattern = this.hostPattern;
        return afterExactHosts + (hostPattern != null ? hostPattern.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CatalogEntry(id=" + this.id + ", exactHosts=" + this.exactHosts + ", hostPattern=" + this.hostPattern + ")";
    }
}

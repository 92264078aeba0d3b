/*
 * Immutable value record of one captured event: an integer id, a timestamp, a type value and an
 * optional structure, with equality, hashing and string form covering all four fields. The
 * constructor stores arguments as given without null checks.
 */
package app.capture;

import runtime.ParamChecks;

import compat.CompatStructure;

public final class ContentCaptureEvent {
    public final int id;
    public final CompatStructure structureCompat;
    public final long timestamp;
    public final ShaContinuation type;

    public ContentCaptureEvent(int id, long timestamp, ShaContinuation type, CompatStructure structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentCaptureEvent)) {
            return false;
        }
        ContentCaptureEvent contentCaptureEvent = (ContentCaptureEvent) other;
        // type is compared with != and so matches only the same instance, while structureCompat
        // goes through ParamChecks.equal.
        if (this.id != contentCaptureEvent.id || this.timestamp != contentCaptureEvent.timestamp || this.type != contentCaptureEvent.type || !ParamChecks.equal(this.structureCompat, contentCaptureEvent.structureCompat)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = org.bouncycastle.jcajce.provider.digest.a_2.d(this.timestamp, Integer.hashCode(this.id) * 31, 31);
        ShaContinuation sha = this.type;
        // type is dereferenced here and must be non-null, whereas a null structureCompat
        // contributes 0 to the hash.
        int h2 = (sha.hashCode() + h) * 31;
        CompatStructure structureCompat = this.structureCompat;
        return h2 + (structureCompat != null ? structureCompat.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContentCaptureEvent(id=");
        sb.append(this.id);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", structureCompat=");
        sb.append(this.structureCompat);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Value type for one host and port, with an optional source label and an optional priority;
 * equality and hashing cover all four fields.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;

public final class Endpoint {
    public final String host;
    public final int port;
    public final String source;
    public final Integer priority;

    /**
     * Arguments come as port, priority, host, source, which is not the field order, so callers
     * must pass them by position in that order.
     */
    public Endpoint(int port, Integer priority, String host, String source) {
        this.host = host;
        this.port = port;
        this.source = source;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Endpoint)) {
            return false;
        }
        Endpoint other = (Endpoint) obj;
        // priority is a boxed Integer, so areEqual compares the values rather than the objects.
        return Intrinsics.areEqual(this.host, other.host) && this.port == other.port && Intrinsics.areEqual(this.source, other.source) && Intrinsics.areEqual(this.priority, other.priority);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over host, port, source and priority in that order; a null
        // source or priority adds 0 at its step, and host must be non-null.
        int portHash = (this.host.hashCode() * 31 + Integer.hashCode(this.port)) * 31;
        String source = this.source;
        int sourceHash = (portHash + (source == null ? 0 : source.hashCode())) * 31;
        Integer priority = this.priority;
        return sourceHash + (priority != null ? priority.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Endpoint(host=");
        sb.append(this.host);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(")");
        return sb.toString();
    }
}

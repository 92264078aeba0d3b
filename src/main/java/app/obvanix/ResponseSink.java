/*
 * Immutable holder for the values read from a pairing ticket: host identifiers and labels, a host
 * public key in hex, a list of Endpoint values, an optional Relay, proposed scopes and a device
 * label. Equality and hashing cover all eight fields, and relay is the only field they allow to be
 * null.
 */
package app.obvanix;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Parsed pairing ticket, printed as ParsedTicket. endpoints and proposedScopes are lists.
 */
public final class ResponseSink {
    /**
     * The constructor checks none of these fields, but equals and hashCode call methods on every
     * field except relay, so each of those must be non-null.
     */
    public final String ticketId;
    public final String hostId;
    public final String hostLabel;
    public final String hostPublicHex;
    /**
     * List equality is element-wise and in order, so the same endpoints in a different order make
     * two tickets unequal.
     */
    public final List<Endpoint> endpoints;
    public final Relay relay;
    public final List<String> proposedScopes;
    public final String deviceLabel;

    public ResponseSink(String ticketId, String hostId, String hostLabel, String hostPublicHex, List<Endpoint> endpoints, Relay relay, List<String> proposedScopes, String deviceLabel) {
        this.ticketId = ticketId;
        this.hostId = hostId;
        this.hostLabel = hostLabel;
        this.hostPublicHex = hostPublicHex;
        this.endpoints = endpoints;
        this.relay = relay;
        this.proposedScopes = proposedScopes;
        this.deviceLabel = deviceLabel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseSink)) {
            return false;
        }
        ResponseSink other = (ResponseSink) obj;
        // relay goes through areEqual, so two null relays match; every other field uses its own
        // equals.
        return this.ticketId.equals(other.ticketId) && this.hostId.equals(other.hostId) && this.hostLabel.equals(other.hostLabel) && this.hostPublicHex.equals(other.hostPublicHex) && this.endpoints.equals(other.endpoints) && Intrinsics.areEqual(this.relay, other.relay) && this.proposedScopes.equals(other.proposedScopes) && this.deviceLabel.equals(other.deviceLabel);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain in declaration order; a null relay adds 0 at its step.
        int hash = (((this.ticketId.hashCode() * 31 + this.hostId.hashCode()) * 31 + this.hostLabel.hashCode()) * 31 + this.hostPublicHex.hashCode()) * 31;
        int endpointsHash = (this.endpoints.hashCode() + hash) * 31;
        Relay relay = this.relay;
        int relayHash = (endpointsHash + (relay == null ? 0 : relay.hashCode())) * 31;
        int scopesHash = (this.proposedScopes.hashCode() + relayHash) * 31;
        return this.deviceLabel.hashCode() + scopesHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParsedTicket(ticketId=");
        sb.append(this.ticketId);
        sb.append(", hostId=");
        sb.append(this.hostId);
        sb.append(", hostLabel=");
        sb.append(this.hostLabel);
        sb.append(", hostPublicHex=");
        sb.append(this.hostPublicHex);
        sb.append(", endpoints=");
        sb.append(this.endpoints);
        sb.append(", relay=");
        sb.append(this.relay);
        sb.append(", proposedScopes=");
        sb.append(this.proposedScopes);
        sb.append(", deviceLabel=");
        return sb.append(this.deviceLabel).append(")").toString();
    }
}

/*
 * Session state for a stored session: a required token, its expiry in epoch milliseconds, an
 * optional identity payload and an optional API base URL.
 */
package app.auth;

import com.valvanor.desk.bridge.BridgeAuthIdentityPayload;

import kotlin.jvm.internal.Intrinsics;

public final class Stored extends SessionState {
    public final String token;
    public final long expiresAtEpochMs;
    public final BridgeAuthIdentityPayload identity;
    public final String apiBaseUrl;

    /**
     * Arguments follow field order, unlike AccessTokenSnapshot whose constructor takes the expiry
     * first; only token is null-checked.
     */
    public Stored(String token, long expiresAtEpochMs, BridgeAuthIdentityPayload identity, String apiBaseUrl) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.expiresAtEpochMs = expiresAtEpochMs;
        this.identity = identity;
        this.apiBaseUrl = apiBaseUrl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stored)) {
            return false;
        }
        Stored other = (Stored) obj;
        String otherToken = other.token;
        if (!Intrinsics.areEqual(this.token, otherToken)) {
            return false;
        }
        // Expiry is compared exactly, so two values one millisecond apart are unequal.
        if (this.expiresAtEpochMs != other.expiresAtEpochMs) {
            return false;
        }
        // identity and apiBaseUrl go through Intrinsics.areEqual, so two nulls match.
        if (!Intrinsics.areEqual(this.identity, other.identity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiBaseUrl, other.apiBaseUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int tokenHash = this.token.hashCode() * 31;
        // Long.hashCode folds the 64-bit expiry into an int as (int)(v ^ (v >>> 32)).
        long expiresAt = this.expiresAtEpochMs;
        int combinedHash = (tokenHash + Long.hashCode(expiresAt)) * 31;
        BridgeAuthIdentityPayload identity = this.identity;
        int identityHash = (combinedHash + (identity == null ? 0 : identity.hashCode())) * 31;
        String baseUrl = this.apiBaseUrl;
        // Token "a" (hash 97), expiry 0 and both optional fields null give ((97*31+0)*31+0)*31+0 =
        // 2889727, since a null field contributes 0.
        return identityHash + (baseUrl != null ? baseUrl.hashCode() : 0);
    }

    public final String toString() {
        return "Stored(token=" + this.token + ", expiresAtEpochMs=" + this.expiresAtEpochMs + ", identity=" + this.identity + ", apiBaseUrl=" + this.apiBaseUrl + ")";
    }
}

/*
 * Immutable record of one login attempt: an intent id, the authorization and discovery URIs, a
 * verifier and the host the callback is expected on. equals compares every field with null-safe
 * Intrinsics.areEqual. hashCode folds the fields in declaration order with multiplier 31.
 */
package app.auth;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAttempt {
    public final String intentId;
    public final Uri authorizationUrl;
    public final Uri discoveryUrl;
    public final String verifier;
    public final String expectedCallbackHost;

    public LoginAttempt(String intentId, Uri authorizationUrl, Uri discoveryUrl, String verifier, String expectedCallbackHost) {
        // Only intentId and expectedCallbackHost are checked for null.
        Intrinsics.checkNotNullParameter(intentId, "intentId");
        Intrinsics.checkNotNullParameter(expectedCallbackHost, "expectedCallbackHost");
        this.intentId = intentId;
        this.authorizationUrl = authorizationUrl;
        this.discoveryUrl = discoveryUrl;
        this.verifier = verifier;
        this.expectedCallbackHost = expectedCallbackHost;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginAttempt)) {
            return false;
        }
        LoginAttempt other = (LoginAttempt) obj;
        String otherIntentId = other.intentId;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null in fields the
        // constructor does not check.
        if (!Intrinsics.areEqual(this.intentId, otherIntentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorizationUrl, other.authorizationUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discoveryUrl, other.discoveryUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verifier, other.verifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedCallbackHost, other.expectedCallbackHost)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fold is (((id*31 + auth)*31 + disc)*31 + verifier)*31 + host; with every hash equal
        // to 1 the steps give 32, 993, 30784, then 954305, and int overflow wraps.
        int intentIdHash = this.intentId.hashCode();
        // intentId, authorizationUrl, discoveryUrl and expectedCallbackHost are dereferenced
        // directly, so they must be non-null. A null verifier hashes as 0.
        return this.expectedCallbackHost.hashCode() + ((this.discoveryUrl.hashCode() + ((this.authorizationUrl.hashCode() + (intentIdHash * 31)) * 31)) * 31 + (this.verifier == null ? 0 : this.verifier.hashCode())) * 31;
    }

    public final String toString() {
        // StringBuilder prints any null URI or verifier as the text null.
        return new StringBuilder("LoginAttempt(intentId=").append(this.intentId)
                .append(", authorizationUrl=").append(this.authorizationUrl).append(", discoveryUrl=").append(this.discoveryUrl)
                .append(", verifier=").append(this.verifier).append(", expectedCallbackHost=").append(this.expectedCallbackHost).append(")").toString();
    }
}

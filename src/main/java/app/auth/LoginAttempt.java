package app.auth;

import android.net.Uri;

/**
 * One sign-in attempt: intent id, authorization and discovery URLs, PKCE verifier, and the
 * expected callback host.
 */
public final class LoginAttempt {
    public final String intentId;
    public final Uri authorizationUrl;
    public final Uri discoveryUrl;
    public final String verifier;
    public final String expectedCallbackHost;

    public LoginAttempt(String intentId, Uri authorizationUrl, Uri discoveryUrl, String verifier, String expectedCallbackHost) {
        // Only intentId and expectedCallbackHost go through F4.j_2.e.
        F4.j_2.e("intentId", intentId);
        F4.j_2.e("expectedCallbackHost", expectedCallbackHost);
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
        LoginAttempt loginAttempt = (LoginAttempt) obj;
        String otherIntentId = loginAttempt.intentId;
        if (!F4.j_2.a(this.intentId, otherIntentId)) {
            return false;
        }
        if (!F4.j_2.a(this.authorizationUrl, loginAttempt.authorizationUrl)) {
            return false;
        }
        if (!F4.j_2.a(this.discoveryUrl, loginAttempt.discoveryUrl)) {
            return false;
        }
        if (!F4.j_2.a(this.verifier, loginAttempt.verifier)) {
            return false;
        }
        if (!F4.j_2.a(this.expectedCallbackHost, loginAttempt.expectedCallbackHost)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int intentIdHash = this.intentId.hashCode();
        // intentId, authorizationUrl, discoveryUrl and expectedCallbackHost are dereferenced
        // directly, so they must be non-null. The verifier goes through B5.a_2.d instead.
        return this.expectedCallbackHost.hashCode() + B5.a_2.d((this.discoveryUrl.hashCode() + ((this.authorizationUrl.hashCode() + (intentIdHash * 31)) * 31)) * 31, this.verifier, 31);
    }

    public final String toString() {
        return org.bouncycastle.jcajce.provider.digest.a_2.i(new StringBuilder("LoginAttempt(intentId=").append(this.intentId)
                .append(", authorizationUrl=").append(this.authorizationUrl).append(", discoveryUrl=").append(this.discoveryUrl)
                .append(", verifier=").append(this.verifier).append(", expectedCallbackHost="), this.expectedCallbackHost, ")");
    }
}

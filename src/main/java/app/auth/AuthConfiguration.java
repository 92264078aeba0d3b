/*
 * Holds the issuer URI, redirect URI and scope list for authorization; the client id is not stored
 * and appears only as fixed text in toString.
 */
package app.auth;

import android.net.Uri;

import java.util.List;

public final class AuthConfiguration {
    public final Uri authorityIssuer;
    public final Uri redirectUri;
    public final List scopes;

    /**
     * Nothing is null-checked here, yet equals and hashCode dereference all three fields, so each
     * must be non-null.
     */
    public AuthConfiguration(Uri issuer, Uri redirectUri, List scopes) {
        this.authorityIssuer = issuer;
        this.redirectUri = redirectUri;
        this.scopes = scopes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthConfiguration)) {
            return false;
        }
        AuthConfiguration other = (AuthConfiguration) obj;
        // Scopes use List.equals, which is order-sensitive, so the same scopes in a different
        // order compare unequal.
        return this.authorityIssuer.equals(other.authorityIssuer) && this.redirectUri.equals(other.redirectUri) && this.scopes.equals(other.scopes);
    }

    public final int hashCode() {
        return this.scopes.hashCode() + ((this.redirectUri.hashCode() + ((this.authorityIssuer.hashCode() * 31 + 1429979047) * 31)) * 31);
    }

    public final String toString() {
        return "AuthConfiguration(authorityIssuer=" + this.authorityIssuer + ", clientId=your-client-id, redirectUri=" + this.redirectUri + ", scopes=" + this.scopes + ")";
    }
}

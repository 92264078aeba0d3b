/*
 * Five external link targets whose lower-case names name() returns exactly as written.
 */
package app.auth;

public enum ExternalLink {
    privacy_policy,
    terms_of_service,
    support,
    app_beian_query,
    mailto_support
}

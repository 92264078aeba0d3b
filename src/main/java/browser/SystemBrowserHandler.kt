/*
 * Maps each ExternalLink to one fixed URL and checks it against UrlAllowlist; a mailto link then
 * goes to a mail app as ACTION_SENDTO, and any other link opens in a Custom Tab.
 */
package browser

import allowlist.UrlAllowlist
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.auth.ExternalLink

/**
 * Opens the app's fixed outside links (privacy, terms, support, the ICP filing query, the support
 * mail), for app.open_system_browser.
 */
class SystemBrowserHandler(private val context: Context) {
    fun openSystemBrowser(link: ExternalLink) {
        val url = when (link) {
            ExternalLink.privacy_policy -> "https://app.example/privacy/"
            ExternalLink.terms_of_service -> "https://app.example/terms/"
            ExternalLink.support -> "https://app.example/support/"
            ExternalLink.app_beian_query -> "https://beian.miit.gov.cn/"
            ExternalLink.mailto_support -> "mailto:support@app.example"
        }
        // Each URL in the when must also appear in UrlAllowlist's set. A link added here but not
        // there throws instead of opening.
        if (!UrlAllowlist.isAllowed(url)) {
            throw IllegalStateException("system browser URL rejected by allowlist")
        }
        val uri = Uri.parse(url)
        val isMailto = uri.scheme.equals("mailto", ignoreCase = true)
        if (isMailto) {
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // The context may be any Context, and starting an activity outside an Activity needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        // The Custom Tab intent is started by hand, so its data and flags are set on it directly
        // and its start animation bundle is passed along.
        val customTabs = CustomTabsIntent.Builder().build()
        val intent = customTabs.intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = uri
        context.startActivity(intent, customTabs.startAnimationBundle)
    }
}

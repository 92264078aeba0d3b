/*
 * Handles a click at a character offset in annotated text. A "URL" annotation at that offset opens
 * a mailto link through an ACTION_SENDTO intent, or an accepted web link in a Custom Tab. A click
 * outside any link toggles the checked state, but only when enabled.
 */
package app.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.text.AnnotatedString
import app.util.UrlUtils

class LinkClickHandler(
    private val text: AnnotatedString,
    private val context: Context,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean
) : Function1<Int, Unit> {
    override operator fun invoke(offset: Int) {
        // "URL" string annotations covering the clicked offset
        val annotations = text.getStringAnnotations("URL", offset, offset)

        // Only the first annotation is used when several cover the offset.
        val annotation = annotations.firstOrNull()

        if (annotation != null) {
            val url = annotation.item
            val uri = Uri.parse(url)
            val isMail = uri.scheme == "mailto"
            // Non-mail URLs rejected by UrlUtils.isHttpUrl do nothing on click, and do not reach the
            // checkbox toggle either.
            if (isMail || UrlUtils.isHttpUrl(url)) {

                if (isMail) {
                    val mail = Intent(Intent.ACTION_SENDTO, uri).apply {
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK; the Custom Tabs branch does not add it.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(mail)
                } else {
                    val customTabs = CustomTabsIntent.Builder().build()
                    customTabs.intent.data = uri
                    context.startActivity(customTabs.intent, customTabs.startAnimationBundle)
                }
            }
        } else if (enabled) {
            // Sends the inverse of the current state, so checked = true reports false.
            onCheckedChange(!checked)
        }
    }
}

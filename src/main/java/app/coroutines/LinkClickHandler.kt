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
    private val allowFallback: Boolean,
    private val fallback: (Boolean) -> Unit,
    private val inverted: Boolean
) : Function1<Int, Unit> {
    override operator fun invoke(i: Int) {
        // "URL" string annotations covering the clicked offset
        val anns = text.getStringAnnotations("URL", i, i)

        val annotation = anns.firstOrNull()

        if (annotation != null) {
            val url = annotation.item
            val uri = Uri.parse(url)
            val isMail = uri.scheme == "mailto"
            // Non-mail URLs rejected by UrlUtils.isHttpUrl do nothing on click, and do not reach the
            // fallback either.
            if (isMail || UrlUtils.isHttpUrl(url)) {

                if (isMail) {
                    val mail = Intent(Intent.ACTION_SENDTO, uri).apply {
                        // Starting an activity from a non-Activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(mail)
                } else {
                    val builder = CustomTabsIntent.Builder().build()
                    builder.intent.data = uri
                    context.startActivity(builder.intent, builder.startAnimationBundle)
                }
            }
        } else if (allowFallback) {
            fallback(!inverted)
        }
    }
}

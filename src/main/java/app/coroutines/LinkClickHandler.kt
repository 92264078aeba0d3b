package app.coroutines

import R0.e_2
import R0.g_2
import R0.h
import T.O_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.text.StringAnnotation
import app.util.UrlUtils

class LinkClickHandler(
    private val text: g_2,
    private val context: Context,
    private val allowFallback: Boolean,
    private val fallback: (Boolean) -> Unit,
    private val inverted: Boolean
) : Function1<Int, Unit> {
    override operator fun invoke(i: Int) {
        // "URL" string annotations covering the clicked offset
        val anns = text.c
            ?.filter {
                it.a is StringAnnotation && it.d == "URL" &&
                        h.b(i, i, it.b, it.c)
            }
            ?.map { e_2((it.a as StringAnnotation).value, it.b, it.c, it.d) }
            ?: emptyList()

        val annotation = anns.firstOrNull()

        if (annotation != null) {
            val url = annotation.a as String
            // URLs rejected by UrlUtils.isHttpUrl do nothing on click, and do not reach the
            // fallback either.
            if (UrlUtils.isHttpUrl(url)) {
                val uri = Uri.parse(url)
                val isMail = uri.scheme == "mailto"

                if (isMail) {
                    val mail = Intent(Intent.ACTION_SENDTO, uri).apply {
                        // Starting an activity from a non-Activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(mail)
                } else {
                    val builder = O_2(3).e()
                    (builder.d as Intent).data = uri
                    context.startActivity(builder.d as Intent, builder.s as Bundle?)
                }
            }
        } else if (allowFallback) {
            fallback(!inverted)
        }
    }
}

package app.util

/** Links the login dialog's consent text may open. */
object UrlUtils {
    /** An http or https link (the scheme in any case). */
    @JvmStatic
    fun isHttpUrl(url: String): Boolean {
        val scheme = url.substringBefore(':', "").lowercase()
        return scheme == "http" || scheme == "https"
    }
}

package allowlist

/** The only links the app opens outside itself (SystemBrowserHandler). */
object UrlAllowlist {
    private val ALLOWED = setOf(
        "https://app.example/privacy/",
        "https://app.example/terms/",
        "https://app.example/support/",
        "https://beian.miit.gov.cn/",
        "mailto:support@app.example",
    )

    fun isAllowed(url: String): Boolean = url in ALLOWED
}

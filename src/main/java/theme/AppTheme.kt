package theme

import ui.theme.ThemeTokens

/** The two palettes of the design tokens (ThemeTokens). */
enum class AppTheme(@JvmField val isDark: Boolean, private val tokens: Map<String, String>) {
    LIGHT(false, ThemeTokens.lightTheme),
    DARK(true, ThemeTokens.darkTheme);

    /** The token's CSS value, e.g. "#6B9BE8" or "rgba(27, 29, 36, 0.06)". */
    fun color(key: String): String = tokens[key] ?: throw IllegalArgumentException("no theme token $key")

    /** A "32px" token as 32 (dp); [default] when the token is missing or not a plain px value. */
    fun dimension(key: String, default: Float): Float =
        tokens[key]?.removeSuffix("px")?.trim()?.toFloatOrNull() ?: default
}

/*
 * Turns a theme token's CSS colour into a Compose Color: the hex forms go through one packed ARGB
 * int, and the rgb()/rgba() forms go through 0–1 floats. Any other text throws
 * IllegalArgumentException.
 */
package color

import androidx.compose.ui.graphics.Color

/** Parses the CSS colours of the theme tokens: "#RRGGBB", "#RRGGBBAA", "rgb(r, g, b)", "rgba(r, g, b, a)". */
object ColorParser {
    private val function = Regex("""rgba?\(\s*([\d.]+)\s*,\s*([\d.]+)\s*,\s*([\d.]+)\s*(?:,\s*([\d.]+)\s*)?\)""")

    @JvmStatic
    fun parse(css: String): Color {
        val text = css.trim()
        if (text.startsWith("#") && (text.length == 7 || text.length == 9)) {
            val rgb = text.substring(1, 7).toLong(16)
            val alpha = if (text.length == 9) text.substring(7, 9).toLong(16) else 0xFF
            // For "#336699" the packed value is 0xFF336699. With "#RRGGBBAA" the trailing AA byte
            // moves to the top as the alpha.
            return Color((alpha shl 24 or rgb).toInt())
        }
        val match = function.matchEntire(text) ?: throw IllegalArgumentException("not a colour: $css")
        val (r, g, b) = match.destructured
        // rgb() leaves the fourth group empty, so alpha is 1. In rgba() alpha is a 0–1 fraction,
        // not 0–255.
        val alpha = match.groupValues[4].ifEmpty { "1" }.toFloat()
        return Color(r.toFloat() / 255f, g.toFloat() / 255f, b.toFloat() / 255f, alpha)
    }
}

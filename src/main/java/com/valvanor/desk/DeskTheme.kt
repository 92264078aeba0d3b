/*
 * Builds the Material colour scheme from the page's theme tokens. The palette follows the page's
 * applied theme when one is known, and the system night mode otherwise. Each scheme colour is
 * parsed from the chosen AppTheme's token strings. The chosen AppTheme is also passed down to the
 * content.
 */
package com.valvanor.desk

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import color.ColorParser
import theme.AppTheme

/**
 * The app's Material theme: the system night mode picks the palette, and the
 * theme the page applied (ui.theme.applied: [darkTheme] true or false; null before) overrides it.
 */
@Composable
fun DeskTheme(darkTheme: Boolean?, content: @Composable (AppTheme) -> Unit) {
    // With darkTheme null, the system setting decides. An explicit true or false from the page
    // wins over it.
    val mode = if (darkTheme ?: isSystemInDarkTheme()) AppTheme.DARK else AppTheme.LIGHT
    val token = { key: String -> ColorParser.parse(mode.color(key)) }
    val colors = if (mode.isDark) {
        darkColorScheme(
            primary = token("accent.primary"), onPrimary = token("text.inverse"),
            background = token("surface.app"), onBackground = token("text.primary"),
            surface = token("surface.primary"), onSurface = token("text.primary"),
            surfaceVariant = token("surface.secondary"), onSurfaceVariant = token("text.secondary"),
            error = token("status.error"),
        )
    } else {
        // Unlike the dark scheme, which uses text.inverse, onPrimary here uses text.primary.
        lightColorScheme(
            primary = token("accent.primary"), onPrimary = token("text.primary"),
            background = token("surface.app"), onBackground = token("text.primary"),
            surface = token("surface.primary"), onSurface = token("text.primary"),
            surfaceVariant = token("surface.secondary"), onSurfaceVariant = token("text.secondary"),
            error = token("status.error"),
        )
    }
    // Content receives the same mode, so its own token lookups match the scheme.
    MaterialTheme(colorScheme = colors) { content(mode) }
}

/*
 * Chooses a Material 3 color scheme and passes it, together with the shared Typography, to
 * MaterialTheme. Dynamic system colors win when they are allowed and available; otherwise
 * darkTheme picks one of two fixed schemes.
 */
package com.cyvano.app.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

private val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80,
    background = DarkBackground,
    onBackground = Color.White,
    surface = DarkSurface,
    onSurface = Color.White,
    surfaceVariant = DarkSurfaceVariant,
)

/**
 * Although it is built with lightColorScheme, this scheme reuses the dark background, the dark
 * surfaces and white on-colors, so only primary, secondary and tertiary differ from the dark
 * scheme.
 */
private val LightColorScheme: ColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40,
    background = DarkBackground,
    onBackground = Color.White,
    surface = DarkSurface,
    onSurface = Color.White,
    surfaceVariant = DarkSurfaceVariant,
)

@Composable
fun CyvanoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color uses the Material 3 wallpaper palette on API 31+.
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        // The order of these branches matters: with dynamicColor true on API 31 or later,
        // darkTheme only picks between the two dynamic variants and neither fixed scheme is used,
        // and LocalContext is read only in this branch.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content,
    )
}

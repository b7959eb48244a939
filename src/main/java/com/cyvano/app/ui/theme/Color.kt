/*
 * Fixed ARGB colors feed the two fixed schemes in Theme.kt, and the three Dark values serve as
 * background and surfaces for both.
 */
package com.cyvano.app.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFFFB4AB)
val PurpleGrey80 = Color(0xFFBFC9C2)
val Pink80 = Color(0xFFFFDAD6)

val Purple40 = Color(0xFFB3261E)
val PurpleGrey40 = Color(0xFF4B6358)
val Pink40 = Color(0xFF7D2E2A)

val DarkBackground = Color(0xFF0D0620)
val DarkSurface = Color(0xFF090313)
val DarkSurfaceVariant = Color(0xFF18102B)

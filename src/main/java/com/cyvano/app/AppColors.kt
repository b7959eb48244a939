/*
 * Fixed palette of Compose colors, each an opaque ARGB hex value, for app styling.
 */
package com.cyvano.app

import androidx.compose.ui.graphics.Color

object AppColors {
    val Background = Color(0xFF0D0620)
    val Header = Color(0xFF090313)
    val Card = Color(0xFF18102B)
    val Accent = Color(0xFFE50914)
    val Muted = Color(0xFFB8AEC9)
}

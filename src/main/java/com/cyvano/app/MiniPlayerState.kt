package com.cyvano.app

/**
 * The movie that was playing when the user left the player, and where it stood.
 */
data class MiniPlayerState(
    val item: ContentItem,
    val positionMs: Long
)

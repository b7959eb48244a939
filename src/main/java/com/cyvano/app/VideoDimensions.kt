package com.cyvano.app

/**
 * Width and height of a video in pixels.
 */
data class VideoDimensions(
    val width: Int,
    val height: Int
)

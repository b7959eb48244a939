/*
 * Enumerates three playback commands: rewind, toggle play or pause, and forward.
 */
package com.cyvano.app

enum class CastControlAction {
    Rewind,
    PlayPause,
    Forward
}

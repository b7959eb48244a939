/*
 * Enumerates seven control icons, with play and pause as separate entries.
 */
package com.cyvano.app

enum class ControlIcon {
    Close,
    Fullscreen,
    Play,
    Pause,
    Rewind,
    Forward,
    Resize
}

/*
 * Only StreamModeLive hides the player's play controls and go-live button.
 */
package net.rendadex.mobile.ui.player

/**
 * What the player shows: live video, recorded video found by a search, or one opened event.
 */
enum class StreamMode {
    StreamModeLive, StreamModeSearch, StreamModeEvent
}

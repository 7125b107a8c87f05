package net.rendadex.mobile.ui.player

import androidx.fragment.app.Fragment

/**
 * The player screen's fragment, hosted by VideoPlayerActivity. It keeps whether the player shows
 * live video, a search result or an opened event.
 */
class VideoPlayerFragment : Fragment() {

    var streamMode: StreamMode = StreamMode.StreamModeLive

    /**
     * Leaves the opened event and returns to live video.
     */
    fun closeEvent() {
        streamMode = StreamMode.StreamModeLive
    }
}

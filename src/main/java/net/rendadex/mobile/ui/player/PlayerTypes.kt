/*
 * Holds small enums and listener interfaces shared by the player screen. The enums fed by native
 * code are matched by ordinal, so their constants must keep their order.
 */
package net.rendadex.mobile.ui.player

/** How touches on a pane are read: taps and zoom, or PTZ pan/zoom of the camera. */
enum class GestureMode { Default, Pan }

/** A pane's video state as the native renderer reports it (by ordinal). */
enum class VideoStatus { Idle, Starting, MediaPresent, NoMediaPresent, Error }

/** Why the renderer changed state (by ordinal). */
enum class VideoError { None, UnknownError }

/** The stream controller's state as native code reports it (by ordinal). */
enum class PlaybackState { NotStarted, Started, Seeking }

/** Direction of recorded playback, or paused. */
enum class PlaybackMode { Pause, Forward, Reverse }

/** Receives the play controls' actions; the player fragment is the one listener. */
interface ControlsListener

fun interface BackchannelReadyListener {
    fun onReady()
}

/**
 * setAudioEnabled wraps PlayerCallback kind 3 in one of these to receive the back channel's error
 * code.
 */
fun interface BackchannelErrorListener {
    fun onError(errorCode: Int)
}

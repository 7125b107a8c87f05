/*
 * Three commands; None carries an empty path segment.
 */
package app.camera2

/** What a PTZ command does; [path] is its segment after `ptz/` in the camera API URL. */
enum class PtzCommandType(@JvmField val path: String) {
    None(""),
    Move("move"),
    Zoom("zoom"),
}

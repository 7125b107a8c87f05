package common

/**
 * The part of the app configuration that limits exports.
 */
interface ExportConfig {
    /** The most cameras one export may include. */
    val maxCameras: Int
}

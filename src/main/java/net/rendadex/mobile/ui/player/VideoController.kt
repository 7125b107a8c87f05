/*
 * Bridges the player UI to the native playback engine through external functions. A pane attaches
 * by turning its camera and device into JSON and getting back an integer stream controller handle;
 * detaching destroys that handle and the backchannel. startPlayback replaces any running status
 * and live timers before starting live playback, and stopTimers cancels both and resets the native
 * side. The native engine calls back into the @Keep methods, which post notifications on this
 * controller's own EventBus or call the backchannel listeners set by enableBackchannel.
 */
package net.rendadex.mobile.ui.player

import androidx.annotation.Keep
import events.Notification
import events.NotificationType
import java.util.Date
import java.util.Timer
import jni.JniMapping
import kotlinx.serialization.json.Json
import logging.Logger
import app.camera.CameraJniData
import app.camera.CameraJniDataSerializer
import app.camera.CameraItem
import app.camera.NetworkCamera
import app.event.Site
import app.locations.CloudEventSource
import app.player.PlaybackTimerTask
import org.greenrobot.eventbus.EventBus

class VideoController(@JvmField val host: Site) {

    companion object {
        private val log: Logger = Logger("VideoController", 1)
    }

    /**
     * A separate EventBus instance rather than the default one, so subscribers must register on
     * this instance to receive VC_STATE_STARTED and VC_STATE_SEEKING.
     */
    val eventBus = EventBus()

    @JvmField
    val panes = ArrayList<VideoPane>()

    @JvmField
    var playerFragment: VideoPlayerFragment? = null

    @JvmField
    var active = false

    var statusTimer: Timer? = null

    var liveTimer: Timer? = null

    var readyListener: BackchannelReadyListener? = null

    var errorListener: BackchannelErrorListener? = null

    /** The last playback time read by the status timer; starts at the creation time. */
    @JvmField
    var lastPlaybackTime = System.currentTimeMillis()

    init {
        init()
    }

    private external fun init()
    private external fun reset()
    private external fun createStreamController(deviceJson: String, cameraJson: String): Int
    private external fun destroyStreamController(streamControllerHandle: Int)
    external fun setPaused(paused: Boolean)
    external fun setAudioPlayback(playAudio: Boolean)
    private external fun startLive()
    private external fun startAt(time: Long)
    external fun setSpeed(speed: Double)
    external fun stepForward()
    external fun stepBackward()
    external fun getPlaybackTime(): Long
    private external fun setBackchannelEnabled(enabled: Boolean, deviceJson: String, cameraIds: Array<String>)
    external fun getConnectionType(deviceId: String): Int
    external fun destroyBackchannel()
    external fun removeDeviceLogin(deviceId: String)

    fun attachPane(pane: VideoPane): Int {
        // 0 is the value VideoPane treats as "no handle", so a duplicate attach yields no second
        // stream controller.
        if (panes.contains(pane)) return 0
        panes.add(pane)
        // Throws ClassCastException for any camera that is not a NetworkCamera.
        val camera = pane.camera as NetworkCamera
        // The engine opens the stream the pane chose (CameraPlayerView.applyStreamQuality).
        val logicalName = camera.activeStream?.type?.name
        val cameraId = camera.id
        // logicalName is null when the camera has no active stream, and it is serialized as such.
        val cameraJson = Json.encodeToString(CameraJniDataSerializer.INSTANCE, CameraJniData(cameraId, logicalName))
        val deviceJson = try {
            JniMapping.deviceJson(camera.device)
        } catch (e: Exception) {
            val message = e.localizedMessage
            log.error("Failed to create JNI mapping for \"$pane\": $message")
            // A failed device mapping also yields 0, and the pane leaves the list, so a later
            // attach tries again.
            panes.remove(pane)
            return 0
        }
        return createStreamController(deviceJson, cameraJson)
    }

    fun detachPane(pane: VideoPane) {
        // destroyBackchannel takes no argument and is called on every detach, whichever pane is
        // leaving.
        destroyStreamController(pane.streamControllerHandle)
        destroyBackchannel()
        panes.remove(pane)
    }

    fun startPlayback() {
        // The old timer is cancelled before being replaced, so repeated calls never leave two
        // schedules running.
        statusTimer?.cancel()
        statusTimer = Timer().apply {
            scheduleAtFixedRate(PlaybackTimerTask(this@VideoController, 1), 0, 1000)
        }

        liveTimer?.cancel()
        // The live timer exists only for CloudEventSource hosts; it fires at once and then every
        // 10 s, next to the 1 s status timer.
        if (host is CloudEventSource) {
            liveTimer = Timer().apply {
                scheduleAtFixedRate(PlaybackTimerTask(this@VideoController, 0), 0, 10000)
            }
        }

        startLive()
    }

    fun stopTimers() {
        statusTimer?.cancel()
        statusTimer = null
        liveTimer?.cancel()
        liveTimer = null
        // Native reset runs only after both timers are cancelled and nulled.
        reset()
    }

    fun enableBackchannel(
        enabled: Boolean,
        cameras: Collection<CameraItem>,
        readyListener: BackchannelReadyListener?,
        errorListener: BackchannelErrorListener?
    ) {
        // One native call per device, listing that device's cameras
        cameras
            .groupBy { (it as NetworkCamera).device }
            .forEach { (device, subCameras) ->
                setBackchannelEnabled(
                    enabled,
                    JniMapping.deviceJson(device),
                    subCameras.map { (it as NetworkCamera).id }.toTypedArray()
                )
            }

        // Listeners are replaced only after all native calls; passing null clears the previous
        // one.
        this.readyListener = readyListener
        this.errorListener = errorListener
    }

    @Keep
    @Suppress("unused")
    fun onPlaybackStateChanged(rawState: Int) {
        // A state code outside the enum falls back to NotStarted, which the else branch ignores.
        when (PlaybackState.values().getOrNull(rawState) ?: PlaybackState.NotStarted) {
            PlaybackState.Started -> {
                eventBus.post(Notification(NotificationType.VC_STATE_STARTED))
                // statusTimer is null only before startPlayback or after stopTimers, so this
                // restarts status polling without doubling a running timer.
                if (statusTimer == null) {
                    statusTimer = Timer().apply {
                        scheduleAtFixedRate(PlaybackTimerTask(this@VideoController, 1), 0, 1000)
                    }
                }
            }

            PlaybackState.Seeking -> {
                eventBus.post(Notification(NotificationType.VC_STATE_SEEKING))
            }

            else -> {}
        }
    }

    @Keep
    @Suppress("unused")
    private fun onBackchannelReady() {
        readyListener?.onReady()
    }

    @Keep
    @Suppress("unused")
    private fun onBackchannelError(errorCode: Int) {
        errorListener?.onError(errorCode)
        // The error listener is dropped after its first error, while the ready listener stays
        // until enableBackchannel replaces it.
        errorListener = null
    }

    fun seekTo(time: Long) {
        Date(time).toString()
        startAt(time)
    }
}

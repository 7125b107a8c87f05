/*
 * Renders one camera's video into a TextureView surface through native display calls. Display
 * needs two things: a stream controller handle above 0 from the controller, and a Surface from the
 * texture callbacks; whichever arrives second calls startDisplay. startDisplay creates the native
 * display once and runs its render loop on a dedicated thread, and stopDisplay tears these down
 * and detaches from the controller. Native status callbacks start or stop the watchdog and forward
 * state, errors and resolution to the player view.
 */
package net.rendadex.mobile.ui.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.annotation.Keep
import events.Watchdog
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import logging.Logger
import app.camera.CameraItem
import app.camera.NetworkCamera
import app.player.PaneTimerTask

class VideoPane(
    val controller: VideoController,
    val streamMode: StreamMode,
    @JvmField val camera: CameraItem

) : TextureView.SurfaceTextureListener {

    companion object {
        private val log: Logger = Logger("VideoPane", 1)
        private val defaultPaneId = 1
    }

    val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    var pendingTask: ScheduledFuture<*>? = null

    var playerView: CameraPlayerView? = null

    @JvmField
    var lastActivity: Long = System.currentTimeMillis()

    var conversionThread: Thread? = null

    var surface: Surface? = null

    var surfaceReady = false

    val videoState = VideoStatus.Idle

    var videoDisplayHandle = 0

    /**
     * Started by onVideoStatusChanged for every status except media present, stopped on media, in
     * search mode and by stopDisplay.
     */
    val watchdog = Watchdog(20000L, true, PaneTimerTask(0, this))

    val paneId = defaultPaneId.toString()

    /**
     * 0 means not attached; set by attachAndStart and reset to 0 at the end of stopDisplay.
     */
    var streamControllerHandle = 0

    var idleTimeoutMs = 10_000L

    @JvmField
    var idleCount = 0

    private external fun createVideoDisplay(streamControllerHandle: Int, surface: Surface?, cameraId: String, hasAudio: Boolean): Int
    private external fun destroyVideoDisplay(videoDisplayHandle: Int)
    private external fun runRenderLoop(rendererHandle: Int)
    private external fun stopRenderLoop(rendererHandle: Int)
    private external fun destroyAudioRenderer(cameraId: String)

    init { toString() }

    fun attachAndStart() {
        // Already attached: startDisplay still waits for the surface through its own guard.
        if (streamControllerHandle > 0) {
            startDisplay()
        } else {
            // attachPane returns 0 on a mapping failure or a duplicate attach, which leaves the
            // pane unattached and blocks startDisplay.
            streamControllerHandle = controller.attachPane(this)

            toString()

            if (surfaceReady) {
                startDisplay()
            }
        }
    }

    fun startDisplay() {
        if (surfaceReady && streamControllerHandle > 0) {
            toString()

            // The display handle is created once and reused, and a new render thread starts only
            // when none is running.
            if (videoDisplayHandle == 0) {
                videoDisplayHandle = createVideoDisplay(
                    streamControllerHandle,
                    surface,
                    (camera as NetworkCamera).id,
                    camera.hasAudio)

                toString()
            }

            // The != true test also covers a null thread, so the first call always starts one.
            if (conversionThread?.isAlive != true) {
                conversionThread = Thread { runRenderLoop(videoDisplayHandle) }.apply {
                    name = "Image Conversion"
                }
                conversionThread?.start()
            }
        }
    }

    fun stopDisplay() {
        watchdog.stop()

        toString()

        // The render loop is stopped before its display is destroyed.
        stopRenderLoop(videoDisplayHandle)

        destroyVideoDisplay(videoDisplayHandle)

        destroyAudioRenderer((camera as NetworkCamera).id)

        videoDisplayHandle = 0

        try {
            // Waits at most 250 ms; the reference is cleared even if the thread is still alive,
            // but kept if the join is interrupted.
            conversionThread?.join(250)
            conversionThread = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        toString()

        // Detaching last and zeroing the handle lets a later attachAndStart attach afresh.
        controller.detachPane(this)

        streamControllerHandle = 0
    }

    override fun toString(): String {
        return "[vp$paneId][dh$videoDisplayHandle]"
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Only the first available texture creates a Surface; later ones are ignored until
        // onSurfaceTextureDestroyed clears it.
        if (surface == null) {
            toString()
            surfaceReady = true
            surface = Surface(surfaceTexture)

            // Handles the case where the controller handle arrived before the surface.
            if (streamControllerHandle > 0) {
                startDisplay()
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        toString()
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        toString()
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        if (surface?.isValid == true) {
            toString()
            surface!!.release()
            surface = null
            surfaceReady = false
        } else {
            toString()
        }
        // Returning true tells TextureView to release the SurfaceTexture itself; the native
        // display is not stopped here.
        return true
    }

    @Keep
    @Suppress("unused")
    fun onVideoStatusChanged(status: Int, error: Int) {
        // Indexing with values()[...] throws for codes out of range, unlike the controller's
        // getOrNull fallback.
        val state = VideoStatus.values()[status]
        val reason = VideoError.values()[error]

        watchdog.let {
            // Media present, or no media in search mode, resets idleCount to 0 and idleTimeoutMs
            // to 10 s and stops the watchdog; any other status starts it.
            when (state) {
                VideoStatus.MediaPresent -> {
                    idleCount = 0
                    idleTimeoutMs = 10_000L
                    it.stop()
                }

                VideoStatus.NoMediaPresent ->
                    when (streamMode) {
                        StreamMode.StreamModeSearch -> {
                            idleCount = 0
                            idleTimeoutMs = 10_000L
                            it.stop()
                        }

                        else -> it.start()
                    }

                else -> it.start()
            }
        }

        playerView?.onStatusChanged(state, reason)
    }

    @Keep
    @Suppress("unused")
    fun onVideoResolutionChanged(width: Int, height: Int) {
        toString()
        playerView?.resizeVideo(width, height)
    }
}

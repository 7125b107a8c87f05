/*
 * A LinearLayout that shows one camera's video from a VideoPane and turns touches into either
 * local zoom and drag or pan/tilt commands sent to the camera. bindVideoPane must run first, since
 * camera and every method that touches the camera read through videoPane. applyStreamQuality then
 * picks a stream and starts the pane, and onStatusChanged updates the loading and status overlay
 * from the player's state. With Default gesture mode and Single display, touches scale and drag
 * the video view. In any other gesture mode, a single finger produces pan/tilt offsets and a
 * coroutine forwards queued PTZ commands until the finger lifts, when an explicit stop is sent.
 */
package net.rendadex.mobile.ui.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import android.app.Activity
import bindings.CameraPlayerViewBinding
import app.camera.Camera
import app.camera.NetworkCamera
import app.camera.StreamQuality
import app.camera.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import net.rendadex.mobile.R
import app.player.CameraGestureListener
import app.player.DisplayMode
import app.player.PlayerListener
import app.player.ScaleListener
import app.camera2.PtzCommandType
import app.camera2.PtzCommand
import util.MathUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow

/**
 * The binding inflates the player layout into this view itself on first access, so every binding
 * read below refers to child views of this LinearLayout.
 */
class CameraPlayerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /* Model and Controller Components */
    val binding by lazy { CameraPlayerViewBinding.inflate(LayoutInflater.from(context), this) }
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Set by bindVideoPane; camera reads through it, so reading camera before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var videoPane: VideoPane
    val camera: Camera
        get() = videoPane.camera
    /**
     * Only DisplayMode.Single enables pinch zoom and drag in onTouchEvent; in other modes
     * Default-mode touches go only to the gesture detector.
     */
    @JvmField
    var displayMode = DisplayMode.Multi

    /**
     * Gets onZoomChanged(true) when a second finger lands in Single mode and onZoomChanged(false)
     * when the last finger lifts with the scale below 1.01; while null these notices are dropped.
     */
    @JvmField
    var cameraInteractionListener: PlayerListener? = null

    /* UI Elements */
    @JvmField
    var overlayShown = false

    /**
     * Receives every Default-mode event, whatever the display mode.
     */
    private val gestureDetector: GestureDetector

    /**
     * Fed every Default-mode event in Single display mode; its result counts toward the event
     * being handled.
     */
    private var singleScaleDetector: ScaleGestureDetector
    /**
     * 1.0 means unzoomed; the drag bounds and the zoom-reset check in onTouchEvent read it, and
     * resetTransform sets it back to 1.0.
     */
    @JvmField
    var zoomScale = 1.0f
    /**
     * Each move event stores its point here, so the next delta is measured from the previous event
     * rather than from the first contact.
     */
    private var touchStartX: Float = 0.0f
    private var touchStartY: Float = 0.0f

    /**
     * Used only in pan gesture mode, for events with more than one pointer.
     */
    private var multiScaleDetector: ScaleGestureDetector
    /**
     * Becomes Move on a single-finger down in pan mode and Zoom once a second pointer appears; it
     * stays Zoom until the next ACTION_DOWN.
     */
    private var touchMode = PtzCommandType.None
    /**
     * Last offset computed by updatePan; (0, 0) means no movement, and it returns to that on
     * multi-touch and on finger lift.
     */
    private var panOffset = PointF(0.0f, 0.0f)

    /**
     * Stays -1 until bindVideoPane supplies a position.
     */
    @JvmField
    var position = -1
    /**
     * Assigning the current value does nothing; any change first resets zoom and drag, then shows
     * or hides the pan overlay on the UI thread. If the context is not an Activity, the overlay is
     * left as it is.
     */
    internal var gestureMode = GestureMode.Default
        set(value) {
            if (field == value) return
            field = value
            resetTransform()
            when (field) {
                /* Show the pan hint briefly, then fade it out */
                GestureMode.Pan -> (context as? Activity)?.runOnUiThread {
                    binding.panOverlay.visibility = VISIBLE
                    binding.panHint.visibility = VISIBLE
                    // Alpha returns to 1 so a hint zeroed by the other branch becomes visible
                    // again.
                    binding.panHint.alpha = 1.0f
                    // The hint stays fully visible for 2000 ms, then fades over 600 ms; fillAfter
                    // keeps it transparent afterwards even though its visibility stays VISIBLE.
                    val animation = AlphaAnimation(1.0f, 0.0f)
                    animation.duration = 600L
                    animation.startOffset = 2000L
                    animation.fillAfter = true
                    binding.panHint.startAnimation(animation)
                }

                else -> (context as? Activity)?.runOnUiThread {
                    binding.panOverlay.visibility = INVISIBLE
                    binding.panHint.visibility = INVISIBLE
                    binding.panHint.alpha = 0.0f
                }
            }
        }

    /**
     * Both icons load on first use by onStatusChanged: Error shows this one, NoMediaPresent shows
     * noVideoIcon.
     */
    private val streamInfoIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.stream_info_icon) }
    private val noVideoIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.no_video_icon) }

    companion object {
        private val logger = Logger("CameraPlayerView", 1)
    }

    /**
     * The single-display and pan-mode scale detectors both report to this view through
     * ScaleListener and differ only in the second argument.
     */
    init {
        singleScaleDetector = ScaleGestureDetector(context, ScaleListener(this, 1))
        gestureDetector = GestureDetector(context, CameraGestureListener(this))
        multiScaleDetector = ScaleGestureDetector(context, ScaleListener(this, 0))
    }

    /* Configuration Methods */

fun bindVideoPane(videoPane: VideoPane, position: Int, displayMode: DisplayMode) {
  // Every bind returns the view to Default gesture mode; through the setter this also clears zoom
  // and drag when the previous mode was different.
  val gestureMode = GestureMode.Default

    val camera = videoPane.camera

  // The isInitialized check comes first so the camera getter is not read before videoPane exists;
  // a new pane holding the same camera object is not adopted, and the name is not rewritten.
  val playerChanged = !this::videoPane.isInitialized || this.camera !== camera
  if (playerChanged) {
    videoPane.playerView = this
    binding.cameraName.text = (camera as NetworkCamera).name
    this.videoPane = videoPane
  }

  this.displayMode = displayMode
  this.gestureMode = gestureMode
  this.position = position
}

    /* Fits the video view into its container, keeping the video's aspect ratio */
    fun resizeVideo(videoWidth: Int, videoHeight: Int) {
      // The side that overflows the container more decides the fit: a 1920x1080 video in a
      // 1000x1000 container gives 920 > 80, so width = 1000 and height = 1000 / 1.778 = 562; an
      // 800x1200 video gives -200 < 200, so height = 1000 and width = 666.
      val aspectRatio = videoWidth.toDouble() / videoHeight
      val height: Int
      val width: Int
      if (videoWidth - binding.videoContainer.width > videoHeight - binding.videoContainer.height) {
        height = (binding.videoContainer.width / aspectRatio).toInt()
        width = binding.videoContainer.width
      } else {
        width = (binding.videoContainer.height * aspectRatio).toInt()
        height = binding.videoContainer.height
      }

      // The existing params object is changed in place, then reassigned on the UI thread so the
      // view requests a new layout; without an Activity context the reassignment does not happen.
      val layoutParams = binding.videoView.layoutParams
      layoutParams.width = width
      layoutParams.height = height

      (context as? Activity)?.runOnUiThread {
        binding.videoView.layoutParams = layoutParams
      }
    }

    /* Player Configuration */
    fun applyStreamQuality(streamMode: StreamMode, streamQuality: StreamQuality, ) {
      // In live mode the types are tried in the quality's preference order and the first type any
      // camera stream matches wins, so a type earlier in that list beats a stream listed earlier
      // by the camera; other modes let the camera choose. A null stream leaves playback untouched.
      val stream = when (streamMode) {
        StreamMode.StreamModeLive -> {
          /* first stream matching the quality's preferred stream types, in order */
          val preferredTypes = when (streamQuality) {
            StreamQuality.Brief -> StreamType.briefTypes
            StreamQuality.Default -> StreamType.defaultTypes
            StreamQuality.Detailed -> StreamType.detailedTypes
          }

          preferredTypes.firstNotNullOfOrNull { streamType ->
            (camera as NetworkCamera).streams.firstOrNull { candidate -> candidate.type != StreamType.Undefined && candidate.type == streamType }
          }
        }
        else -> {
          val cameraController = camera as NetworkCamera
          val desc = cameraController.findStreamForQuality(streamQuality)
          desc
        }
      }

      stream?.let { desc ->
        /*if current rendering then stop */
        if (videoPane.videoDisplayHandle > 0) videoPane.stopDisplay()

        (camera as NetworkCamera).activeStream = desc

        // The pane becomes the texture listener before attachAndStart so it receives the video
        // view's surface callbacks.
        binding.videoView.surfaceTextureListener = videoPane

        videoPane.attachAndStart()

        // The loading overlay is forced on only for the first stream started on this view, since
        // nothing in this class resets overlayShown; later starts rely on onStatusChanged.
        if (!overlayShown) {
          binding.statusOverlay.visibility = VISIBLE
          binding.loadingIndicator.visibility = VISIBLE
          binding.statusIcon.visibility = GONE

          overlayShown = true
        }
      }
    }

    /**
     * Turns a touch point into a pan/tilt vector relative to the view centre and sends it with
     * moveTo.
     */
    fun updatePan(touchPoint: PointF) {
      val center = PointF(
        binding.videoView.width / 2.0f,
        binding.videoView.height / 2.0f,
      )
      val offset = PointF(
        touchPoint.x - center.x,
        touchPoint.y - center.y,
      )

      // With x passed before y, the angle is measured from straight down: 0° below the centre,
      // ±90° to the sides, ±180° above, positive on the right.
      val degX = Math.toDegrees(atan2(offset.x.toDouble(), offset.y.toDouble()))
      val absDegX = abs(degX)

      // x is zero within 22.5° of vertical; otherwise it is the cube of the horizontal distance as
      // a fraction of half the width, signed by side. A touch at the right edge on the centre line
      // gives 90°, so x = 1³ = 1 and y = 0.
      val x =
        MathUtils.round(
          ((if (22.5 <= absDegX &&
              absDegX <= (67.5 + 90)
            ) 1.0 else 0.0) * abs((offset.x / center.x).toDouble())
              ).pow(3.0) * (if (degX > 0.0) 1 else -1)
        )

      // y is zero within 22.5° of horizontal (67.5° to 112.5°) and positive above the centre. In a
      // square view, a touch halfway to the top-right corner gives 135°, so x = y = 0.5³ = 0.125;
      // cubing makes points near the centre produce small values.
      val y =
        MathUtils.round(
          ((if (67.5 <= absDegX &&
              absDegX <= (67.5 + 45)
            ) 0.0 else 1.0) * abs((offset.y / center.y).toDouble())).pow(
              3.0,
            ) * (if (absDegX > 90) 1 else -1)
        )

      this.panOffset = PointF(x.toFloat(), y.toFloat())

        (camera as NetworkCamera).moveTo(panOffset)
    }

    /**
     * Clears drag translation and scale; the gestureMode setter calls it on each mode change.
     */
    fun resetTransform() {
      binding.videoView.translationX = 0.0f
      binding.videoView.translationY = 0.0f
      zoomScale = 1.0f
      binding.videoView.scaleX = zoomScale
      binding.videoView.scaleY = zoomScale
    }

    /**
     * Posting to the main looper lets callers on any thread report status; Idle leaves the overlay
     * unchanged, Starting shows the spinner, MediaPresent hides everything, and NoMediaPresent and
     * Error show an icon instead of the spinner.
     */
    fun onStatusChanged(status: VideoStatus, error: VideoError) {
       Handler(Looper.getMainLooper()).post { when (status) {
             VideoStatus.Idle -> {
             }

             VideoStatus.Starting -> {
                 binding.statusOverlay.visibility = VISIBLE
                 binding.loadingIndicator.visibility = VISIBLE
                 binding.statusIcon.visibility = GONE
             }

             VideoStatus.MediaPresent -> {
                 binding.statusOverlay.visibility = GONE
                 binding.loadingIndicator.visibility = GONE
                 binding.statusIcon.visibility = GONE
             }

             VideoStatus.NoMediaPresent -> {
                 binding.statusOverlay.visibility = VISIBLE
                 binding.loadingIndicator.visibility = GONE
                 binding.statusIcon.visibility = VISIBLE
                 binding.statusIcon.setImageDrawable(noVideoIcon)
             }

             VideoStatus.Error -> {
                 binding.statusOverlay.visibility = VISIBLE
                 binding.loadingIndicator.visibility = GONE
                 binding.statusIcon.visibility = VISIBLE
                 binding.statusIcon.setImageDrawable(streamInfoIcon)
             }
       }
       }
    }

  /**
   * Landscape hides the camera name and any other value shows it; the same value is then assigned
   * as this LinearLayout's orientation.
   */
  fun setDeviceOrientation(deviceOrientation: Int) {
    binding.cameraName.visibility = when (deviceOrientation) {
        Configuration.ORIENTATION_LANDSCAPE -> GONE
        else -> VISIBLE
    }

    orientation = deviceOrientation
  }

/**
 * Default gesture mode returns the combined detector result; any other mode returns true, so the
 * view keeps receiving the rest of each gesture.
 */
override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
    var result = true

    when (gestureMode) {
        GestureMode.Default -> {
            // Stays false outside Single mode; it is combined with the tap detector through the
            // non-short-circuit or, so the gesture detector sees every event even when scaling
            // handled it.
            var scaleHandled = false

            /* Zoom: */
            if (displayMode == DisplayMode.Single) {
                scaleHandled = this.singleScaleDetector.onTouchEvent(motionEvent)

                if (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    /* multi-touch is a zoom request */
                    if (motionEvent.pointerCount > 1) {
                        cameraInteractionListener?.onZoomChanged(true)
                    }
                }

                else if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    /* Save the tap occurred location  */
                    touchStartX = motionEvent.x
                    touchStartY = motionEvent.y
                }

                else if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
                    /* drag the zoomed video, kept inside its scaled bounds */
                    if (motionEvent.historySize > 0) {
                        // Only move events carrying history are used; each delta is added to the
                        // current translation before clamping.
                        var deltaX = motionEvent.x - touchStartX
                        var deltaY = motionEvent.y - touchStartY

                        deltaX += binding.videoView.translationX
                        deltaY += binding.videoView.translationY

                        val videoWidth = binding.videoView.width.toFloat()
                        val videoHeight = binding.videoView.height.toFloat()
                        val pivotX = binding.videoView.pivotX
                        val pivotY = binding.videoView.pivotY

                        // The bounds keep the scaled video covering the view: for width 1000,
                        // pivot 500 and zoom 2, maxX = 500 and minX = 500 - 1000 = -500; at zoom 1
                        // both are 0, so no drag is possible.
                        val maxX = pivotX * zoomScale - pivotX
                        val maxY = pivotY * zoomScale - pivotY
                        val minX = maxX - (videoWidth * zoomScale - videoWidth)
                        val minY = maxY - (videoHeight * zoomScale - videoHeight)

                        if (!(maxX > deltaX)) {
                            deltaX = maxX
                        }
                        if (minX > deltaX){
                            deltaX = minX
                        }
                        if (!(maxY > deltaY)) {
                            deltaY = maxY
                        }
                        if (minY > deltaY) {
                            deltaY = minY
                        }

                        binding.videoView.translationX = deltaX
                        binding.videoView.translationY = deltaY

                        touchStartX = motionEvent.x
                        touchStartY = motionEvent.y
                    }
                }

                else if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                    /* is zoom reset  */
                    if (motionEvent.pointerCount <= 1 && zoomScale < 1.01) {
                        cameraInteractionListener?.onZoomChanged(false)
                    }
                }
            }

            /* Tap: */
            result = scaleHandled or gestureDetector.onTouchEvent(motionEvent)
        }

        /* Pan: */
        else -> {
            // Checked before the action type, so any event with two or more pointers goes only to
            // the pan-mode scale detector and never reaches the down, move or up branches; the
            // offset is zeroed but no stop is sent here.
            if (motionEvent.pointerCount > 1) {
                touchMode = PtzCommandType.Zoom
                this.panOffset = PointF(0.0f, 0.0f)
                this.multiScaleDetector.onTouchEvent(motionEvent)
            }

            else if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                // updatePan already sends the new offset, and it is then sent once more.
                touchMode = PtzCommandType.Move
                updatePan(PointF(motionEvent.x, motionEvent.y))
              (camera as NetworkCamera).moveTo(panOffset)

                /* restart the job forwarding queued PTZ commands */
                val ptzController = (camera as NetworkCamera).ptzController
                ptzController.job?.cancel()
                var lastCommand: PtzCommand? = null
                ptzController.job = ptzController.scope.launch(Dispatchers.IO) {
                    for (command in ptzController.commandChannel) {
                        // Consecutive equal commands are dropped, so repeated identical offsets
                        // reach the camera once; lastCommand is fresh for each down, so a new
                        // touch starts with no previous command.
                        if (command != lastCommand) {
                            lastCommand = command
                            ptzController.sendCommand(command)
                        }
                    }
                }
            }

            else if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
                // After a multi-touch, touchMode stays Zoom, so single-finger moves do nothing
                // until the next down.
                if (touchMode == PtzCommandType.Move) {
                    updatePan(PointF(motionEvent.x, motionEvent.y))
                }
            }

            else if (motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                // A nonzero offset is sent once more before it is zeroed, and the zero offset is
                // then sent either way.
                if (panOffset != PointF(0.0f, 0.0f)) {
                  (camera as NetworkCamera).moveTo(panOffset)

                  panOffset = PointF(0.0f, 0.0f)
                }

              (camera as NetworkCamera).moveTo(panOffset)

                /* send a still pending command, then stop the movement */
                val cameraController = camera as NetworkCamera
                val ptzController = cameraController.ptzController
                val cameraId = cameraController.cameraId
                // tryReceive takes at most one command without suspending; any further queued
                // commands stay in the channel once the job is cancelled, and the explicit zero
                // pan and tilt command is sent last.
                ptzController.commandChannel.tryReceive().getOrNull()?.let { pending ->
                    ptzController.sendCommand(pending)
                }
                ptzController.sendCommand(PtzCommand(cameraId, PtzCommandType.Move, mapOf("pan" to "0.0", "tilt" to "0.0")))
                ptzController.job?.cancel()
                ptzController.job = null
            }
        }
    }

    return result
   }
}

/*
 * Drives the playback control bar. After inflation the seven buttons each get a
 * ControlsClickListener with its own integer code. setState marks the selected direction or pause
 * and enables the step buttons only while paused; onDirectionClicked also updates the fragment's
 * speed and mode and pushes them to the video controller. Engine notifications received through
 * onReceiveEvent enable stepping when playback starts outside speed mode and disable it while
 * seeking.
 */
package net.rendadex.mobile.ui.player

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.player.ControlsClickListener
import androidx.annotation.Keep
import binding.bindColor
import databinding.PlayControlsBinding
import events.Notification
import events.NotificationType
import kotlin.math.abs
import logging.Logger
import net.rendadex.mobile.R
import org.greenrobot.eventbus.Subscribe

class VideoPlayerControlsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        private val log: Logger = Logger("VideoPlayerControlsView", 1)
    }

    private val darkBackground: Int by bindColor(this, R.color.colorOverlayBackgroundDark)

    lateinit var binding: PlayControlsBinding

    /**
     * True whenever the mode is not Pause; it keeps a VC_STATE_STARTED event from enabling the
     * step buttons during forward or reverse play.
     */
    var speedActive = false

    @JvmField
    var listener: ControlsListener? = null

    internal var orientation = ORIENTATION_PORTRAIT
        set(value) {
            field = value
            val light = value == ORIENTATION_LANDSCAPE && !resources.getBoolean(R.bool.isDualPane)
            val background = if (light) 0 else darkBackground
            binding.playControlsActions.setBackgroundColor(background)
            binding.playControlsBar.setBackgroundColor(background)
            binding.playControlsLandscapeActions.setBackgroundColor(background)
            binding.playControlsLandscapeActions.visibility = if (light) View.VISIBLE else View.GONE
            binding.playControlsLandscapeAudio.setBackgroundColor(background)
            binding.playControlsLandscapeAudio.visibility = if (light) View.VISIBLE else View.GONE
        }

    private fun setStepButtonsEnabled(enabled: Boolean) {
        // Posts to the main looper so it can be called from any thread, such as an EventBus
        // callback delivered on the posting thread.
        Handler(Looper.getMainLooper()).post {
            binding.playControlsStepForward.isEnabled = enabled
            binding.playControlsStepBackward.isEnabled = enabled
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PlayControlsBinding.bind(rootView)
        binding.playControlsForward.setOnClickListener(ControlsClickListener(this, 0))
        binding.playControlsReverse.setOnClickListener(ControlsClickListener(this, 1))
        binding.playControlsPause.setOnClickListener(ControlsClickListener(this, 2))
        binding.playControlsSpeedUp.setOnClickListener(ControlsClickListener(this, 3))
        binding.playControlsSpeedDown.setOnClickListener(ControlsClickListener(this, 4))
        binding.playControlsStepForward.setOnClickListener(ControlsClickListener(this, 5))
        binding.playControlsStepBackward.setOnClickListener(ControlsClickListener(this, 6))
    }

    fun setListener(listener: ControlsListener) {
        this.listener = listener
    }

    fun setSpeedLabel(speed: Double) {
        // The sign is dropped and the value truncated: -0.25 shows "1/4x", 0.3 shows "1/3x", 2.5
        // shows "2x".
        val absSpeed = abs(speed)
        if (absSpeed < 1.0) {
            binding.playControlsSpeed.text = String.format("1/%dx", (1 / absSpeed).toInt())
        } else {
            binding.playControlsSpeed.text = String.format("%dx", absSpeed.toInt())
        }
    }

    fun setState(playbackMode: PlaybackMode) {
        binding.playControlsPause.isSelected = playbackMode == PlaybackMode.Pause
        binding.playControlsForward.isSelected = playbackMode == PlaybackMode.Forward
        binding.playControlsReverse.isSelected = playbackMode == PlaybackMode.Reverse
        // Step buttons are enabled only when paused.
        speedActive = playbackMode != PlaybackMode.Pause
        setStepButtonsEnabled(!speedActive)
    }

    /**
     * Any view other than the forward button is handled as reverse.
     */
    fun onDirectionClicked(view: View) {
        if (view == binding.playControlsForward) {
            setState(PlaybackMode.Forward)
            listener?.let {
                val fragment = it as VideoPlayerFragment
                // Pressing the active direction again resets the speed to 1x
                if (fragment.playbackMode == PlaybackMode.Forward) {
                    fragment.speed = 1.0
                    fragment.binding!!.controls.playControls.setSpeedLabel(fragment.speed)
                } else {
                    // Switching direction keeps the magnitude and flips the sign: forward at 4.0
                    // becomes reverse at -4.0.
                    fragment.speed = abs(fragment.speed)
                    fragment.playbackMode = PlaybackMode.Forward
                }
                // The speed is applied before unpausing, and the fragment's UI is refreshed
                // afterwards.
                fragment.videoController.setSpeed(fragment.speed)
                fragment.videoController.setPaused(false)
                fragment.updatePlaybackUi(true)
            }
        } else {
            setState(PlaybackMode.Reverse)
            listener?.let {
                val fragment = it as VideoPlayerFragment
                if (fragment.playbackMode == PlaybackMode.Reverse) {
                    fragment.speed = -1.0
                    fragment.binding!!.controls.playControls.setSpeedLabel(fragment.speed)
                } else {
                    fragment.speed = -abs(fragment.speed)
                    fragment.playbackMode = PlaybackMode.Reverse
                }
                fragment.videoController.setSpeed(fragment.speed)
                fragment.videoController.setPaused(false)
                fragment.updatePlaybackUi(true)
            }
        }
    }

    @Subscribe
    @Keep
    fun onReceiveEvent(notification: Notification) {
        val type = notification.type
        // Started enables stepping only when not in speed mode; seeking always disables it.
        if (!speedActive && type == NotificationType.VC_STATE_STARTED) {
            setStepButtonsEnabled(true)
        } else if (type == NotificationType.VC_STATE_SEEKING) {
            setStepButtonsEnabled(false)
        }
    }
}

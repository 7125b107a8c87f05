/*
 * Hosts the video player fragment in a frame of an inflated layout, pads the root for window
 * insets, and sends back presses in event mode to the fragment. On first creation the fragment
 * gets the intent extras as arguments; after recreation the instance restored by the
 * FragmentManager is looked up instead.
 */
package net.rendadex.mobile.ui.player

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.player.InsetsPaddingListener
import bindings.ActivityVideoPlayerBinding
import net.rendadex.mobile.R

class VideoPlayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityVideoPlayerBinding

    lateinit var videoPlayerFragment: VideoPlayerFragment

    /**
     * Relies on videoPlayerFragment having been set in onCreate; in event mode back closes the
     * event instead of leaving the activity.
     */
    override fun onBackPressed() {
        val fragment = videoPlayerFragment
        if (fragment.streamMode == StreamMode.StreamModeEvent) {
            fragment.closeEvent()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        // Checks the fragment frame exists before binding, failing with the missing resource's
        // name.
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.activity_video_player_video_player_frame)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.activity_video_player_video_player_frame)}")
        val view = root as LinearLayout
        binding = ActivityVideoPlayerBinding(view)
        setContentView(view)

        val content = binding.root
        // The layout's own padding is read before the insets listener is installed and passed to
        // it.
        val paddingTop = content.paddingTop
        val paddingBottom = content.paddingBottom
        val paddingLeft = content.paddingLeft
        val paddingRight = content.paddingRight
        ViewCompat.setOnApplyWindowInsetsListener(content, InsetsPaddingListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 1))

        // Adding a fragment after recreation would duplicate the one the FragmentManager restored.
        if (savedInstanceState == null) {
            videoPlayerFragment = VideoPlayerFragment().apply {
                arguments = intent.extras
            }

            supportFragmentManager.beginTransaction().apply {
                add(R.id.activity_video_player_video_player_frame, videoPlayerFragment, null)
                commit()
            }
        } else {
            videoPlayerFragment =
                supportFragmentManager.findFragmentById(R.id.activity_video_player_video_player_frame) as VideoPlayerFragment
        }
    }
}

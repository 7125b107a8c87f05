package net.rendadex.mobile.ui.player

import I.t_2
import P4.d_2
import T.a_2
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import bindings.ActivityVideoPlayerBinding
import j1.g
import net.rendadex.mobile.R

class VideoPlayerActivity : d_2() {

    lateinit var binding: ActivityVideoPlayerBinding

    lateinit var videoPlayerFragment: VideoPlayerFragment

    override fun onBackPressed() {
        // In event mode, back closes the event instead of leaving the activity.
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
        // Fails early, naming the resource, if the layout has no video player frame.
        g.i(root, R.id.activity_video_player_video_player_frame) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.activity_video_player_video_player_frame)}")
        val view = root as LinearLayout
        binding = ActivityVideoPlayerBinding(view)
        setContentView(view)

        val content = binding.root
        val paddingTop = content.paddingTop
        val paddingBottom = content.paddingBottom
        val paddingLeft = content.paddingLeft
        val paddingRight = content.paddingRight
        // The padding is read from the layout first and handed to the insets listener.
        t_2.u(content, PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 1))

        // The fragment is created only on first launch. After recreation the fragment manager has
        // already restored it, so it is looked up by container id; adding it again would create a
        // second fragment.
        if (savedInstanceState == null) {
            videoPlayerFragment = VideoPlayerFragment().apply {
                W(intent.extras)
            }

            a_2(t()).apply {
                l(R.id.activity_video_player_video_player_frame, videoPlayerFragment, null)
                f()
            }
        } else {
            videoPlayerFragment =
                t().D(R.id.activity_video_player_video_player_frame) as VideoPlayerFragment
        }
    }
}

/*
 * Defers one-time setup until a layout pass has run, then unregisters itself so the work runs
 * once. The first two kinds wait until the target has a nonzero measured size. Kind 0 then
 * refreshes the video player's camera controls, gesture mode and audio. Kind 1 restores the grid's
 * snap position and rebinds its adapter. The last kind sizes the event list's marker and padding
 * from a dimension resource and then starts the fragment's search.
 */
package app.player

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventListBinding
import app.events.ui.EventListFragment
import app.ui.base.BaseFragment
import net.rendadex.mobile.ui.player.StreamMode
import net.rendadex.mobile.ui.player.VideoPlayerFragment
import net.rendadex.mobile.R

/**
 * kind 0 and 1 expect a View target and a VideoPlayerFragment owner; any other kind expects an
 * EventListBinding and an EventListFragment.
 */
class GlobalLayoutListener(private val target: Any, private val owner: BaseFragment, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val view = target as View
                // A pass that leaves the view at zero width or height is skipped and the listener
                // stays registered, so it tries again on the next pass.
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    val fragment = owner as VideoPlayerFragment
                    fragment.updateCameraControls()
                    fragment.updateGestureMode(false)
                    // Audio follows the fragment's flag only in live mode; every other stream mode
                    // forces it off.
                    fragment.setAudioPlayback(if (fragment.streamMode == StreamMode.StreamModeLive) fragment.audioPlaybackEnabled else false)
                }
            }
            1 -> {
                val view = target as View
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    val recyclerView = view as RecyclerView
                    val fragment = owner as VideoPlayerFragment
                    // The saved snap position is restored once the grid has a size. Only a
                    // CameraGridAdapter is then fully rebound; other adapters are left alone.
                    fragment.scrollToPosition(fragment.lastSnapPosition)
                    val adapter = recyclerView.getAdapter()
                    if (adapter is CameraGridAdapter) {
                        (adapter as CameraGridAdapter).notifyDataSetChanged()
                    }
                    fragment.updateCameraControls()
                }
            }
            else -> {
                val eventBinding = target as EventListBinding
                // Unlike the other kinds, this branch removes itself on the first pass without
                // checking the measured size.
                eventBinding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                val fragment = owner as EventListFragment
                val resources = fragment.getResources()
                val ordinal = fragment.searchType.ordinal

                // Search types with ordinal 0 or 1 use the shorter height without a source name;
                // ordinal 2, for example, takes event_item_height.
                val markerHeight = resources.getDimension(if (ordinal == 0 || ordinal == 1) R.dimen.event_item_height_no_source_name else R.dimen.event_item_height).toInt()
                // Two item heights, used both as the marker's top margin and as the list's top
                // padding.
                val topMargin = markerHeight * 2
                val marker = eventBinding.marker
                val layoutParams = marker.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = topMargin
                layoutParams.height = markerHeight
                val eventList = eventBinding.eventList
                // Bottom padding example: list bottom 1000, header top 100, markerHeight 40, topMargin 80
                // gives 1000 - 100 - 40 - 80 = 780.
                eventList.setPadding(0, topMargin, 0, (eventList.getBottom() - marker.top) - markerHeight - topMargin)
                eventList.scrollToPosition(fragment.scrollPosition)
                // Search starts only after the padding and scroll position are in place.
                EventListFragment.startSearch(fragment)
            }
        }
    }
}

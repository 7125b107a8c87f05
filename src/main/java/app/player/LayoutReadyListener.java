/*
 * Global-layout callback that finishes player setup once the list view has a real size. On the
 * first measured pass it unregisters itself and picks the adapter layout from scrollPosition. If a
 * search time is pending, it starts forward playback there. It then resumes playback.
 */
package app.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentVideoPlayerBinding;
import net.rendadex.mobile.ui.player.PlaybackMode;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int scrollPosition;
    public final VideoPlayerFragment owner;

    public LayoutReadyListener(View view, int scrollPosition, VideoPlayerFragment owner) {
        this.view = view;
        this.scrollPosition = scrollPosition;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        final View view = this.view;
        // Wait until the view has been measured
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return;
        }
        // The listener is removed before any work so the setup runs once; otherwise each later
        // layout pass would reset the layout and seek again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) view;
        long position = this.scrollPosition;
        final VideoPlayerFragment owner = this.owner;
        // A scrollPosition of -1 means no camera to show, so the initial layout is used. A value of 0
        // or more switches to Single and shows that camera.
        if (position > -1) {
            owner.getAdapter().setLayout(AlertItem.Single);
            owner.onPaneSelected((int) position);
        } else {
            owner.getAdapter().setLayout(VideoPlayerFragment.defaultLayout);
        }
        // Only a positive time counts as a pending search; the go-live and export actions set it
        // to -1.
        if (owner.searchEventTime > 0) {
            PlaybackMode mode = PlaybackMode.Forward;
            owner.playbackMode = mode;
            FragmentVideoPlayerBinding binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            binding.controls.playControls.setState(owner.playbackMode);
            long seekTime = owner.searchEventTime;
            // playbackTime and the time label are set through DelayedTask kind 0 on the UI thread.
            // With no activity that step is skipped, yet playback still resumes.
            Activity activity = owner.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new DelayedTask(0, seekTime, owner));
            }
        }
        owner.resumePlayback();
    }
}

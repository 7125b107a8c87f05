/*
 * Dispatches taps on the player controls by state. States 0 and 1 move a direction, 2 pauses, 3
 * and 4 double or halve the playback speed, 5 steps forward and any other value steps backward.
 * Speed and pause state live on the fragment, and each change is pushed to its VideoController.
 * Speed changes from states 3 and 4 also update the speed label.
 */
package app.player;

import android.view.View;

import app.timer.IntervalTimer;
import databinding.FragmentVideoPlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.ui.player.ControlsListener;
import net.rendadex.mobile.ui.player.PlaybackMode;
import net.rendadex.mobile.ui.player.VideoPlayerControlsView;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

/**
 * One listener per controls button, with state choosing the action. The controls listener is cast
 * to VideoPlayerFragment, so any other ControlsListener throws ClassCastException.
 */
public final class ControlsClickListener implements View.OnClickListener {
    public final VideoPlayerControlsView controls;
    public final int state;

    @Override
    public void onClick(View view) {
        switch (state) {
            case 0 -> {
                // States 0 and 1 both forward the clicked view to onDirectionClicked.
                Intrinsics.checkNotNull(view);
                controls.onDirectionClicked(view);
            }
            case 1 -> {
                Intrinsics.checkNotNull(view);
                controls.onDirectionClicked(view);
            }
            case 2 -> {
                // The controls switch to Pause before the listener check, so the view changes even
                // when no listener is set.
                controls.setState(PlaybackMode.Pause);
                ControlsListener listener = controls.listener;
                if (listener != null) {
                    VideoPlayerFragment fragment = (VideoPlayerFragment) listener;
                    PlaybackMode current = fragment.playbackMode;
                    // A pause while already paused resets the stored speed to 1x and shows it. The
                    // first pause only records the mode.
                    if (current == PlaybackMode.Pause) {
                        fragment.speed = 1.0;
                        FragmentVideoPlayerBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.controls.playControls.setSpeedLabel(fragment.speed);
                    } else {
                        fragment.playbackMode = PlaybackMode.Pause;
                    }
                    // In both cases the controller ends up at 1x and paused, and any running
                    // interval timer is cancelled before the UI is updated.
                    fragment.getVideoController().setSpeed(1.0);
                    fragment.getVideoController().setPaused(true);
                    IntervalTimer timer = fragment.intervalTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    fragment.updatePlaybackUi(false);
                    return;
                }
                return;
            }
            case 3 -> {
                ControlsListener listener = controls.listener;
                if (listener != null) {
                    VideoPlayerFragment fragment = (VideoPlayerFragment) listener;
                    // Speed is doubled up to 32x
                    if (Math.abs(fragment.speed) < 32.0) {
                        fragment.speed *= 2.0;
                        fragment.getVideoController().setSpeed(fragment.speed);
                        FragmentVideoPlayerBinding binding = fragment.binding;
                        // checkNotNull throws if the fragment's view binding has been cleared.
                        Intrinsics.checkNotNull(binding);
                        binding.controls.playControls.setSpeedLabel(fragment.speed);
                    }
                    return;
                }
                return;
            }
            case 4 -> {
                ControlsListener listener = controls.listener;
                if (listener != null) {
                    VideoPlayerFragment fragment = (VideoPlayerFragment) listener;
                    // Speed is halved down to 1/32x
                    if (Math.abs(fragment.speed) > 0.03125) {
                        fragment.speed /= 2.0;
                        fragment.getVideoController().setSpeed(fragment.speed);
                        FragmentVideoPlayerBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.controls.playControls.setSpeedLabel(fragment.speed);
                    }
                    return;
                }
                return;
            }
            // Stepping changes neither speed nor mode; only the controller moves.
            case 5 -> {
                ControlsListener listener = controls.listener;
                if (listener != null) {
                    ((VideoPlayerFragment) listener).getVideoController().stepForward();
                    return;
                }
                return;
            }
            default -> {
                ControlsListener listener = controls.listener;
                if (listener != null) {
                    ((VideoPlayerFragment) listener).getVideoController().stepBackward();
                    return;
                }
                return;
            }
        }
    }

    public ControlsClickListener(VideoPlayerControlsView controls, int state) {
        this.state = state;
        this.controls = controls;
    }
}

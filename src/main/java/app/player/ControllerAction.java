/*
 * Packs several fragment actions into one Function0 so they can be passed as callbacks.
 * PlaybackTimerTask hands kind 2 to an IntervalTimer as its periodic callback.
 */
package app.player;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import net.rendadex.mobile.ui.player.VideoController;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

/**
 * kind selects the action on the fragment. Kind 1 returns a new VideoController and the default
 * kind a new CameraGridAdapter; the others return Unit.
 */
public final class ControllerAction implements Function0 {
    public final VideoPlayerFragment fragment;
    public final int kind;

    @Override
    public Object invoke() {
        switch (kind) {
            case 1 -> {
                return new VideoController(fragment.getEventSource());
            }
            case 2 -> {
                // Launches BackPressTask on the main dispatcher in the fragment's coroutine scope,
                // so the call returns at once and then falls through to return Unit.
                BuildersKt.launch(fragment, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BackPressTask(fragment, null));
            }
            case 3 -> {
                fragment.applyAccentColor();
                return Unit.INSTANCE;
            }
            case 4 -> {
                Activity activity = fragment.getActivity();
                // Skipped when the fragment has no activity; otherwise UiUpdater kind 3 is queued
                // on the UI thread.
                if (activity != null) {
                    activity.runOnUiThread(new UiUpdater(fragment, 3));
                }
            }
            default -> {
                return new CameraGridAdapter(fragment.getEventSource(), fragment.getVideoController());
            }
        }
        return Unit.INSTANCE;
    }

    public ControllerAction(VideoPlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

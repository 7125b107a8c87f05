package app.player;

import android.app.Activity;

import net.rendadex.mobile.ui.player.VideoController;

/**
 * kind selects the action on the fragment. Kind 1 returns a new VideoController and the default
 * kind a new CameraGridAdapter; the others return w2.x_2.a.
 */
public final class ControllerAction implements K2.a_2 {
    public final CameraGridFragment controller;
    public final int kind;

    @Override
    public Object a() {
        switch (kind) {
            case 0 -> {
                // Clears the event source callback.
                controller.getEventSource().setCallback(null);
                return w2.x_2.a;
            }
            case 1 -> {
                return new VideoController(controller.getEventSource());
            }
            case 2 -> {
                // Kind 2 is what the interval timer built in PlaybackTimerTask calls.
                d4.C_2.r(controller, i4.n_2.a, new BackPressTask(controller, null), 2);
            }
            case 3 -> {
                controller.applyAccentColor();
                return w2.x_2.a;
            }
            case 4 -> {
                Activity activity = controller.l();
                if (activity != null) {
                    // Goes through runOnUiThread so the views are changed on the UI thread, and is
                    // skipped when there is no activity.
                    activity.runOnUiThread(new UiUpdater(controller, 3));
                }
            }
            default -> {
                return new CameraGridAdapter(controller.getEventSource(), controller.getVideoController());
            }
        }
        return w2.x_2.a;
    }

    public ControllerAction(CameraGridFragment owner, int i) {
        this.kind = i;
        this.controller = owner;
    }
}

/*
 * Timer task with two jobs chosen by kind. Kind 0 restarts a VideoPane's display and records the
 * restart. Any other kind advances an event list carousel by launching a coroutine on the main
 * dispatcher in the fragment's scope. target must match the kind, or its cast throws
 * ClassCastException.
 */
package app.player;

import java.util.TimerTask;

import app.events.ui.AdvanceCarouselCoroutine;
import app.events.ui.EventListFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import net.rendadex.mobile.ui.player.VideoPane;

public final class PaneTimerTask extends TimerTask {
    public final Object target;
    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                VideoPane pane = (VideoPane) target;
                pane.stopDisplay();
                pane.attachAndStart();
                // Counts the restart and stamps it with the current wall-clock time in
                // milliseconds.
                pane.idleCount++;
                pane.lastActivity = System.currentTimeMillis();
            }
            default -> {
                EventListFragment fragment = (EventListFragment) target;
                BuildersKt.launch(fragment, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdvanceCarouselCoroutine(fragment, null));
            }
        }
    }

    public PaneTimerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Touch handler for the player's talk controls; both kind values run identical push-to-talk logic
 * on the owner.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import net.rendadex.mobile.ui.player.VideoPlayerFragment;

/**
 * Push-to-talk: audio turns on at ACTION_DOWN (0) and off at ACTION_UP (1) or ACTION_CANCEL (3).
 * Other actions leave it unchanged. Returning false leaves the event unconsumed for the view's own
 * handling.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final int kind;
    public final VideoPlayerFragment owner;

    public PlayerTouchListener(VideoPlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final VideoPlayerFragment owner = this.owner;
        switch (kind) {
            case 0:
                // getAction() keeps the pointer index bits, so a second finger gives
                // ACTION_POINTER_DOWN with an index. That matches none of the tested actions and
                // leaves audio as it is.
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    // ACTION_CANCEL, as when a parent takes over the gesture, also turns audio
                    // off, so it does not stay on without an ACTION_UP.
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        owner.setAudioEnabled(false);
                    }
                } else {
                    owner.setAudioEnabled(true);
                }
                return false;
            default:
                int touchAction = motionEvent.getAction();
                if (touchAction != MotionEvent.ACTION_DOWN) {
                    if (touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_CANCEL) {
                        owner.setAudioEnabled(false);
                    }
                } else {
                    owner.setAudioEnabled(true);
                }
                return false;
        }
    }
}

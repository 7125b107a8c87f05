package app.player;

import android.view.MotionEvent;
import android.view.View;

import app.pool.PoolFactory;

/**
 * Push-to-talk: audio turns on at ACTION_DOWN (0) and off at ACTION_UP (1). Other actions,
 * including ACTION_CANCEL, leave it unchanged. Returning false leaves the event unconsumed for the
 * view's own handling.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CameraGridFragment owner;

    public PlayerTouchListener(CameraGridFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final CameraGridFragment owner = this.owner;
        switch (kind) {
            case 0:
                PoolFactory poolFactory = CameraGridFragment.poolFactory;
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        owner.setAudioEnabled(false);
                    }
                } else {
                    owner.setAudioEnabled(true);
                }
                return false;
            default:
                PoolFactory poolFactory2 = CameraGridFragment.poolFactory;
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 == 1) {
                        owner.setAudioEnabled(false);
                    }
                } else {
                    owner.setAudioEnabled(true);
                }
                return false;
        }
    }
}

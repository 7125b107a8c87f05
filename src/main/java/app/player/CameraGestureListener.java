/*
 * Turns taps on a camera pane into zoom and selection actions on the given CameraPlayerView. It
 * shares that view's zoomScale, its video view transform and its cameraInteractionListener with
 * the pinch handling. Double taps act only in the Single display mode, toggling between a
 * threefold zoom centred on the tap and the reset state.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.rendadex.mobile.ui.player.CameraPlayerView;

public final class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraPlayerView playerView;

    public CameraGestureListener(CameraPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Returning true marks the down event as handled, so a view forwarding touches here can
        // keep receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        CameraPlayerView cameraPlayerView = this.playerView;
        if (cameraPlayerView.displayMode == DisplayMode.Single) {
            // Any zoom above 1, whether from an earlier double tap or a pinch, is undone first.
            // For example, a zoomScale of 2.4 goes back through resetTransform, so a second double
            // tap zooms out.
            if (cameraPlayerView.zoomScale > ((float) 1)) {
                cameraPlayerView.resetTransform();
                return false;
            }
            // Pivoting on the touch point keeps the tapped spot in place while the view scales to
            // 3x.
            cameraPlayerView.getBinding().videoView.setPivotX(motionEvent.getX());
            cameraPlayerView.getBinding().videoView.setPivotY(motionEvent.getY());
            cameraPlayerView.zoomScale = (float) 3;
            cameraPlayerView.getBinding().videoView.setScaleX(cameraPlayerView.zoomScale);
            cameraPlayerView.getBinding().videoView.setScaleY(cameraPlayerView.zoomScale);
            PlayerListener listener = cameraPlayerView.cameraInteractionListener;
            if (listener != null) {
                listener.onZoomChanged(true);
            }
        }
        // Both paths return false, so the double tap is not reported as consumed.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        CameraPlayerView cameraPlayerView = this.playerView;
        // A single tap always drops any zoom before reporting the current position to the
        // listener.
        cameraPlayerView.resetTransform();
        PlayerListener listener = cameraPlayerView.cameraInteractionListener;
        if (listener != null) {
            listener.onPaneSelected(cameraPlayerView.position);
        }
        return true;
    }
}

/*
 * Handles pinch gestures on a CameraPlayerView in one of two modes fixed at construction. Mode 0
 * drives the camera's pan-tilt-zoom: each scale step outside a small dead band queues a Zoom
 * command whose value is only the direction, +1 or -1. Any other mode zooms the video view
 * locally, clamping the shared zoomScale to 1..5. It keeps the parent from intercepting touches
 * from the start of the pinch until the scale is back at exactly 1.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.ScaleGestureDetector;

import app.camera.CameraItem;
import app.camera.NetworkCamera;
import app.camera2.PtzCommandType;
import app.camera2.PtzCommand;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import net.rendadex.mobile.ui.player.CameraPlayerView;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final int mode;
    public final CameraPlayerView view;

    public ScaleListener(CameraPlayerView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        CameraPlayerView cameraPlayerView = this.view;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                double factor = (double) scaleFactor;
                // Factors from 0.995 to 1.01 send nothing. For example, 1.02 sends +1 and 0.98
                // sends -1; the size of the change is not passed on.
                if (!(0.995d <= factor) || !(factor <= 1.01d)) {
                    float direction = ((double) scaleFactor) >= 1.0d ? 1.0f : -1.0f;
                    CameraItem camera = (CameraItem) cameraPlayerView.getCamera();
                    // getClass serves as a null check: a null camera throws here before the cast.
                    camera.getClass();
                    NetworkCamera networkCamera = (NetworkCamera) camera;
                    // The channel is unlimited, so offer never refuses.
                    camera.getPtzController().commandChannel.offer(new PtzCommand(networkCamera.id, PtzCommandType.Zoom, MapsKt.mapOf(new Pair("zoom", String.valueOf(direction)))));
                }
                // Returning true tells the detector the step was consumed, so the next factor is
                // measured from this event rather than from the start of the pinch.
                return true;
            default:
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                // Factors multiply onto the running scale, which is then clamped to [1, 5]. For
                // example, 4 * 1.5 = 6 becomes 5, and 1.2 * 0.7 = 0.84 becomes 1.
                cameraPlayerView.zoomScale *= scaleGestureDetector.getScaleFactor();
                cameraPlayerView.zoomScale = Math.min(5.0f, cameraPlayerView.zoomScale);
                cameraPlayerView.zoomScale = 1.0f < cameraPlayerView.zoomScale ? cameraPlayerView.zoomScale : 1.0f;
                cameraPlayerView.getBinding().videoView.setScaleX(cameraPlayerView.zoomScale);
                cameraPlayerView.getBinding().videoView.setScaleY(cameraPlayerView.zoomScale);
                // A scale just above 1, below 1.01, is treated as no zoom and goes through
                // resetTransform.
                if (cameraPlayerView.zoomScale < 1.01d) {
                    cameraPlayerView.resetTransform();
                }
                return true;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        CameraPlayerView cameraPlayerView = this.view;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                return true;
            default:
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                // Only the local zoom mode blocks parent interception, from the start of the
                // pinch, so a scrolling container cannot take the gesture over.
                cameraPlayerView.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        CameraPlayerView cameraPlayerView = this.view;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                return;
            default:
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
                // Interception is handed back only when the zoom ended at exactly 1; a view left
                // zoomed keeps the parent blocked.
                if (cameraPlayerView.zoomScale == 1.0f) {
                    cameraPlayerView.getParent().requestDisallowInterceptTouchEvent(false);
                    return;
                }
                return;
        }
    }
}

/*
 * Bundles a player view with an integer selector so that one Runnable can later trigger one of two
 * static overlay actions on that view when it runs.
 */
package app.player;

import net.rendadex.mobile.ui.player.CameraPlayerView;

/**
 * Kind 0 hides the player overlay. Any other kind runs the fade-out.
 */
public final class CameraPlayerRunnable implements Runnable {
    public final int kind;
    public final CameraPlayerView view;

    public CameraPlayerRunnable(CameraPlayerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CameraPlayerView playerView = this.view;
        switch (i) {
            case 0:
                CameraPlayerView.hideOverlay(playerView);
                return;
            // Negative and positive values both land here, so only exactly zero skips the
            // fade-out.
            default:
                CameraPlayerView.showOverlayFadeOut(playerView);
                return;
        }
    }
}

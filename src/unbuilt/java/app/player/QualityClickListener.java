package app.player;

import android.view.View;

import app.camera.StreamQuality;

/**
 * One listener per quality button. Level 0 selects Low, 1 selects Med, and any other value selects
 * High.
 */
public final class QualityClickListener implements View.OnClickListener {
    public final StreamQualityFragment owner;
    public final int level;

    @Override
    public void onClick(View it) {
        switch (level) {
            case 0 -> {
                StreamQualityListener listener = owner.qualityListener;
                // With no listener set, the selection is not passed on, but the owner call below
                // still runs.
                if (listener != null) {
                    listener.onQualitySelected(StreamQuality.Low);
                }
                owner.Y(false, false);
            }
            case 1 -> {
                StreamQualityListener listener = owner.qualityListener;
                if (listener != null) {
                    listener.onQualitySelected(StreamQuality.Med);
                }
                owner.Y(false, false);
            }
            default -> {
                StreamQualityListener listener = owner.qualityListener;
                if (listener != null) {
                    listener.onQualitySelected(StreamQuality.High);
                }
                owner.Y(false, false);
            }
        }
    }

    public QualityClickListener(StreamQualityFragment owner, int val) {
        this.level = val;
        this.owner = owner;
    }
}

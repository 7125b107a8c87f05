package app.player;

import android.view.animation.Interpolator;

/**
 * Cubic ease-out, 1 + (t − 1)³. It maps 0 to 0, 0.5 to 0.875 and 1 to 1.
 */
public final class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return (f2 * f2 * f2) + 1.0f;
    }
}

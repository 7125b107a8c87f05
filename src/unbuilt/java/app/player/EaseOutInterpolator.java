/*
 * Cubic ease-out curve (t-1)^3+1: 0 maps to 0, 0.5 to 0.875 and 1 to 1.
 */
package app.player;

import android.view.animation.Interpolator;

public final class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float shifted = input - 1.0f;
        return (shifted * shifted * shifted) + 1.0f;
    }
}

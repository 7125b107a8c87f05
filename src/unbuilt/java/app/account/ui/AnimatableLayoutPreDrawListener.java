/*
 * Applies a stored horizontal fraction to an AnimatableLinearLayout on its next pre-draw pass,
 * then unregisters the view's pre-draw listener so the work does not repeat on later frames.
 */
package app.account.ui;

import android.view.ViewTreeObserver;

import net.rendadex.mobile.ui.nvrlist.AnimatableLinearLayout;

public final class AnimatableLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final float fraction;
    public final AnimatableLinearLayout view;

    public AnimatableLayoutPreDrawListener(AnimatableLinearLayout animatableLinearLayout, float fraction) {
        this.view = animatableLinearLayout;
        this.fraction = fraction;
    }

    @Override
    public final boolean onPreDraw() {
        AnimatableLinearLayout view = this.view;

        ViewTreeObserver observer = view.getViewTreeObserver();
        // This removes the listener held in the view's preDrawListener field. It stops repeat
        // calls only if that field holds this instance.
        observer.removeOnPreDrawListener(view.preDrawListener);

        view.setXPercentage(this.fraction);
        // Returning true lets the pending frame draw, now with the new position.
        return true;
    }
}

/*
 * Applies each animated value of a ValueAnimator as the text color of the fragment's binding
 * button; the values must be Ints.
 */
package app.player

import android.animation.ValueAnimator
import android.widget.Button

class TextColorAnimatorListener(private val fragment: CameraGridFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val binding = fragment.binding
        val button = binding.button as Button
        button.setTextColor(animator.getAnimatedValue() as Int)
    }
}

/*
 * Provides a LinearLayout that slides itself sideways by xPercentage, a fraction of its own height
 * clamped to 0..1. Before layout, it applies the shift through a single pre-draw listener.
 */
package net.rendadex.mobile.ui.nvrlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.account.ui.AnimatableLayoutPreDrawListener

class AnimatableLinearLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var preDrawListener: AnimatableLayoutPreDrawListener? = null

    @Keep
    var xPercentage: Float = 0f
        set(value) {
            // Clamps the value to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
            field = (if (1f > value) value else 1f).let { if (it > 0f) it else 0f }
            if (height == 0) {
                // not laid out yet: apply the translation once the view is about to draw
                preDrawListener ?: AnimatableLayoutPreDrawListener(this, field).apply {
                    preDrawListener = this
                    viewTreeObserver.addOnPreDrawListener(this)
                }
            } else
                translationX = height * field
        }

}

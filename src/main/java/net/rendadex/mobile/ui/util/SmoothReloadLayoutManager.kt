package net.rendadex.mobile.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A [LinearLayoutManager] that always reports true from [supportsPredictiveItemAnimations]. */
class SmoothReloadLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    /**
     * Always true, whatever the layout state.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = true
}

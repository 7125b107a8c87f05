package net.rendadex.mobile.ui.util

import androidx.recyclerview.widget.LinearLayoutManager

/** A [LinearLayoutManager] that always reports true from [y0]. */
class SmoothReloadLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * Always true, whatever the layout state.
     */
    override fun y0(): Boolean = true
}

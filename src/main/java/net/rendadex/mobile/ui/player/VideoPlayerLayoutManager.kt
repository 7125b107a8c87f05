package net.rendadex.mobile.ui.player

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The camera grid: [spanCount] rows filled column by column, scrolled sideways page by page.
 */
class VideoPlayerLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount, HORIZONTAL, false) {

    var scrollEnabled = false

    /**
     * Returns false until scrollEnabled is set; canScrollVertically() is always false.
     */
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}

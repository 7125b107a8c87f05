package net.rendadex.mobile.ui.player

import androidx.recyclerview.widget.GridLayoutManager

class VideoPlayerLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {

    var scrollEnabled = false

    /**
     * Returns false until scrollEnabled is set; e() is always false.
     */
    override fun d(): Boolean {
        return scrollEnabled
    }

    override fun e(): Boolean {
        return false
    }
}

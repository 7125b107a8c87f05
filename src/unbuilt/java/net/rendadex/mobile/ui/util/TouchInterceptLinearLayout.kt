package net.rendadex.mobile.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import app.camera2.IndexedSupplier
import app.dispatch.MiscTaskRunnable

/** A simple [LinearLayout] that reports [onInterceptTouchEvent] based on a multi-touch check. */
class TouchInterceptLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @JvmField
    var intercepting: Boolean = false
    var delayTimeMs = 5_000L
    var callback: () -> Any? = IndexedSupplier(2) as () -> Any?
    private val timeoutRunnable = MiscTaskRunnable(9, this)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared at the start of every gesture, so the previous gesture's result does not
                // carry over.
                intercepting = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // With the default of 5000 ms, timeoutRunnable runs only if the extra pointer
                // stays down that long.
                handler.postDelayed(timeoutRunnable, delayTimeMs)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                // Removes every pending post of timeoutRunnable, including ones from repeated
                // pointer-down events.
                handler.removeCallbacks(timeoutRunnable)
            }
        }

        return intercepting
    }
}

package net.rendadex.mobile.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/** A simple [LinearLayout] that reports [onInterceptTouchEvent] based on a multi-touch check. */
class TouchInterceptLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var intercepting: Boolean = false
    var delayTimeMs = 5_000L
    var callback: () -> Any? = { Unit }
    // Set before the callback runs, so the callback already sees it as true.
    private val timeoutRunnable = Runnable {
        intercepting = true
        callback()
    }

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

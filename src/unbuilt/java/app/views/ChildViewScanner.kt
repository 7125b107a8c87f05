package app.views

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.sequence

class ChildViewScanner(private val view: View) {
    // The view itself first, then every view below it when it is a group
    fun views(): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            // Descendants are produced lazily as the sequence is consumed.
            yieldAll(ViewTreeIterator(GroupChildren(0, view)))
        }
    }
}

/*
 * The control passes the chosen segment's button, which may be null, along with its index.
 */
package listeners

import android.widget.Button

/**
 * Told which segment of a SegmentedControl was selected.
 */
interface SegmentSelectionListener {
    fun onSegmentSelected(button: Button?, index: Int)
}

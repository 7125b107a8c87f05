/*
 * Turns its Button children into a single-choice toggle. After inflation, each leading Button
 * child is collected into segments, styled and given this view as its click handler. A click
 * recolors every segment and notifies selectionListener. The initial index, text size and both
 * segment colors come from the SegmentedControl styleable attributes, with the bound colors as
 * fallbacks. Because segments stays empty until onFinishInflate runs, selection by index works
 * only after that.
 */
package net.rendadex.mobile.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import binding.bindColor
import listeners.SegmentSelectionListener
import net.rendadex.mobile.R

/** Basic toggle implementation. */
class SegmentedControl(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Filled only by onFinishInflate, in child order; a position here is the index passed to
     * selectSegment and reported to the listener.
     */
    val segments: MutableList<Button> = ArrayList()
    /**
     * Not range-checked; onClick stores -1 for a view that is not in segments.
     */
    var selectedIndex: Int = 0
    private var textSize: Float = 14f

    private var unselectedColor: Int = 0
    private var selectedColor: Int = 0

    private val darkBackground: Int by bindColor(this, R.color.dark_background)
    private val cloudBlue: Int by bindColor(this, R.color.cloud_blue)
    private val orange: Int by bindColor(this, R.color.orange)

    /** Callback that is invoked on segment selection. */
    var selectionListener: SegmentSelectionListener? = null

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SegmentedControl, 0, 0).apply {
            try {
                selectedIndex = getInt(R.styleable.SegmentedControl_selectedIndex, 0)
                textSize = getFloat(R.styleable.SegmentedControl_textSize, 14f)
                unselectedColor = getColor(R.styleable.SegmentedControl_segmentColor, darkBackground)
                selectedColor = getColor(R.styleable.SegmentedControl_selectedColor, cloudBlue)
                getColor(R.styleable.SegmentedControl_accentColor, orange)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Selection is by identity: the button identical to viewToSelect, or segments[indexToSelect]
     * when viewToSelect is null, gets selectedColor and every other segment gets unselectedColor.
     * With a null view, indexToSelect must lie within segments or the lookup throws.
     */
    fun selectSegment(
        viewToSelect: View?,
        indexToSelect: Int
    ) {
        // Set the new selected index
        selectedIndex = indexToSelect

        // Use the given view if there is one, otherwise the segment at indexToSelect
        var view: Button? = viewToSelect as? Button

        if (viewToSelect == null) {
            view = segments[indexToSelect]
        }

        var segmentSelected: Button? = null

        // Iterate over all the children and update colors for the selected state
        segments.forEach { child ->
            val unselected = child !== view
            val color = if (unselected) unselectedColor else selectedColor
            // When nothing matches, such as for a non-Button view, every segment ends up
            // unselected and the listener is skipped.
            if (!unselected) {
                segmentSelected = child
            }
            child.setBackgroundColor(color)
            child.invalidate()
            child.requestLayout()
        }

        // If we have a matching segment notify any potential listeners
        segmentSelected?.let { selected -> selectionListener?.onSegmentSelected(selected, selectedIndex) }
    }

    override fun onClick(view: View?) = selectSegment(view, segments.indexOf(view))

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Stops at the first child that is not a Button, so later Buttons are neither styled nor
        // selectable; the listener is not told about this initial selection.
        for (index in 0 until this.childCount) {
            (getChildAt(index) as? Button)?.let { child ->
                child.setBackgroundColor(if (index == selectedIndex) selectedColor else unselectedColor)
                child.textSize = textSize
                child.setOnClickListener(this)
                segments.add(child)
            } ?: break
        }
    }
}

/*
 * Shows a dialog with three number pickers for a comparison operator, an interval from 0 to 60 and
 * a time unit, and passes the chosen values to a DurationListener as an EventSearchDuration. The
 * picker layout is inflated on its own and placed inside a dialog frame that owns the OK and
 * cancel buttons. An optional "EventSearchDuration" argument preselects the pickers. Writing and
 * reading both treat a picker index as an enum ordinal, so a duration passed in comes back
 * unchanged if OK is pressed without edits.
 */
package app.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.PickerBinding
import app.dialog.DialogFrameBinding
import adc.integration.EventSearchDuration
import logging.Logger
import net.rendadex.mobile.R

class DurationPickerDialog : DialogFragment(), View.OnClickListener {
    private var binding: DialogFrameBinding? = null
    private var pickerBinding: PickerBinding? = null
    private lateinit var durationUnits: Array<String>
    /**
     * Set by the caller before the dialog is shown; when it is null, a confirmed choice is dropped
     * but the dialog still closes.
     */
    @JvmField var listener: DurationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because getString needs the fragment to be attached. Index 0 is
        // seconds and index 1 is minutes (IntervalUnit order), and the unit picker value indexes
        // this array.
        durationUnits = arrayOf(getString(R.string.seconds), getString(R.string.minutes))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogFrameBinding.inflate(inflater)
        // Inflated with no parent, so the picker root is added to the frame's container by hand
        // below rather than by the inflater.
        val view = inflater.inflate(R.layout.event_duration_picker, null, false)
        val mode = requireChild<NumberPicker>(view, R.id.timeModifier)
        val interval = requireChild<NumberPicker>(view, R.id.timeInterval)
        val unit = requireChild<NumberPicker>(view, R.id.timeUnits)
        // The guideline is looked up only so that a layout without it fails here with the view's
        // resource name.
        requireChild<Guideline>(view, R.id.guideline)
        val root = view as ConstraintLayout
        pickerBinding = PickerBinding(
            root,
            mode,
            interval,
            unit
        )
        binding?.container?.addView(root)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        pickerBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setTitle(getString(R.string.dialog_time_duration))
        binding?.okButton?.setOnClickListener(this)
        binding?.cancelButton?.setOnClickListener(this)
        val pickerBinding = pickerBinding ?: return
        // One label per ComparisonOperator, so the picker's value is that constant's ordinal.
        val mode = ComparisonOperator.values().map { mode -> mode.label }.toTypedArray()
        (pickerBinding.modifierPicker).apply {
            displayedValues = mode
            minValue = 0
            maxValue = ComparisonOperator.values().size - 1
        }
        (pickerBinding.intervalPicker).apply {
            minValue = 0
            maxValue = 60
        }
        (pickerBinding.unitsPicker).apply {
            displayedValues = durationUnits
            minValue = 0
            maxValue = IntervalUnit.values().size - 1
        }
        // A missing argument, or one of another type, leaves every picker at 0.
        val duration = arguments?.get("EventSearchDuration") as? EventSearchDuration
        if (duration != null) {
            (pickerBinding.modifierPicker).apply {
                value = duration.modifier.ordinal
            }
            (pickerBinding.unitsPicker).apply {
                value = duration.units.ordinal
            }
            (pickerBinding.intervalPicker).apply {
                value = duration.interval
            }
        }
    }

    override fun onClick(v: View) {
        val binding = binding
        val pickerBinding = pickerBinding
        // Cancel, or OK once the views are gone, skips the listener and goes straight to dismiss.
        if (binding != null && pickerBinding != null && v == binding.okButton) {
            val modifier = pickerBinding.modifierPicker.value
            val interval = pickerBinding.intervalPicker.value
            // trimMargin strips the spaces and bar before each continuation line, so the message
            // prints as three lines: modifier index, interval and unit index.
            LOG.debug(
                ("Duration selected. Modifier: $modifier, \n" +
                    "                            |Interval: $interval, \n" +
                    "                            |Units: ${pickerBinding.unitsPicker.value}").trimMargin()
            )
            // Picker values index the enum arrays directly. For example, unit value 1 with
            // interval 15 gives IntervalUnit.values()[1], shown as minutes, in an
            // EventSearchDuration with interval 15.
            ComparisonOperator.values()[pickerBinding.modifierPicker.value].let { comparison ->
                val interval = pickerBinding.intervalPicker.value
                IntervalUnit.values()[pickerBinding.unitsPicker.value].let { unit ->
                    listener?.setDuration(
                        EventSearchDuration(
                            comparison,
                            interval,
                            unit
                        )
                    )
                }
            }
        }
        dismiss()
    }

    companion object {
        private val LOG = Logger(DurationPickerDialog::class.java.simpleName, 1)
    }
}

/**
 * Fails at once with the missing view's resource name instead of returning null; being private at
 * top level, it is visible only in this file.
 */
private fun <T : View> requireChild(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

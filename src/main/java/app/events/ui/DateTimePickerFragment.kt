/*
 * Lets the user pick a date on a calendar and an hour and minute on a time picker, keeping the
 * pair inside the range from earliestCalendar to latestCalendar. onResume loads the selected
 * calendar into both views and sets the date limits, and getCalendar reads them back in the
 * owner's location zone with seconds set to zero. Changing the time calls clampTime; changing the
 * date calls syncPickerToCalendar, which applies the limits for the new day. The views exist only
 * between onCreateView and onDestroyView, and every method that reads binding with !! assumes that
 * window.
 */
package app.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import logging.Logger
import app.player.TimeZoneCalendarFragment
import app.views.ViewPairBinding
import java.util.Calendar
import net.rendadex.mobile.R

class DateTimePickerFragment : TimeZoneCalendarFragment() {
    var binding: ViewPairBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.date_time_picker, container, false)
        // This holds the id of the view checked next, so the exception names the first one that is
        // absent. The guideline is only checked and is not kept in the binding.
        var missingId = R.id.calendar_view
        val calendarView = ViewBindings.findChildViewById<MaterialCalendarView>(view, R.id.calendar_view)
        if (calendarView != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.time_picker
            val timePicker = ViewBindings.findChildViewById<TimePicker>(view, R.id.time_picker)
            if (timePicker != null) {
                missingId = R.id.picker_guideline
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.picker_guideline) != null) {
                    binding = ViewPairBinding(layout, calendarView, timePicker)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val binding = binding!!
        val cal = selectedCalendar

        (binding.timePicker as TimePicker).hour = cal[Calendar.HOUR_OF_DAY]
        (binding.timePicker as TimePicker).minute = cal[Calendar.MINUTE]
        (binding.timePicker as TimePicker).setOnTimeChangedListener { _, hour, min -> clampTime(hour, min) }

        (binding.calendarView as MaterialCalendarView).setOnDateChangedListener { _, _, _ -> syncPickerToCalendar() }

        // Limit the selectable dates to the allowed range
        (binding.calendarView as MaterialCalendarView).state().edit()
            .setMinimumDate(CalendarDay.from(earliestCalendar))
            .setMaximumDate(CalendarDay.from(latestCalendar))
            .commit()

        // Set selected date to current date
        (binding.calendarView as MaterialCalendarView).setCurrentDate(cal)
        (binding.calendarView as MaterialCalendarView).setSelectedDate(cal)
        (binding.calendarView as MaterialCalendarView).setDateTextAppearance(R.style.TextAppearance_AppCompat_Body1)
        // The zone is set after the views are filled, taken from the video source owner's location
        // zone.
        timeZone = getVideoSource().owner.locationZone
    }

    // save the selected time in the Bundle
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) {
            outState.putLong("selected_time", selectedTime)
        }
    }

    /**
     * Returns null when the calendar has no selected date. The hour and minute come from the time
     * picker and seconds are cleared, so 5 May plus a picked 14:30 gives 14:30:00 on 5 May. If the
     * owner's zone now has a different raw offset than the stored one, timeZone is replaced and
     * set on the result; zones with equal raw offsets count as the same.
     */
    override fun getCalendar(): Calendar? {
        val binding = binding!!
        val cal = (binding.calendarView as MaterialCalendarView).selectedDate?.calendar
        cal?.timeZone = timeZone
        cal?.set(Calendar.HOUR_OF_DAY, (binding.timePicker as TimePicker).hour)
        cal?.set(Calendar.MINUTE, (binding.timePicker as TimePicker).minute)
        cal?.set(Calendar.SECOND, 0)
        val tz = getVideoSource().owner.locationZone
        if (tz.rawOffset != timeZone.rawOffset) {
            timeZone = tz
            cal?.timeZone = timeZone
        }
        return cal
    }

    // On the last selectable day the time may not pass the latest allowed time,
    // on the first selectable day it may not precede the earliest allowed time
    fun clampTime(hour: Int, minute: Int) {
        val binding = binding!!
        val selectedDate = (binding.calendarView as MaterialCalendarView).selectedDate
        if (selectedDate != null) {
            // Example: latest is 14:30 and that day is selected; 15:05 or 14:45 snaps the picker
            // back to 14:30, while 14:30 itself is left alone. On days between the first and the
            // last, or with no date selected, nothing changes.
            if (selectedDate == CalendarDay.from(latestCalendar) && (hour > latestCalendar[Calendar.HOUR_OF_DAY] || hour == latestCalendar[Calendar.HOUR_OF_DAY] && minute > latestCalendar[Calendar.MINUTE])) {
                (binding.timePicker as TimePicker).hour = latestCalendar[Calendar.HOUR_OF_DAY]
                (binding.timePicker as TimePicker).minute = latestCalendar[Calendar.MINUTE]
            } else if (selectedDate == CalendarDay.from(earliestCalendar) && (hour < earliestCalendar[Calendar.HOUR_OF_DAY] || hour == earliestCalendar[Calendar.HOUR_OF_DAY] && minute < earliestCalendar[Calendar.MINUTE])) {
                (binding.timePicker as TimePicker).hour = earliestCalendar[Calendar.HOUR_OF_DAY]
                (binding.timePicker as TimePicker).minute = earliestCalendar[Calendar.MINUTE]
            }
        }
    }

    // Sets the time picker to the time of the current selection
    fun syncPickerToCalendar() {
        // Because getCalendar reads the hour and minute from the picker, writing them back leaves
        // the time as it was. Nothing happens when no date is selected.
        val cal = getCalendar()
        if (cal != null) {
            val binding = binding!!
            (binding.timePicker as TimePicker).hour = cal[Calendar.HOUR_OF_DAY]
            (binding.timePicker as TimePicker).minute = cal[Calendar.MINUTE]
            // The picker keeps its time, so the new date's limits are applied here.
            clampTime(cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE])
        }
    }

    companion object {
        val LOG = Logger(DateTimePickerFragment::class.java.simpleName, 1)
    }
}

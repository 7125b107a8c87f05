/*
 * Builds its three pickers in code, starts them at selectedCalendar, and keeps references to them
 * so getCalendar can turn their current values back into a Calendar in timeZone. The references
 * live only between onCreateView and onDestroyView.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TimePicker
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The date/time picker of DateTimeDialogFragment when "IncludeSeconds" is set: date, hour and
 * minute, and a seconds picker, all in the site time zone.
 */
class SecondsDateTimePickerFragment : TimeZoneCalendarFragment() {
    private var datePicker: DatePicker? = null
    private var timePicker: TimePicker? = null
    private var secondsPicker: NumberPicker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val cal = selectedCalendar
        val date = DatePicker(context).apply {
            updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        }
        val time = TimePicker(context).apply {
            // 24-hour mode keeps hour in 0 to 23, the same range as Calendar.HOUR_OF_DAY, so no
            // AM/PM conversion is needed in either direction.
            setIs24HourView(true)
            hour = cal[Calendar.HOUR_OF_DAY]
            minute = cal[Calendar.MINUTE]
        }
        val seconds = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59
            // Pads to two digits, e.g. 5 shows as 05.
            setFormatter { "%02d".format(it) }
            value = cal[Calendar.SECOND]
        }
        datePicker = date
        timePicker = time
        secondsPicker = seconds
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(date)
            addView(LinearLayout(context).apply {
                addView(time)
                addView(seconds)
            })
        }
    }

    /**
     * Cleared before super, so getCalendar answers null once the view is gone and no destroyed
     * views are kept.
     */
    override fun onDestroyView() {
        datePicker = null
        timePicker = null
        secondsPicker = null
        super.onDestroyView()
    }

    /** The picked moment in the site time zone; null while there is no view. */
    override fun getCalendar(): Calendar? {
        val date = datePicker ?: return null
        val time = timePicker ?: return null
        val seconds = secondsPicker ?: return null
        // The new calendar starts at the current instant, so every field is set. DatePicker months
        // are 0-based like Calendar's, and milliseconds are zeroed so that, e.g., 14:05:09 never
        // carries a stray 0.731 s.
        return GregorianCalendar(timeZone).apply {
            set(date.year, date.month, date.dayOfMonth, time.hour, time.minute, seconds.value)
            set(Calendar.MILLISECOND, 0)
        }
    }
}

/*
 * Keeps three calendars in the current video source's time zone. The earliest comes from the
 * source timestamp, the selected one from saved state or the InitialTime argument, and the latest
 * stays at the time the instance was created. Subclasses supply getCalendar, and selectedTime
 * prefers it over selectedCalendar.
 */
package app.player

import android.os.Bundle
import app.event.Site
import app.event.VideoSourceSelector
import app.ui.base.BaseFragment
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

abstract class TimeZoneCalendarFragment : BaseFragment() {
    lateinit var timeZone: TimeZone
    val earliestCalendar: GregorianCalendar = GregorianCalendar()
    val selectedCalendar: GregorianCalendar = GregorianCalendar()
    /**
     * Never given a time here, so it keeps the instance-creation time; only its zone is changed.
     */
    val latestCalendar: GregorianCalendar = GregorianCalendar()
    private val videoSourceSelector: VideoSourceSelector by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val now = Calendar.getInstance().getTimeInMillis()
        // Saved state wins over arguments. Bundle.getLong returns 0 for a missing key, and a zero
        // from either source means now.
        var timeInMillis = if (bundle != null) bundle.getLong("selected_time") else (arguments?.getLong("InitialTime") ?: 0L)
        if (timeInMillis == 0L) {
            timeInMillis = now
        }
        timeZone = getVideoSource().owner.locationZone
        latestCalendar.setTimeZone(timeZone)
        earliestCalendar.setTimeZone(timeZone)
        selectedCalendar.setTimeZone(timeZone)
        // A time less than five seconds old falls back to one hour ago
        val calendarTime = if (now - timeInMillis < TimeUnit.SECONDS.toMillis(5L)) now - TimeUnit.HOURS.toMillis(1L) else timeInMillis
        // Future times also fall back, because their difference is negative. With now at 10:00:00
        // and a time of 09:59:58, the selection becomes 09:00:00.
        selectedCalendar.setTimeInMillis(calendarTime)
        // The earliest time follows the site timestamp, not the device clock.
        earliestCalendar.setTimeInMillis(getVideoSource().timestamp)
    }

    abstract fun getCalendar(): Calendar?

    val selectedTime: Long
        get() {
        val calendar = getCalendar()
        // Falls back to selectedCalendar when the subclass returns null.
        return calendar?.getTimeInMillis() ?: selectedCalendar.getTimeInMillis()
    }

    fun getVideoSource(): Site {
        return videoSourceSelector.requireVideoSource(requireActivity())
    }
}

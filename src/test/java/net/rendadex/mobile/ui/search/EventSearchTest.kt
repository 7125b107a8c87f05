/*
 * Runs event search the way a user reaches it from the player: each test signs in and opens the
 * warehouse, which leaves that location's CloudEventSource in the shared VideoSourceSelector, then
 * starts SearchOptionsActivity and works through its date page, options page and results page.
 * Private helpers wrap each tap and then run the main looper: options switches to the options
 * segment, segment and tick choose an event type and source rows, pickDuration fills in the
 * duration dialog, search waits for the results fragment and searchNothing waits for a toast. The
 * top-level openLocation, idle and rows are shared with EventSearchRulesTest in the same package.
 * found reads the results back as camera, type and whole seconds.
 */
package net.rendadex.mobile.ui.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TimePicker
import android.widget.TextView
import adc.integration.EventSearchDuration
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.event.SearchEvent
import app.event.VideoSourceSelector
import app.events.ui.ComparisonOperator
import app.events.ui.DateTimeDialogFragment
import app.events.ui.DateTimePickerFragment
import app.events.ui.DurationPickerDialog
import app.events.ui.EventListFragment
import app.events.ui.EventSearchType
import app.events.ui.IntervalUnit
import app.events.ui.SearchOptionsFragment
import app.locations.CloudEventSource
import cloud.CloudStandIn
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Calendar
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.MainActivity
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.openPlayer
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Opens [locationId] in the player as the home list does (MainActivity.openVideoPlayer): the player
 * reads its recorders and cameras, logs the recorders in and reads the event types each offers;
 * the search opens on that video source.
 */
fun openLocation(cloud: CloudStandIn, locationId: String): CloudEventSource {
    // The player is opened as the app opens it, and the video source it then holds in the global
    // Koin container is returned cast to a cloud source.
    openPlayer(locationId)
    return GlobalContext.get().get<VideoSourceSelector>().videoSource as CloudEventSource
}

/**
 * Runs every task already due on Robolectric's main looper.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The texts of a list's rows, as laid out. */
fun rows(list: RecyclerView, id: Int): List<String> {
    // Idles first so pending layout passes create the rows; childCount covers only rows that are
    // laid out, and the tall screen the class asks for gives the lists room to lay out every row
    // the tests read.
    idle()
    return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(id).text.toString() }
}

/** Event search, opened from the player on the warehouse as Erin (Acme North). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class EventSearchTest {
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    /**
     * setup() creates, starts, resumes and shows the activity, so its first page, the date picker,
     * is in place when the test begins.
     */
    private fun open(): SearchOptionsActivity {
        signIn("erin@acme.example", "erin-pass")
        openLocation(cloud, "warehouse")
        return Robolectric.buildActivity(SearchOptionsActivity::class.java).setup().get()
    }

    /** Taps the Options segment and returns the options page. */
    private fun options(activity: SearchOptionsActivity): SearchOptionsFragment {
        // Segment 1 is Options; segment 0 is the date page.
        activity.binding.segmentedControl.segments[1].performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("event_search_options") as SearchOptionsFragment
    }

    private fun segment(options: SearchOptionsFragment, index: Int) {
        options.binding!!.segment.segments[index].performClick()
        idle()
    }

    /**
     * Row 0 is Select all; the source rows follow in the listed order.
     */
    private fun tick(options: SearchOptionsFragment, row: Int) {
        options.binding!!.searchOptionList.getChildAt(row).performClick()
        idle()
    }

    /** Picks a duration in the duration picker, opened from the options page's header. */
    private fun pickDuration(options: SearchOptionsFragment, modifier: Int, interval: Int, units: Int) {
        // The duration dialog's pickers take indexes: a modifier of 1, an interval of 20 and units
        // of 0 give less than 20 seconds.
        options.requireView().requireViewById<View>(R.id.duration_container).performClick()
        idle()
        val picker = options.parentFragmentManager.findFragmentByTag("duration_picker") as DurationPickerDialog
        val view = picker.requireView()
        view.requireViewById<NumberPicker>(R.id.timeModifier).value = modifier
        view.requireViewById<NumberPicker>(R.id.timeInterval).value = interval
        view.requireViewById<NumberPicker>(R.id.timeUnits).value = units
        view.requireViewById<Button>(R.id.ok_button).performClick()
        idle()
    }

    /** Taps Search and waits for the results page. */
    private fun search(activity: SearchOptionsActivity): EventListFragment {
        activity.binding.nextButton.performClick()
        // The safe call makes a fragment that is not yet added count as not visible, so the wait
        // goes on until the results page shows.
        awaitMain("the results") { activity.supportFragmentManager.findFragmentByTag("event_search_results")?.isVisible == true }
        return activity.supportFragmentManager.findFragmentByTag("event_search_results") as EventListFragment
    }

    /** Taps Search where nothing is found and returns the toast shown. */
    private fun searchNothing(activity: SearchOptionsActivity): String {
        // Reset first, so shownToastCount only counts toasts from this search.
        ShadowToast.reset()
        activity.binding.nextButton.performClick()
        awaitMain("the toast") { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun back(activity: SearchOptionsActivity) {
        // Back from the results returns to the options page.
        activity.onBackPressed()
        idle()
    }

    /**
     * Durations are in microseconds, so dividing by 1_000_000 gives whole seconds; for example
     * 45_500_000 gives 45.
     */
    private fun found(results: EventListFragment) = results.eventListAdapter.items.map { "${it.cameraId} ${it.eventType} ${it.duration / 1_000_000}" }

    @Test
    fun choosesTypeSourcesTimeAndDuration() {
        val activity = open()
        assertEquals("Event Search", activity.supportActionBar!!.title)
        val picker = activity.supportFragmentManager.findFragmentByTag("date_time_search") as DateTimePickerFragment
        assertTrue(picker.isVisible)
        // The picker's time is kept to check that the switch to the options page carries it along.
        val picked = picker.selectedTime
        val options = options(activity)
        assertTrue(options.isVisible && !picker.isVisible)
        // The segment switch carries the picked time to the options page.
        assertEquals(picked, options.dateTimeMillis)
        val binding = options.binding!!
        // No intrusion or access types on the warehouse's recorders: their segments are gone.
        assertEquals(listOf("Motion", "Sensors", "Tags"), binding.segment.segments.map { it.text.toString() })
        assertEquals(listOf("Select all", "Dock", "Gate", "Yard"), rows(binding.searchOptionList, R.id.title))
        // Ticking Dock enables Search; ticking it again leaves nothing chosen and disables it, so
        // Search needs at least one source.
        tick(options, 1)
        assertTrue(activity.binding.nextButton.isEnabled)
        assertEquals(listOf("wh-dock"), options.viewModel.selectedSources().map { it.id })
        tick(options, 1)
        assertFalse(activity.binding.nextButton.isEnabled)
        // Gate stays ticked for the rest of the test.
        tick(options, 2)

        // The header's date/time dialog opens on the page's time; the time picked there goes back to it.
        options.requireView().requireViewById<View>(R.id.date_time_container).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("date_time_picker") as DateTimeDialogFragment
        dialog.requireView().requireViewById<TimePicker>(R.id.time_picker).minute = 0
        dialog.requireView().requireViewById<Button>(R.id.ok_button).performClick()
        idle()
        val location = GlobalContext.get().get<VideoSourceSelector>().videoSource as CloudEventSource
        // Setting the minute to 0 drops minutes, seconds and milliseconds: a pick at 10:37:12.345
        // comes back as 10:00:00.000.
        assertEquals(picked - picked % 3_600_000, options.dateTimeMillis)
        assertEquals(location.owner.formatTime(options.dateTimeMillis), options.requireView().requireViewById<TextView>(R.id.text_date_range_first).text)

        // The option pickers are set to less than 20 seconds, and the header shows this in its
        // second text.
        pickDuration(options, 1, 20, 0)
        assertEquals(EventSearchDuration(ComparisonOperator.LessThan, 20, IntervalUnit.Seconds), options.duration)
        assertEquals("< 20 Seconds", options.requireView().requireViewById<TextView>(R.id.text_date_range_second).text)

        // The analytics types the recorder offers and the app knows; the queue types are one row.
        segment(options, 2)
        assertEquals(EventSearchType.Tag, options.viewModel.eventType)
        // Only the analytics types offered by the recorder and known to the app appear, so the
        // list has two entries after Select all.
        assertEquals(listOf("Select all", "Thermal", "Queue"), rows(binding.searchOptionList, R.id.title))

        // Back on the date page the picker shows the options page's time.
        options.dateTimeMillis -= 600_000
        // Ten minutes (600_000 ms) are taken off the options page's time before going back, so the
        // date picker has to pick up the change.
        activity.binding.segmentedControl.segments[0].performClick()
        idle()
        assertTrue(picker.isVisible)
        assertEquals(options.dateTimeMillis, picker.selectedTime)

        // A late time on the day before, then the last allowed day tapped: the time comes back to the latest allowed.
        val calendar = picker.requireView().requireViewById<MaterialCalendarView>(R.id.calendar_view)
        val time = picker.requireView().requireViewById<TimePicker>(R.id.time_picker)
        // onDateClicked is private, so it is reached by reflection to simulate a tap on a calendar
        // day.
        val tap = MaterialCalendarView::class.java.getDeclaredMethod("onDateClicked", CalendarDay::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
        val latest = picker.latestCalendar
        // Taps the day before the latest allowed day, where 23:59 is a valid time.
        tap.invoke(calendar, CalendarDay.from((latest.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }), true)
        time.hour = 23
        time.minute = 59
        // 23:59 on the latest allowed day would lie past the limit, so the tap pulls the time back
        // to the latest allowed hour and minute.
        tap.invoke(calendar, CalendarDay.from(latest), true)
        assertEquals(latest[Calendar.HOUR_OF_DAY] to latest[Calendar.MINUTE], time.hour to time.minute)
    }

    @Test
    fun searchShowsResultsAndBackReturnsToOptions() {
        val activity = open()
        val options = options(activity)
        tick(options, 0)
        // Select all chooses every camera, in id order.
        assertEquals(listOf("wh-dock", "wh-gate", "wh-yard-1"), options.viewModel.selectedSources().map { it.id })
        val results = search(activity)
        // The hour before the picked time up to now, in microseconds: the older dock event and the
        // offline yard recorder's are not found.
        assertEquals(listOf("wh-dock motion 45", "wh-dock motion 12", "wh-gate motion 30", "wh-dock motion 4"), found(results))
        // The segment switch is hidden while the results are shown.
        assertEquals(View.GONE, activity.binding.segmentedControl.visibility)

        back(activity)
        assertTrue(options.isVisible)
        assertEquals(View.VISIBLE, activity.binding.nextButton.visibility)

        // Less than 20 seconds keeps only the 12 s and 4 s dock events.
        pickDuration(options, 1, 20, 0)
        assertEquals(listOf("wh-dock motion 12", "wh-dock motion 4"), found(search(activity)))
        back(activity)
        pickDuration(options, 1, 1, 1)
        // These picker indexes keep all four events, whose durations run from 4 to 45 s.
        assertEquals(4, found(search(activity)).size)
        back(activity)
        pickDuration(options, 0, 1, 1)
        // This setting leaves none of the four, and searchNothing returns the toast shown for the
        // empty result.
        assertEquals("No events found", searchNothing(activity))

        // The recorder refuses the search (its login has ended): the same toast.
        pickDuration(options, 0, 0, 0)
        cloud.map("deviceTokens").clear()
        assertEquals("No events found", searchNothing(activity))
    }

    @Test
    fun sensorsListTheLocationsSensorsAndASearchSendsTheirIds() {
        val activity = open()
        val options = options(activity)
        segment(options, 1)
        // The Sensors segment lists the location's sensors instead of its cameras.
        assertEquals(listOf("Select all", "Dock door", "Panic button"), rows(options.binding!!.searchOptionList, R.id.title))
        tick(options, 0)
        // Select all sends the sensors' own ids, not camera ids.
        assertEquals(listOf("wh-dock-door", "wh-panic"), options.viewModel.selectedSources().map { it.id })
        // The recorder finds the events of the sensors it is sent.
        assertEquals(listOf("wh-dock sensor 9"), found(search(activity)))
    }

    @Test
    fun resultsShowTimeTypeSnapshotsAndMore() {
        val activity = open()
        val options = options(activity)
        segment(options, 2)
        tick(options, 1)
        val thermal = search(activity)
        val row = thermal.binding!!.eventList.getChildAt(0)
        val event = thermal.eventListAdapter.items.first()
        // The time column is the event's start in microseconds, formatted by the location's owner
        // after conversion to milliseconds.
        assertEquals(cloudTime(thermal, event.startTime), row.requireViewById<TextView>(R.id.time_text_view).text)
        // For a thermal event, the duration column shows a reading in its place.
        assertEquals(listOf("wh-gate", "Thermal", "41.5 C"), listOf(R.id.cameraName, R.id.sourceName, R.id.duration_text_view).map {
            row.requireViewById<TextView>(it).text.toString()
        })
        // The selected event's snapshot strip: five images of its camera, as tall as the strip.
        awaitMain("the snapshots") { thermal.timelineAdapter.items.size == 5 }
        assertTrue(thermal.timelineAdapter.items.all { it != null && it.height > 0 })
        idle()
        // After a layout pass, the strip's first child shows its image.
        assertTrue((thermal.binding!!.timeline.getChildAt(0) as ImageView).drawable != null)

        back(activity)
        segment(options, 0)
        // Back on Motion, with only Dock ticked.
        tick(options, 1)
        // 250 more dock events in the searched hour: a page of 200, then the rest at the list's end.
        for (i in 1..250) cloud.list("events").add(mutableMapOf("id" to "extra-$i", "camera" to "wh-dock", "type" to "motion", "agoSeconds" to 3000L + i, "seconds" to 2L))
        // The extra events start 3001 to 3250 s ago, inside the searched hour, and are added
        // before the search runs.
        val results = search(activity)
        // The first reply is cut at 200, and the footer shows that more can be loaded.
        assertEquals(200, results.eventListAdapter.items.size)
        assertTrue(results.eventListAdapter.showFooter)
        // Scrolling to the end of the list asks for the next page.
        results.binding!!.eventList.scrollToPosition(200)
        // 253 is the 250 added events plus the three dock events found before (45, 12 and 4 s).
        awaitMain("the next page") { results.eventListAdapter.items.size == 253 }
        assertFalse(results.eventListAdapter.showFooter)
    }

    @Test
    fun tappingAnEventPlaysItsVideo() {
        val activity = open()
        val options = options(activity)
        tick(options, 0)
        val results = search(activity)
        val played = ArrayList<Intent>()
        // Every play request sent on the local "SearchBroadcast" action is collected in order.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { played.add(intent) }
        }, IntentFilter("SearchBroadcast"))
        // Row 2 is the gate event, matching the order shown in the earlier results.
        results.binding!!.eventList.getChildAt(2).performClick()
        idle()
        // single() also checks that the tap sent exactly one broadcast.
        val event = played.single().getParcelableExtra<SearchEvent>("SearchEvent")!!
        assertEquals("wh-gate" to results.eventListAdapter.items.elementAt(2).startTime, event.cameraId to event.startTime)
        // A row tap plays from the event's start, so it sends no snapshot timestamp.
        assertFalse(played.single().hasExtra("EventSearchThumbnailTimestamp"))

        // A snapshot plays the selected event from the snapshot's time.
        awaitMain("the snapshots") { results.timelineAdapter.items.size == 5 }
        results.binding!!.timeline.getChildAt(0).performClick()
        idle()
        // The snapshot tap is the second broadcast; it carries the first event's step-0 time,
        // because the first event is the one selected when the strip loads.
        assertEquals(EventListFragment.computeStepTime(results.eventListAdapter.items.first(), 0), played[1].getLongExtra("EventSearchThumbnailTimestamp", 0))
    }

    /**
     * Event times are in microseconds while formatTime is given milliseconds elsewhere, hence the
     * division by 1000.
     */
    private fun cloudTime(results: EventListFragment, micros: Long) =
        (GlobalContext.get().get<VideoSourceSelector>().videoSource as CloudEventSource).owner.formatTime(micros / 1000)
}

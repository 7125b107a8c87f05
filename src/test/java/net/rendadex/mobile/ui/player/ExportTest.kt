/*
 * Runs the export flow from end to end against a CloudStandIn. The test signs in, opens the player
 * on the warehouse and presses Export. It builds ExportOptionsActivity from the intent the player
 * sent, then changes cameras, times, duration and quality. It then builds ExportActivity from the
 * request the options send, and checks the export record the cloud receives. exportFromPlayer sets
 * location, which time and pickTime need for the location's formatting and time zone, so it must
 * run before them. Every screen is built from the intent the one before it sent.
 */
package net.rendadex.mobile.ui.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TimePicker
import app.event.VideoSourceSelector
import app.events.ui.DateTimeDialogFragment
import app.locations.CloudEventSource
import cloud.CloudStandIn
import java.util.Calendar
import java.util.GregorianCalendar
import net.rendadex.mobile.R
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.openPlayer
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import net.rendadex.mobile.ui.search.idle
import net.rendadex.mobile.ui.search.rows
import net.rendadex.mobile.ui.util.ValidatedEditText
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

/**
 * Export, from the start: Erin (Acme North) signs in, the player opens on the Warehouse as the home
 * list opens it, and its Export action opens the options with the cameras it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ExportTest {
    private val cloud: CloudStandIn = startCloud()
    /**
     * Set by exportFromPlayer; time and pickTime throw if they are called first.
     */
    private lateinit var location: CloudEventSource

    @After
    fun stop() {
        cloud.stop()
        // Clears the global Koin context so the next test can start its own.
        stopKoin()
    }

    /** The start of the hour [hours] hours ago. */
    private fun hoursAgo(hours: Int) = (System.currentTimeMillis() - hours * 3_600_000L).let { it - it % 3_600_000 }

    /**
     * Formats as the location does, so the expected text matches what the screen shows.
     */
    private fun time(millis: Long) = location.owner.formatTime(millis)

    /** The player's Export action, live: the intent it sends to the options. */
    private fun exportFromPlayer(): Intent {
        signIn("erin@acme.example", "erin-pass")
        val player = openPlayer("warehouse")
        val fragment = player.videoPlayerFragment
        val grid = fragment.binding!!.cameraGrid
        // Export is pressed only once all three warehouse cameras have player views.
        awaitMain("the cameras") { (0 until grid.childCount).count { grid.getChildAt(it) is CameraPlayerView } == 3 }
        // The video source selected in Koin is the warehouse the player opened.
        location = GlobalContext.get().get<VideoSourceSelector>().videoSource as CloudEventSource
        fragment.binding!!.liveControls.exportButton.performClick()
        // Takes the intent out of the started-activity queue.
        return shadowOf(player).nextStartedActivity
    }

    private fun openOptions(intent: Intent): ExportOptionsActivity =
        Robolectric.buildActivity(ExportOptionsActivity::class.java, intent).setup().get()

    /** The options as the player opens them while it plays recorded video from [start]. */
    private fun openOptions(start: Long) = openOptions(exportFromPlayer().putExtra("timestamp", start))

    /** Ticks or unticks a camera row's check box. */
    private fun tick(options: ExportOptionsActivity, row: Int) {
        // Each click toggles the box, so the same call both ticks and unticks.
        options.binding.exportOptionsCameraList.getChildAt(row).requireViewById<View>(R.id.checkBox).performClick()
    }

    /** Types [value] into a duration picker's field and leaves it, as a user sets a picker by hand. */
    private fun pick(picker: NumberPicker, value: Int) {
        // The cast relies on the picker's first child being its input field.
        val field = picker.getChildAt(0) as EditText
        field.requestFocus()
        field.setText("$value")
        // Leaving the field is what makes the picker take the typed number, as a user's entry
        // would.
        field.clearFocus()
    }

    /** Opens the date/time dialog from [field], sets its date, hour, minute and second to [millis] and taps OK. */
    private fun pickTime(options: ExportOptionsActivity, field: View, millis: Long) {
        field.performClick()
        // Lets the dialog fragment's transaction run, so findFragmentByTag can find it.
        idle()
        val dialog = options.supportFragmentManager.findFragmentByTag("date_time_frag") as DateTimeDialogFragment
        // The first child is the date picker. The second holds the time picker and, after it, a
        // seconds picker.
        val pickers = dialog.dateTimeFrag.requireView() as ViewGroup
        val clock = pickers.getChildAt(1) as ViewGroup
        // The calendar uses the location's zone, so the fields are the location's wall-clock date
        // and time.
        val time = GregorianCalendar(location.owner.locationZone).apply { timeInMillis = millis }
        (pickers.getChildAt(0) as DatePicker).updateDate(time[Calendar.YEAR], time[Calendar.MONTH], time[Calendar.DAY_OF_MONTH])
        (clock.getChildAt(0) as TimePicker).apply { hour = time[Calendar.HOUR_OF_DAY]; minute = time[Calendar.MINUTE] }
        (clock.getChildAt(1) as NumberPicker).value = time[Calendar.SECOND]
        dialog.binding!!.okButton.performClick()
        // Lets the OK click's updates to the form run before the caller checks it.
        idle()
    }

    /**
     * Drops the fields the form does not choose, so comparisons cover only the sent options.
     */
    private fun exports() = cloud.list("exports").map { it - "id" - "username" - "tenant" - "status" }

    @Test
    fun exportOptionsSendTheChosenCamerasAndTimes() {
        val options = openOptions(exportFromPlayer())
        val binding = options.binding
        assertEquals("Export Options", options.supportActionBar!!.title)
        // An hour back, on the hour: the end stays, the clip runs from there.
        val start = hoursAgo(1)
        // The options open with all shown cameras ticked. Setting only the start keeps the end
        // where it was.
        pickTime(options, binding.exportOptionsStartTime, start)
        assertEquals(time(start), binding.exportOptionsStartTime.text)
        assertTrue(binding.exportOptionsExportButton.isEnabled)
        // The cameras the player showed, ticked; the export needs one at least.
        assertEquals(listOf("Dock", "Gate", "Yard"), rows(binding.exportOptionsCameraList, R.id.nameText))
        (0..2).forEach { tick(options, it) }
        // With all three boxes unticked, export is refused.
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        // Row 1 is Gate, so the export will hold wh-gate alone.
        tick(options, 1)
        assertTrue(binding.exportOptionsExportButton.isEnabled)

        binding.exportOptionsDuration.performClick()
        assertEquals(View.VISIBLE, binding.exportOptionsDurationPicker.root.visibility)
        pick(binding.exportOptionsDurationPicker.hoursPicker, 0)
        pick(binding.exportOptionsDurationPicker.minutesPicker, 5)
        pick(binding.exportOptionsDurationPicker.secondsPicker, 0)
        // 0 h, 5 min, 0 s reads "00:05:00", and the end moves to start plus 300000 ms.
        assertEquals("00:05:00", binding.exportOptionsDuration.text)
        assertEquals(time(start + 300_000), binding.exportOptionsEndTime.text)
        binding.exportOptionsAdvancedSwitch.performClick()
        binding.exportOptionsLowQualitySwitch.performClick()
        // Choosing low quality turns high quality off.
        assertFalse(binding.exportOptionsHighQualitySwitch.isChecked)

        binding.exportOptionsExportButton.performClick()
        val sent = shadowOf(options).nextStartedActivityForResult
        // The options start the export screen for a result with request code 1620.
        assertEquals(1620, sent.requestCode)
        val export = Robolectric.buildActivity(ExportActivity::class.java, sent.intent).setup().get()
        export.requireViewById<EditText>(R.id.tbxInput).setText("Gate an hour ago")
        export.requireViewById<Button>(R.id.btExport).performClick()
        awaitMain("the export") { export.isFinishing }
        // The record holds start multiplied by 1000; for example, 3600000 ms becomes 3600000000.
        // Low quality is sent as quality 0 with videoType MobileCompatible, against 2 and Original
        // by default.
        assertEquals(listOf(mapOf("cameras" to listOf("wh-gate"), "start" to start * 1000, "seconds" to 300, "title" to "Gate an hour ago",
            "quality" to 0, "videoType" to "MobileCompatible", "audio" to true)), exports())
        // The export screen's result closes the options too.
        shadowOf(options).receiveResult(sent.intent, shadowOf(export).resultCode, null)
        // A result from the export screen closes the options as well.
        assertTrue(options.isFinishing)
    }

    @Test
    fun exportScreenAsksForATitleThenSendsTheExport() {
        val start = hoursAgo(2)
        // The timestamp extra sets the start. The export then keeps the defaults: all three
        // cameras and 60 seconds.
        val options = openOptions(start)
        options.binding.exportOptionsExportButton.performClick()
        val sent = shadowOf(options).nextStartedActivityForResult.intent
        val export = Robolectric.buildActivity(ExportActivity::class.java, sent).setup().get()
        assertEquals("Export", export.supportActionBar!!.title)
        val title = export.requireViewById<ValidatedEditText>(R.id.tbxInput)
        val button = export.requireViewById<Button>(R.id.btExport)
        // No title: the field's message, and nothing is sent.
        button.performClick()
        idle()
        // Clicking with no title shows the field's error and sends nothing.
        assertEquals("Enter a title for the export.", title.error)
        assertFalse(export.isFinishing)
        title.setText("   ")
        // A title of only spaces leaves the button disabled.
        assertFalse(button.isEnabled)
        title.setText("All three cameras")
        button.performClick()
        awaitMain("the export") { export.isFinishing }
        // A sent export returns 1620 as its result code.
        assertEquals(1620, shadowOf(export).resultCode)
        assertEquals(listOf(mapOf("cameras" to listOf("wh-dock", "wh-yard-1", "wh-gate"), "start" to start * 1000, "seconds" to 60, "title" to "All three cameras",
            "quality" to 2, "videoType" to "Original", "audio" to true)), exports())

        // Done closes both export screens; Home only this one.
        val done = Robolectric.buildActivity(ExportActivity::class.java, sent).setup().get()
        assertEquals("Done", shadowOf(done).optionsMenu.findItem(R.id.amAdd).title)
        shadowOf(done).clickMenuItem(R.id.amAdd)
        // Done closes this screen with result 1620, which in turn closes the options.
        assertTrue(done.isFinishing)
        assertEquals(1620, shadowOf(done).resultCode)
        val home = Robolectric.buildActivity(ExportActivity::class.java, sent).setup().get()
        assertTrue(shadowOf(home).clickMenuItem(android.R.id.home))
        assertTrue(home.isFinishing)
        // Home closes only this screen, with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).resultCode)
        // Neither Done nor Home sends another export.
        assertEquals(1, exports().size)
    }

    @Test
    fun lengthStaysWithinOneSecondAndFourHoursUpToNow() {
        // Six hours back: longer than the four-hour limit once the end reaches the present.
        val start = hoursAgo(6)
        val options = openOptions(start)
        val binding = options.binding
        val duration = binding.exportOptionsDuration
        val pickers = binding.exportOptionsDurationPicker
        binding.exportOptionsDuration.performClick()
        rows(binding.exportOptionsCameraList, R.id.nameText)
        (0..2).forEach { tick(options, it) }
        // A new length needs a camera too.
        pick(pickers.minutesPicker, 30)
        assertEquals("00:30:00", duration.text)
        // A new length alone does not enable export while no camera is ticked.
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        tick(options, 1)
        pick(pickers.hoursPicker, 4)
        assertEquals("04:00:00", duration.text)
        // Four hours is the most allowed, so the 30 minutes drop to 0.
        assertEquals(0, pickers.minutesPicker.value)
        pick(pickers.hoursPicker, 0)
        pick(pickers.minutesPicker, 0)
        // A length of zero is raised to the one-second minimum, so the end is start plus 1000 ms.
        assertEquals("00:00:01", duration.text)
        assertEquals(time(start + 1000), binding.exportOptionsEndTime.text)
        assertTrue(binding.exportOptionsExportButton.isEnabled)

        // An end in the future is now: six hours and more, over the limit.
        val before = System.currentTimeMillis() / 1000
        // A day ahead is pulled back to the present, making the clip about six hours long.
        pickTime(options, binding.exportOptionsEndTime, System.currentTimeMillis() + 86_400_000)
        val now = (before..System.currentTimeMillis() / 1000).map { time(it * 1000) }
        assertTrue(binding.exportOptionsEndTime.text in now)
        assertTrue(duration.text.startsWith("06:"))
        assertEquals(View.VISIBLE, binding.exportOptionsDurationWarning.visibility)
        // Over the limit, the duration turns the error colour, the warning shows and export is
        // refused.
        assertEquals(options.getColor(R.color.export_options_duration_error), duration.currentTextColor)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        // Another camera does not lift the limit.
        tick(options, 0)
        // Ticking another camera does not lift the length limit.
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        // A start in the future is now too, past the end: no clip, and no warning.
        pickTime(options, binding.exportOptionsStartTime, System.currentTimeMillis() + 86_400_000)
        // A start in the future is also pulled back to now, which is past the end, so the length
        // is zero and no warning shows.
        assertEquals("00:00:00", duration.text)
        assertEquals(View.GONE, binding.exportOptionsDurationWarning.visibility)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
    }
}

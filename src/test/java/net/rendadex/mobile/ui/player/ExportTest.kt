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
import app.camera.Camera
import app.events.ui.DateTimeDialogFragment
import app.locations.CloudEventSource
import cloud.CloudStandIn
import java.util.Calendar
import java.util.GregorianCalendar
import net.rendadex.mobile.R
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import net.rendadex.mobile.ui.search.idle
import net.rendadex.mobile.ui.search.openLocation
import net.rendadex.mobile.ui.search.rows
import net.rendadex.mobile.ui.util.ValidatedEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Export, opened from the player on the warehouse as Erin (Acme North), with its Dock and Gate cameras shown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ExportTest {
    private val cloud: CloudStandIn = startCloud()
    private lateinit var location: CloudEventSource

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    /** The start of the hour [hours] hours ago. */
    private fun hoursAgo(hours: Int) = (System.currentTimeMillis() - hours * 3_600_000L).let { it - it % 3_600_000 }

    private fun time(millis: Long) = location.owner.formatTime(millis)

    /** The player's export action: the options at the playback time, with the cameras it shows. */
    private fun openOptions(start: Long): ExportOptionsActivity {
        signIn("erin@acme.example", "erin-pass")
        location = openLocation(cloud, "warehouse")
        val shown = ArrayList(location.cameras.items.map { it as Camera }.filter { it.name != "Yard" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportOptionsActivity::class.java)
            .putExtra("timestamp", start).putParcelableArrayListExtra("cameras", shown).putExtra("canExportAudio", true)
        return Robolectric.buildActivity(ExportOptionsActivity::class.java, intent).setup().get()
    }

    /** Ticks or unticks a camera row's check box. */
    private fun tick(options: ExportOptionsActivity, row: Int) {
        options.binding.exportOptionsCameraList.getChildAt(row).requireViewById<View>(R.id.checkBox).performClick()
    }

    /** Types [value] into a duration picker's field and leaves it, as a user sets a picker by hand. */
    private fun pick(picker: NumberPicker, value: Int) {
        val field = picker.getChildAt(0) as EditText
        field.requestFocus()
        field.setText("$value")
        field.clearFocus()
    }

    /** Opens the date/time dialog from [field], lets [set] change its pickers and taps OK. */
    private fun pickTime(options: ExportOptionsActivity, field: View, set: (DatePicker, TimePicker) -> Unit) {
        field.performClick()
        idle()
        val dialog = options.supportFragmentManager.findFragmentByTag("date_time_frag") as DateTimeDialogFragment
        val pickers = dialog.dateTimeFrag.requireView() as ViewGroup
        set(pickers.getChildAt(0) as DatePicker, (pickers.getChildAt(1) as ViewGroup).getChildAt(0) as TimePicker)
        dialog.binding!!.okButton.performClick()
        idle()
    }

    /** Moves a date picker to tomorrow in the location's time zone. */
    private fun tomorrow(date: DatePicker) {
        val day = GregorianCalendar(location.owner.locationZone).apply { add(Calendar.DAY_OF_MONTH, 1) }
        date.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
    }

    private fun exports() = cloud.list("exports").map { it - "id" - "username" - "tenant" - "status" }

    @Test
    fun exportOptionsSendTheChosenCamerasAndTimes() {
        val start = hoursAgo(3)
        val options = openOptions(start)
        val binding = options.binding
        assertEquals("Export Options", options.supportActionBar!!.title)
        assertEquals(time(start), binding.exportOptionsStartTime.text)
        assertEquals(time(start + 60_000), binding.exportOptionsEndTime.text)
        assertEquals("00:01:00", binding.exportOptionsDuration.text)
        // The shown cameras come first, ticked; the export needs one at least.
        assertEquals(listOf("Dock", "Gate", "Yard"), rows(binding.exportOptionsCameraList, R.id.nameText))
        tick(options, 0)
        tick(options, 1)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        tick(options, 1)
        assertTrue(binding.exportOptionsExportButton.isEnabled)

        binding.exportOptionsDuration.performClick()
        assertEquals(View.VISIBLE, binding.exportOptionsDurationPicker.root.visibility)
        pick(binding.exportOptionsDurationPicker.minutesPicker, 5)
        assertEquals("00:05:00", binding.exportOptionsDuration.text)
        assertEquals(time(start + 300_000), binding.exportOptionsEndTime.text)
        // A later start keeps the end: the clip is shorter.
        pickTime(options, binding.exportOptionsStartTime) { _, clock -> clock.minute = 2 }
        assertEquals(time(start + 120_000), binding.exportOptionsStartTime.text)
        assertEquals("00:03:00", binding.exportOptionsDuration.text)
        binding.exportOptionsAdvancedSwitch.performClick()
        binding.exportOptionsLowQualitySwitch.performClick()
        assertFalse(binding.exportOptionsHighQualitySwitch.isChecked)

        binding.exportOptionsExportButton.performClick()
        val sent = shadowOf(options).nextStartedActivityForResult
        assertEquals(1620, sent.requestCode)
        val export = Robolectric.buildActivity(ExportActivity::class.java, sent.intent).setup().get()
        export.requireViewById<EditText>(R.id.tbxInput).setText("Gate at three")
        export.requireViewById<Button>(R.id.btExport).performClick()
        awaitMain("the export") { export.isFinishing }
        assertEquals(listOf(mapOf("cameras" to listOf("wh-gate"), "start" to (start + 120_000) * 1000, "seconds" to 180, "title" to "Gate at three",
            "quality" to 0, "videoType" to "MobileCompatible", "audio" to true)), exports())
        // The export screen's result closes the options too.
        shadowOf(options).receiveResult(sent.intent, shadowOf(export).resultCode, null)
        assertTrue(options.isFinishing)
    }

    @Test
    fun exportScreenAsksForATitleThenSendsTheExport() {
        val start = hoursAgo(2)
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
        assertEquals("Enter a title for the export.", title.error)
        assertFalse(export.isFinishing)
        title.setText("   ")
        assertFalse(button.isEnabled)
        title.setText("Dock and gate")
        button.performClick()
        awaitMain("the export") { export.isFinishing }
        assertEquals(1620, shadowOf(export).resultCode)
        assertEquals(listOf(mapOf("cameras" to listOf("wh-dock", "wh-gate"), "start" to start * 1000, "seconds" to 60, "title" to "Dock and gate",
            "quality" to 2, "videoType" to "Original", "audio" to true)), exports())

        // Done closes both export screens; Home only this one.
        val done = Robolectric.buildActivity(ExportActivity::class.java, sent).setup().get()
        assertEquals("Done", shadowOf(done).optionsMenu.findItem(R.id.amAdd).title)
        shadowOf(done).clickMenuItem(R.id.amAdd)
        assertTrue(done.isFinishing)
        assertEquals(1620, shadowOf(done).resultCode)
        val home = Robolectric.buildActivity(ExportActivity::class.java, sent).setup().get()
        assertTrue(shadowOf(home).clickMenuItem(android.R.id.home))
        assertTrue(home.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).resultCode)
        assertEquals(1, exports().size)
    }

    @Test
    fun lengthStaysWithinOneSecondAndFourHoursUpToNow() {
        val start = hoursAgo(6)
        val options = openOptions(start)
        val binding = options.binding
        val duration = binding.exportOptionsDuration
        val pickers = binding.exportOptionsDurationPicker
        binding.exportOptionsDuration.performClick()
        rows(binding.exportOptionsCameraList, R.id.nameText)
        tick(options, 0)
        tick(options, 1)
        // A new length needs a camera too.
        pick(pickers.minutesPicker, 30)
        assertEquals("00:30:00", duration.text)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        tick(options, 1)
        pick(pickers.hoursPicker, 4)
        assertEquals("04:00:00", duration.text)
        assertEquals(0, pickers.minutesPicker.value)
        pick(pickers.hoursPicker, 0)
        pick(pickers.minutesPicker, 0)
        assertEquals("00:00:01", duration.text)
        assertEquals(time(start + 1000), binding.exportOptionsEndTime.text)
        assertTrue(binding.exportOptionsExportButton.isEnabled)

        // An end in the future is now: six hours and more, over the limit.
        val before = System.currentTimeMillis() / 1000
        pickTime(options, binding.exportOptionsEndTime) { date, _ -> tomorrow(date) }
        val now = (before..System.currentTimeMillis() / 1000).map { time(it * 1000) }
        assertTrue(binding.exportOptionsEndTime.text in now)
        assertTrue(duration.text.startsWith("06:"))
        assertEquals(View.VISIBLE, binding.exportOptionsDurationWarning.visibility)
        assertEquals(options.getColor(R.color.export_options_duration_error), duration.currentTextColor)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        // Another camera does not lift the limit.
        tick(options, 0)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
        // A start in the future is now too, past the end: no clip, and no warning.
        pickTime(options, binding.exportOptionsStartTime) { date, _ -> tomorrow(date) }
        assertEquals("00:00:00", duration.text)
        assertEquals(View.GONE, binding.exportOptionsDurationWarning.visibility)
        assertFalse(binding.exportOptionsExportButton.isEnabled)
    }
}

/*
 * Lets the user choose a start time, an end time or a length, the cameras and a quality, then
 * passes them to ExportActivity. Start, end and duration are kept in step: editing the duration
 * wheels moves the end, and editing either end recomputes the duration. Each of these paths runs
 * updateExportState, which enables the export button only for a span of 1 ms to 4 hours with a
 * non-empty camera selection. Times later than now are clamped to now. One shared date/time dialog
 * reports its result to the start or the end according to startTimeSelected, and
 * onSaveInstanceState and onCreate carry the times, the selection and an open dialog across
 * recreation.
 */
package net.rendadex.mobile.ui.player

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.Camera
import app.device.Dispatch
import app.event.VideoSourceSelector
import app.player.CameraListAdapter
import common.ExportConfig
import databinding.ActivityExportOptionsBinding
import app.events.ui.DateTimeDialogFragment
import app.events.ui.TimestampListener
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import screens.BaseActivity
import net.rendadex.mobile.R

/**
 * Implements TimestampListener so the shared date/time dialog can return the picked time through
 * onTimestampSelected.
 */
class ExportOptionsActivity : BaseActivity(), TimestampListener {

    lateinit var binding: ActivityExportOptionsBinding
    /** The ticked cameras; when the camera list's listener (Dispatch kind 3) sets them, the length rule applies too. */
    var currentlySelectedCameras = ArrayList<Camera>()
        set(value) {
            field = value
            // The adapter check makes the assignments in onCreate skip the update, since they
            // happen before the camera list is attached and before the end time is worked out;
            // later assignments refresh the button state at once.
            if (binding.exportOptionsCameraList.adapter != null) updateExportState()
        }
    /**
     * Epoch milliseconds, since both are compared with System.currentTimeMillis(); the end is kept
     * no later than now.
     */
    private var startTimestamp: Long = 0
    private var endTimestamp: Long = 0
    /**
     * Re-entry guard: setting isChecked inside selectExclusiveSwitch fires the switches' listeners
     * again.
     */
    private var updatingSwitches: Boolean = false
    private val videoSourceSelector: VideoSourceSelector by inject()
    /**
     * Empty list when the launching intent carries no cameras.
     */
    private val initialCameras: ArrayList<Camera> by lazy { intent.getParcelableArrayListExtra<Camera>("cameras") ?: ArrayList() }
    /**
     * Shows the advanced re-encode option when the extra is absent.
     */
    private val showAdvancedOptions: Boolean by lazy { intent.getBooleanExtra("show_export_options", true) }
    private val exportButtonErrorColor: Int by lazy { getColor(R.color.export_options_duration_error) }
    private val exportButtonColor: Int by lazy { getColor(R.color.export_options_duration_normal) }
    /**
     * Span in milliseconds; 60000 gives a one-minute export on a fresh start.
     */
    private var duration: Long = 60000L
    /**
     * One dialog instance serves both start and end picks; onSaveInstanceState removes it and
     * onCreate shows it again.
     */
    private val dateTimePicker = DateTimeDialogFragment()
    /**
     * Tells onTimestampSelected whether the dialog's result is the start or the end.
     */
    private var startTimeSelected = true

    fun formatTimestamp(time: Long): String {
        // Times are shown in the selected site's time zone.
        return videoSourceSelector.requireVideoSource(this).owner.formatTime(time)
    }

    /**
     * Splits duration into whole hours, minutes and seconds and drops leftover milliseconds:
     * 3,725,500 ms gives 1 h, the remaining 125,500 ms give 2 min, and the remaining 5,500 ms give
     * 5 s, shown as "01:02:05".
     */
    fun formatDuration(): String {
        val length = duration
        val unit = TimeUnit.MILLISECONDS
        val hours = unit.toHours(length)
        val remainder = length - TimeUnit.HOURS.toMillis(hours)
        val minutes = unit.toMinutes(remainder)
        val seconds = unit.toSeconds(remainder - TimeUnit.MINUTES.toMillis(minutes))
        TimeUnit.SECONDS.toMillis(seconds)
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Runs on any change of the three wheels: it normalises them, rebuilds duration from them and
     * moves the end time.
     */
    fun onDurationPickerChanged() {
        if (binding.exportOptionsDurationPicker.hoursPicker.value == 4) {
            // The maximum of 4 hours allows no extra minutes or seconds
            binding.exportOptionsDurationPicker.minutesPicker.value = 0
            binding.exportOptionsDurationPicker.secondsPicker.value = 0
        } else if (binding.exportOptionsDurationPicker.hoursPicker.value == 0 &&
            binding.exportOptionsDurationPicker.minutesPicker.value == 0 &&
            binding.exportOptionsDurationPicker.secondsPicker.value == 0
        ) {
            // A zero duration is not allowed
            binding.exportOptionsDurationPicker.secondsPicker.value = 1
        }
        // Example: wheels at 0, 1 and 30 give 0 + 60,000 + 30,000 = 90,000 ms.
        val hoursMillis = binding.exportOptionsDurationPicker.hoursPicker.value * 3600000L
        val minutesMillis = binding.exportOptionsDurationPicker.minutesPicker.value * 60000L + hoursMillis
        duration = binding.exportOptionsDurationPicker.secondsPicker.value * 1000L + minutesMillis
        binding.exportOptionsDuration.text = formatDuration()
        // updateEndTime may clamp the end to now and so shorten duration, which is then written
        // back to the wheels.
        updateEndTime()
    }

    // Keeps exactly one of the three switches checked
    fun selectExclusiveSwitch(button: CompoundButton) {
        // The tapped button is always the one left checked, so tapping the current choice to
        // uncheck it checks it again.
        if (!updatingSwitches) {
            updatingSwitches = true
            val highChecked = button == binding.exportOptionsHighQualitySwitch
            val mediumChecked = button == binding.exportOptionsMediumQualitySwitch
            val lowChecked = button == binding.exportOptionsLowQualitySwitch
            binding.exportOptionsHighQualitySwitch.isChecked = highChecked
            binding.exportOptionsMediumQualitySwitch.isChecked = mediumChecked
            binding.exportOptionsLowQualitySwitch.isChecked = lowChecked
            updatingSwitches = false
        }
    }

    /**
     * Hides the inline duration wheels so that only the dialog is open, and opens the dialog at
     * initialTime with seconds shown.
     */
    fun showDateTimePicker(initialTime: Long) {
        binding.exportOptionsDurationPicker.root.visibility = View.GONE
        val arguments = Bundle()
        arguments.putLong("InitialTime", initialTime)
        arguments.putBoolean("IncludeSeconds", true)
        dateTimePicker.arguments = arguments
        dateTimePicker.listener = this
        dateTimePicker.show(supportFragmentManager, "date_time_frag")
    }

    /**
     * Inverse of onDurationPickerChanged: writes the hours, minutes and seconds of duration into
     * the wheels, so 90,000 ms sets them to 0, 1 and 30.
     */
    fun updateDurationPickers() {
        val length = duration
        val unit = TimeUnit.MILLISECONDS
        val hours = unit.toHours(length)
        binding.exportOptionsDurationPicker.hoursPicker.value = hours.toInt()
        val remainder = length - TimeUnit.HOURS.toMillis(hours)
        val minutes = unit.toMinutes(remainder)
        binding.exportOptionsDurationPicker.minutesPicker.value = minutes.toInt()
        val seconds = unit.toSeconds(remainder - TimeUnit.MINUTES.toMillis(minutes))
        binding.exportOptionsDurationPicker.secondsPicker.value = seconds.toInt()
        TimeUnit.SECONDS.toMillis(seconds)
    }

    /**
     * Takes the current start and end as the truth: duration is overwritten with their difference,
     * replacing any earlier wheel value with the span actually chosen.
     */
    fun updateExportState() {
        val length = endTimestamp - startTimestamp
        duration = length
        // Exports must last between 1 ms and 4 hours
        val withinLimit = length in 1L..14400000L
        // The warning covers only spans that are too long; a zero or negative span (end at or
        // before start) just turns the label to the error colour and shows "00:00:00".
        binding.exportOptionsDurationWarning.visibility = if (length > 14400000L) View.VISIBLE else View.GONE
        // So does an empty selection (the rule of app.device.Dispatch kind 3).
        binding.exportOptionsExportButton.isEnabled = withinLimit && currentlySelectedCameras.isNotEmpty()
        val color = if (!withinLimit) exportButtonErrorColor else exportButtonColor
        binding.exportOptionsDuration.setTextColor(color)
        binding.exportOptionsDuration.text = if (duration > 0L) formatDuration() else "00:00:00"
    }

    /**
     * Example: with the start 30 s before now and a 60,000 ms duration, the end is clamped to now
     * and updateExportState then cuts duration to about 30,000 ms.
     */
    fun updateEndTime() {
        endTimestamp = startTimestamp + duration
        if (endTimestamp > System.currentTimeMillis()) {
            endTimestamp = System.currentTimeMillis()
        }
        binding.exportOptionsEndTime.text = formatTimestamp(endTimestamp)
        updateExportState()
        // Runs after updateExportState so the wheels show the clamped span rather than the
        // requested one.
        updateDurationPickers()
    }

    /**
     * Changing one end does not move the other; the duration is recomputed from the pair.
     */
    override fun onTimestampSelected(timestamp: Long) {
        if (startTimeSelected) {
            startTimestamp = timestamp
            if (timestamp > System.currentTimeMillis()) {
                startTimestamp = System.currentTimeMillis()
            }
            binding.exportOptionsStartTime.text = formatTimestamp(startTimestamp)
        } else {
            endTimestamp = timestamp
            if (timestamp > System.currentTimeMillis()) {
                endTimestamp = System.currentTimeMillis()
            }
            binding.exportOptionsEndTime.text = formatTimestamp(endTimestamp)
        }
        updateExportState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked, so a 1620 result from any request closes this screen.
        if (resultCode == 1620) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.export_options_title)
        if (savedInstanceState == null) {
            // Bundle.getLong returns 0 for a missing key, so requireNotNull throws only when the
            // intent has no extras at all.
            startTimestamp = requireNotNull(intent.extras?.getLong("timestamp"))
            // On a fresh start the selection is the list object read from the intent extra.
            currentlySelectedCameras = initialCameras
        } else {
            // The restored end is replaced by updateEndTime below, which rebuilds it from the
            // start plus the restored duration.
            startTimestamp = savedInstanceState.getLong("EXPORT_OPTIONS_START_TIMESTAMP")
            endTimestamp = savedInstanceState.getLong("EXPORT_OPTIONS_END_TIMESTAMP")
            duration = savedInstanceState.getLong("EXPORT_OPTIONS_DURATION")
            startTimeSelected = savedInstanceState.getBoolean("EXPORT_OPTIONS_START_TIME_PREVIOUSLY_SELECTED", true)
            currentlySelectedCameras =
                savedInstanceState.getParcelableArrayList<Camera>("EXPORT_OPTIONS_CAMERAS_SELECTED") as ArrayList<Camera>
        }

        // Pads the wheel labels to two digits, so 5 shows as 05.
        binding.exportOptionsDurationPicker.hoursPicker.setFormatter { String.format("%02d", it) }
        binding.exportOptionsDurationPicker.minutesPicker.setFormatter { String.format("%02d", it) }
        binding.exportOptionsDurationPicker.secondsPicker.setFormatter { String.format("%02d", it) }
        binding.exportOptionsDurationPicker.hoursPicker.minValue = 0
        // Hours stop at 4, matching the four-hour limit in updateExportState.
        binding.exportOptionsDurationPicker.hoursPicker.maxValue = 4
        binding.exportOptionsDurationPicker.minutesPicker.minValue = 0
        binding.exportOptionsDurationPicker.minutesPicker.maxValue = 59
        binding.exportOptionsDurationPicker.secondsPicker.minValue = 0
        binding.exportOptionsDurationPicker.secondsPicker.maxValue = 59
        binding.exportOptionsDurationPicker.hoursPicker.setOnValueChangedListener { _, _, _ -> onDurationPickerChanged() }
        binding.exportOptionsDurationPicker.minutesPicker.setOnValueChangedListener { _, _, _ -> onDurationPickerChanged() }
        binding.exportOptionsDurationPicker.secondsPicker.setOnValueChangedListener { _, _, _ -> onDurationPickerChanged() }
        // Runs after the ranges are set so the values fit inside them.
        updateDurationPickers()

        val site = videoSourceSelector.requireVideoSource(this)
        val cameras = currentlySelectedCameras
        // The adapter receives the same list object as currentlySelectedCameras.
        val adapter = CameraListAdapter(site, cameras, Dispatch(3, this))
        // Only on a fresh start; compareByDescending orders true before false, and the stable sort
        // keeps the original order within each group.
        if (savedInstanceState == null) {
            // Selected cameras are listed first
            adapter.items = adapter.items.sortedWith(compareByDescending { it in cameras })
        }
        binding.exportOptionsCameraList.adapter = adapter
        binding.exportOptionsCameraList.layoutManager = LinearLayoutManager(this)
        // The limit comes from ExportConfig.maxCameras, and the info button's toast reuses this
        // text.
        binding.exportOptionsCameraLimit.text =
            resources.getString(R.string.export_options_camera_limit, (appConfig as ExportConfig).maxCameras)
        binding.exportOptionsStartTime.text = formatTimestamp(startTimestamp)
        // Computes the first end time and, through updateExportState, the button state now that
        // the list is attached.
        updateEndTime()

        binding.exportOptionsCameraInfo.setOnClickListener {
            Toast.makeText(this, binding.exportOptionsCameraLimit.text, Toast.LENGTH_LONG).show()
        }
        binding.exportOptionsExportButton.setOnClickListener {
            // ExportActivity asks for the title and sends the export; its result 1620 closes this
            // screen too (onActivityResult). Re-encoding (the advanced switch) makes a mobile
            // compatible clip at the checked quality: Low 0, Medium 1, High 2.
            val quality = listOf(binding.exportOptionsLowQualitySwitch, binding.exportOptionsMediumQualitySwitch, binding.exportOptionsHighQualitySwitch)
                .indexOfFirst { it.isChecked }
            // quality is -1 when no switch is checked. Duration is sent as whole seconds, so
            // 90,500 ms becomes 90.
            val data = Intent(this, ExportActivity::class.java)
                .putExtra("timestamp", startTimestamp)
                .putExtra("duration", TimeUnit.MILLISECONDS.toSeconds(duration).toInt())
                .putParcelableArrayListExtra("cameras", currentlySelectedCameras)
                .putExtra("quality", quality)
                .putExtra("videoType", if (binding.exportOptionsAdvancedSwitch.isChecked) "MobileCompatible" else "Original")
                .putExtra("audio", intent.getBooleanExtra("canExportAudio", false))
            // Request code 1620 is the same number onActivityResult checks as the result code.
            startActivityForResult(data, 1620)
        }
        binding.exportOptionsStartTime.setOnClickListener {
            // Set before the dialog opens so its result goes to the start; the end-time click
            // below does the same for the end.
            startTimeSelected = true
            showDateTimePicker(startTimestamp)
        }
        binding.exportOptionsEndTime.setOnClickListener {
            startTimeSelected = false
            showDateTimePicker(endTimestamp)
        }
        binding.exportOptionsDuration.setOnClickListener {
            // Tapping the duration label toggles the inline wheels; opening the date/time dialog
            // hides them again.
            val picker = binding.exportOptionsDurationPicker.root
            picker.visibility = if (picker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.exportOptionsDurationInfo.setOnClickListener {
            Toast.makeText(this, binding.exportOptionsDurationWarning.text, Toast.LENGTH_LONG).show()
        }
        binding.exportOptionsQualityInfo.setOnClickListener {
            Toast.makeText(this, binding.exportOptionsAdvancedLabel.text, Toast.LENGTH_LONG).show()
        }
        binding.exportOptionsHighQualitySwitch.setOnCheckedChangeListener { button, _ -> selectExclusiveSwitch(button) }
        binding.exportOptionsMediumQualitySwitch.setOnCheckedChangeListener { button, _ -> selectExclusiveSwitch(button) }
        binding.exportOptionsLowQualitySwitch.setOnCheckedChangeListener { button, _ -> selectExclusiveSwitch(button) }

        // With the advanced options hidden, the re-encode switch is forced off, so exports are
        // sent as "Original".
        if (!showAdvancedOptions) {
            binding.exportOptionsAdvancedSwitch.isChecked = false
            binding.exportOptionsAdvancedLabel.visibility = View.GONE
            binding.exportOptionsAdvancedLayout.visibility = View.GONE
        }
        // Posted rather than run at once, so the scroll back to the top happens after onCreate
        // returns.
        binding.exportOptionsCameraList.post { binding.root.scrollTo(0, 0) }

        // Reopen the date/time dialog that was showing before the state was saved
        if (savedInstanceState != null && savedInstanceState.getBoolean("EXPORT_OPTIONS_TIMESTAMP_DIALOG_PREVIOUSLY_OPEN")) {
            // The restored startTimeSelected sends the reopened dialog's result to the same field
            // as before.
            showDateTimePicker(savedInstanceState.getLong("EXPORT_OPTIONS_SELECTED_TIME_IN_PICKER"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen without exporting.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read before the removal below, while the dialog is still attached.
        val selectedTime = if (dateTimePicker.isAdded) dateTimePicker.dateTimeFrag.selectedTime else 0L
        // The dialog is removed here and shown again in onCreate
        supportFragmentManager.beginTransaction().remove(dateTimePicker).commitAllowingStateLoss()
        outState.putLong("EXPORT_OPTIONS_START_TIMESTAMP", startTimestamp)
        outState.putLong("EXPORT_OPTIONS_END_TIMESTAMP", endTimestamp)
        outState.putLong("EXPORT_OPTIONS_DURATION", duration)
        // commitAllowingStateLoss only schedules the removal, so isAdded here still tells whether
        // the dialog was showing.
        outState.putBoolean("EXPORT_OPTIONS_TIMESTAMP_DIALOG_PREVIOUSLY_OPEN", dateTimePicker.isAdded)
        outState.putLong("EXPORT_OPTIONS_SELECTED_TIME_IN_PICKER", selectedTime)
        outState.putBoolean("EXPORT_OPTIONS_START_TIME_PREVIOUSLY_SELECTED", startTimeSelected)
        // Restored in onCreate by casting the saved list back to ArrayList<Camera>.
        outState.putParcelableArrayList("EXPORT_OPTIONS_CAMERAS_SELECTED", currentlySelectedCameras)
        super.onSaveInstanceState(outState)
    }
}

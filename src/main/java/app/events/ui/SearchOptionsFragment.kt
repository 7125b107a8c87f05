/*
 * Collects the settings for an event search: a start time, a duration, an event type chosen on a
 * segmented control, and a list of ticked video sources. The fragment listens to its own
 * timestamp, duration and segment pickers; each callback stores the value in a field and shows it
 * in the header or device label, and the event type is also copied into the view model. Segments
 * whose data on the current Site is empty are removed. On narrow portrait screens, a crowded
 * control is swapped for a devices row. Time, duration, segment and ticked sources are kept across
 * recreation in the saved-state bundle.
 */
package app.events.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.event.NamedParcelable
import app.event.DisplaySearchSource
import app.event.Site
import app.event.VideoSourceSelector
import app.header.HeaderBinding
import adc.integration.EventSearchDuration
import logging.Logger
import app.search.SearchOptionsBinding
import app.ui.base.BaseFragment
import listeners.SegmentSelectionListener
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.search.SearchOptionsActivity
import net.rendadex.mobile.ui.search.SearchOptionsViewModel
import net.rendadex.mobile.ui.util.SegmentedControl
import net.rendadex.mobile.ui.util.SmoothReloadLayoutManager
import org.koin.android.ext.android.inject
import androidx.fragment.app.viewModels

class SearchOptionsFragment :
    BaseFragment(),
    TimestampListener,
    SegmentSelectionListener,
    DurationListener {
    lateinit var searchActivity: SearchOptionsActivity
    @JvmField
    var binding: SearchOptionsBinding? = null
    private var headerBinding: HeaderBinding? = null
    /**
     * Position of the last chosen segment; it stays 0 until onSegmentSelected runs, so a fresh
     * screen asks for position 0.
     */
    private var segmentSelection = 0
    @JvmField
    var dateTimeMillis: Long = System.currentTimeMillis()
    @JvmField
    var duration = EventSearchDuration(ComparisonOperator.GreaterThan, 0, IntervalUnit.Seconds)
    /**
     * Registered each time the view is created and unregistered in onDestroyView. The lazy adapter
     * lives as long as the fragment, and registering an observer that is already registered throws
     * IllegalStateException.
     */
    private val observer = AdapterObserverTask(0, this)
    private val selector: VideoSourceSelector by inject()
    /** The event type and sources picked here; the activity's search reads them. */
    val viewModel: SearchOptionsViewModel by viewModels()
    // Nothing preselects sources for this screen, so the list starts with none ticked.
    val optionsAdapter: OptionsAdapter by lazy { OptionsAdapter(requireContext(), videoSource(), emptyList<Any>()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dateTimeMillis = savedInstanceState.getLong("DateTimeSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.search_options, container, false)
        val searchOptionList = requireChild<RecyclerView>(root, R.id.searchOptionList)
        val peopleButton = requireChild<Button>(root, R.id.button_people)
        val vehiclesButton = requireChild<Button>(root, R.id.button_vehicles)
        val mediaButton = requireChild<Button>(root, R.id.button_media)
        requireChild<Button>(root, R.id.button_all)
        requireChild<Button>(root, R.id.button_faces)
        val dateRangeText = requireChild<TextView>(root, R.id.text_daterange)
        val segment = requireChild<SegmentedControl>(root, R.id.searchSeg)
        val devicesHolder = requireChild<ConstraintLayout>(root, R.id.devices_holder)
        val deviceInfoText = requireChild<TextView>(root, R.id.text_device_info)
        val layout = root as ConstraintLayout
        binding = SearchOptionsBinding(
            layout,
            searchOptionList,
            peopleButton,
            vehiclesButton,
            mediaButton,
            dateRangeText,
            segment,
            devicesHolder,
            deviceInfoText
        )
        val date = requireChild<TextView>(layout, R.id.date_time)
        val dateContainer = requireChild<LinearLayout>(layout, R.id.date_time_container)
        val duration = requireChild<TextView>(layout, R.id.text_duration)
        val durationContainer = requireChild<ConstraintLayout>(layout, R.id.duration_container)
        val firstDate = requireChild<TextView>(layout, R.id.text_date_range_first)
        val secondDate = requireChild<TextView>(layout, R.id.text_date_range_second)
        headerBinding = HeaderBinding(date, dateContainer, duration, durationContainer, firstDate, secondDate)
        return binding!!.root
    }

    override fun onDestroyView() {
        optionsAdapter.unregisterAdapterDataObserver(observer)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putLong("DateTimeSelected", dateTimeMillis)
            putParcelable("EventSearchDuration", duration)
            putInt("SegmentControlSelection", segmentSelection)
            // Each selected item is cast to NamedParcelable, so a selection of any other type
            // throws ClassCastException while saving.
            putParcelableArrayList("selectedItems", ArrayList(optionsAdapter.selectedItems.map { it as NamedParcelable }))
            putString("selected_event_type", optionsAdapter.mode.name)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        headerBinding!!.apply {
            dateTimeLabel.text = String.format("%s:", getString(R.string.header_datetime))
            durationLabel.text = String.format("%s:", getString(R.string.header_duration))
        }
        binding!!.dateRangeText.text = String.format("%s: ", getString(R.string.text_date_range))
        // Each tappable area gets its own PickerClickListener, told apart by 0 (date and time), 1
        // (duration) and 2 (devices row).
        headerBinding!!.dateTimeContainer.setOnClickListener(PickerClickListener(this, 0))
        headerBinding!!.durationContainer.setOnClickListener(PickerClickListener(this, 1))
        binding!!.devicesHolder.setOnClickListener(PickerClickListener(this, 2))
        binding!!.segment.selectionListener = this@SearchOptionsFragment
        // The button is removed from both the segment list and the view, so segments.size, used in
        // the width check below, counts only the buttons shown.
        if (videoSource().tags.isEmpty()) {
            binding!!.segment.run {
                segments.remove(binding!!.mediaButton)
                removeView(binding!!.mediaButton)
            }
        }
        if (videoSource().events.isEmpty()) {
            binding!!.segment.run {
                segments.remove(binding!!.peopleButton)
                removeView(binding!!.peopleButton)
            }
        }
        if (videoSource().items.isEmpty()) {
            binding!!.segment.run {
                segments.remove(binding!!.vehiclesButton)
                removeView(binding!!.vehiclesButton)
            }
        }
        // The saved segment is selected first, then time and duration are read back; a missing
        // duration falls back to EventSearchDuration() defaults.
        if (savedInstanceState != null) {
            binding!!.segment.selectSegment(
                null,
                savedInstanceState.getInt("SegmentControlSelection")
            )
            dateTimeMillis = savedInstanceState.getLong("DateTimeSelected")
            duration = savedInstanceState.run {
                getParcelable<EventSearchDuration>("EventSearchDuration")
                    ?: EventSearchDuration()
            }
            // The let block ends in forEach and returns Unit, so a saved list, even an empty one,
            // skips the fallback; only a missing list reselects segmentSelection.
            savedInstanceState.getParcelableArrayList<NamedParcelable>("selectedItems")?.let { items ->
                val list = items.toList()
                val keys = list.map { named -> named.id }.toSet()
                optionsAdapter.selectionState.displaySources.forEach { option ->
                    option as DisplaySearchSource
                    // Matches by id, not by object: saved ids {7} tick every display source that
                    // holds a search source with id 7 and clear all the others.
                    option.isSelected = option.searchSources.any { source -> keys.contains((source as NamedParcelable).id) }
                }
            } ?: binding!!.segment.selectSegment(
                null,
                segmentSelection
            )
        } else {
            binding!!.segment.selectSegment(null, segmentSelection)
        }
        binding!!.searchOptionList.adapter = optionsAdapter
        optionsAdapter.registerAdapterDataObserver(observer)
        binding!!.apply {
            // Throws when the fragment is not attached to a context.
            requireContext()
            searchOptionList.layoutManager = SmoothReloadLayoutManager(requireContext(), RecyclerView.VERTICAL)
        }
        // Pushes the current or restored time and duration into the header through the same
        // callbacks the pickers use.
        onTimestampSelected(dateTimeMillis)
        setDuration(duration)
        val configuration = resources.configuration
        // For example, a phone 360 dp wide in portrait with five segments left hides the control
        // and shows the devices row; at 600 dp or in landscape the control stays.
        if (configuration.smallestScreenWidthDp < 600 && configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (binding!!.segment.segments.size > 4) {
                binding!!.segment.visibility = View.GONE
                binding!!.devicesHolder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looked up again on every call; requireActivity throws while the fragment is detached.
     */
    fun videoSource(): Site = selector.requireVideoSource(requireActivity())

    override fun setDuration(duration: EventSearchDuration) {
        this.duration = duration
        LOG.debug("${duration.modifier.label} ${duration.units.name}")
        // Operator label, interval and enum constant name: a GreaterThan, 5, Seconds duration
        // shows as the label followed by "5 Seconds".
        headerBinding!!.durationValue.text = String.format(
            "%s %d %s",
            duration.modifier.label,
            duration.interval,
            duration.units.name
        )
    }

    override fun onTimestampSelected(timestamp: Long) {
        dateTimeMillis = timestamp
        // When the site has no owner, the text is set to null, which TextView shows as empty.
        headerBinding!!.dateTimeValue.text =
            videoSource().owner
                ?.formatTime(dateTimeMillis)
    }

    override fun onSegmentSelected(
        button: Button?,
        position: Int,
    ) {
        segmentSelection = position
        // The button's text labels the devices row. Then a string tag on the button must name an
        // EventSearchType constant exactly, or valueOf throws IllegalArgumentException; without a
        // tag, the position indexes EventSearchType.values(), so position 2 picks the third
        // constant.
        binding!!.deviceInfoText.text = button?.text
        (button?.tag as? String)?.let { tag ->
            optionsAdapter.setMode(EventSearchType.valueOf(tag))
        } ?: optionsAdapter.setMode(EventSearchType.values()[position])
        // Read after setMode, so the view model holds the type the adapter switched to.
        viewModel.eventType = optionsAdapter.mode
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        // A date-time dialog still held under this tag, for example after the fragment is
        // recreated, is pointed back at this instance so its choices reach this fragment.
        super.onResume()
        (fragmentManager?.findFragmentByTag("date_time_picker") as? DateTimeDialogFragment)
            ?.also { fragment ->
                fragment.listener = this@SearchOptionsFragment
            }
    }

    companion object {
        @JvmField
        val LOG = Logger(SearchOptionsFragment::class.java.simpleName, 1)
    }
}

private fun <T : View> requireChild(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

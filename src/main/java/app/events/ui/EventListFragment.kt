/*
 * Shows event search results as a vertical, snapping list and, for the event at scrollPosition, a
 * horizontal strip of snapshot thumbnails. startSearch finds that event's camera and launches
 * SnapshotFetchCoroutine as loadJob, and snapshots for the FRACTIONS positions arrive through
 * fetchSnapshot. onSnapshotsLoaded fills the strip in showResults and starts a repeating timer,
 * while onSnapshotsUnavailable leaves the strip empty. onPause cancels both loadJob and
 * refreshTimer. applyOrientation runs on resume and on configuration change; in landscape it lets
 * the snapshot frame fill the screen and hides the list.
 */
package app.events.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.arguments.argument
import app.databinding.EventListBinding
import app.camera.NetworkCamera
import app.device.Device
import app.event.EventSearchResponse
import app.event.SearchEvent
import app.event.VideoSourceSelector
import logging.Logger
import app.player.GlobalLayoutListener
import app.player.PaneTimerTask
import adc.integration.EventSearchDuration
import app.timeline.TimelineAdapter
import app.ui.base.BaseFragment
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.koin.android.ext.android.inject
import net.rendadex.mobile.R

class EventListFragment : BaseFragment(), CoroutineScope, SnapshotHost {
    private val videoSourceSelector: VideoSourceSelector by inject()

    /**
     * Read on first use; it throws when the arguments lack an "EventSearchResponse".
     */
    private val searchResponse by lazy {
        arguments?.getParcelable<EventSearchResponse>("EventSearchResponse")
            ?: throw IllegalStateException("Required argument must not be null")
    }

    /**
     * Falls back to Motion when there are no arguments or when the stored code matches no entry in
     * byCode.
     */
    val searchType by lazy {
        arguments?.let { EventSearchType.byCode[it.getInt("EventSearchEventType")] } ?: EventSearchType.Motion
    }

    lateinit var eventListAdapter: EventListAdapter

    @JvmField
    val timelineAdapter = TimelineAdapter(this)

    private val timelineScrollListener: RecyclerView.OnScrollListener by lazy {
        EventScrollListener(1, this)
    }

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Lazy because layoutManager is set only in onCreate, so first use must come after that.
     */
    private val positionHelper by lazy {
        OrientationHelper.createVerticalHelper(layoutManager)
    }

    private val eventScrollListener: RecyclerView.OnScrollListener by lazy {
        EventScrollListener(0, this)
    }

    private val snapHelper by lazy {
        EventSnapHelper(this)
    }

    @JvmField
    var binding: EventListBinding? = null

    @JvmField
    var loadJob: Job? = null

    /**
     * Index into eventListAdapter.items of the event whose snapshots are loaded; it is kept across
     * recreation under "scroll_position".
     */
    @JvmField
    var scrollPosition = 0

    @JvmField
    var animationStep = 0

    /**
     * Holds one slot per FRACTIONS entry. startSearch allocates it empty, and it is set to null
     * when no snapshots can be taken.
     */
    @JvmField
    var thumbnails: Array<Bitmap?>? = null

    @JvmField
    var refreshTimer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.event_list, container, false)
        val layout = view as ConstraintLayout
        // This holds the id checked next, so the exception names the first required view that is
        // absent. All eight views must exist before the binding is built.
        var missingId = R.id.guideline_end
        val guidelineEnd = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_end)
        if (guidelineEnd != null) {
            missingId = R.id.guideline_start
            val guidelineStart = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_start)
            if (guidelineStart != null) {
                missingId = R.id.event_list
                val eventList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.event_list)
                if (eventList != null) {
                    missingId = R.id.marker
                    val marker = ViewBindings.findChildViewById<View>(view, R.id.marker)
                    if (marker != null) {
                        missingId = R.id.frame
                        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame)
                        if (frame != null) {
                            missingId = R.id.progress_bar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                            if (progressBar != null) {
                                missingId = R.id.timeline
                                val timeline = ViewBindings.findChildViewById<RecyclerView>(view, R.id.timeline)
                                if (timeline != null) {
                                    missingId = R.id.guideline_top
                                    val guidelineTop = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_top)
                                    if (guidelineTop != null) {
                                        val newBinding = EventListBinding(layout, layout, guidelineEnd, guidelineStart, eventList,
                                            marker, frame, progressBar, timeline, guidelineTop)
                                        layout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(newBinding, this, 2))
                                        binding = newBinding
                                        return layout
                                    }
                                }
                            }
                        }
                    }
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        savedInstanceState?.let { state ->
            scrollPosition = state.getInt("scroll_position")
        }
    }

    /**
     * No Job is part of this context, so launched work is stopped through loadJob, which onPause
     * cancels.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("scroll_position", scrollPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up the event list and the thumbnail timeline
        val selectedCameras by argument<Array<String>>(this, "EventSearchSelectedSources")
        // Missing arguments give a default EventSearchDuration and a start time of 0.
        val duration = arguments?.getParcelable<EventSearchDuration>("EventSearchDuration") ?: EventSearchDuration()
        val timestamp = arguments?.getLong("EventSearchStartTime") ?: 0L
        eventListAdapter = EventListAdapter(searchResponse, searchType, selectedCameras, timestamp, duration,
            videoSourceSelector.requireVideoSource(requireActivity()), this)
        binding?.let { b ->
            b.eventList.let { eventList ->
                eventList.adapter = eventListAdapter
                eventList.addOnScrollListener(eventScrollListener)
                eventList.layoutManager = layoutManager
                snapHelper.attachToRecyclerView(eventList)
                eventList.addItemDecoration(DividerItemDecoration(baseActivity, layoutManager.orientation))
            }
            b.timeline.let { timeline ->
                timeline.adapter = timelineAdapter
                // The strip scrolls horizontally and snaps each thumbnail with a plain
                // LinearSnapHelper, while the list uses EventSnapHelper.
                timeline.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                LinearSnapHelper().attachToRecyclerView(timeline)
                timeline.addOnScrollListener(timelineScrollListener)
            }
        }
    }

    /**
     * Returns the vertical center of v including its decorations: a start of 200 and a measured
     * height of 100 give 250.
     */
    fun centerOffset(v: View) = positionHelper.getDecoratedStart(v) + positionHelper.getDecoratedMeasurement(v) / 2

    /**
     * In landscape the window goes fullscreen, the frame is pinned to the container's bottom,
     * start and end, and the list and marker are gone. In portrait the frame is pinned to the
     * three guidelines and both views come back. The changed params are assigned again at the end
     * so the layout picks them up; with no binding nothing happens.
     */
    fun applyOrientation(config: Configuration) = binding?.let { b ->
        (b.frame.layoutParams as ConstraintLayout.LayoutParams).let { params ->
            (if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                baseActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                with (b.container) {
                    params.bottomToBottom = id
                    params.startToStart = id
                    params.endToEnd = id
                }
                View.GONE
            } else {
                baseActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                with (b.guidelineTop) { params.bottomToBottom = id }
                with (b.guidelineStart) { params.startToStart = id }
                with (b.guidelineEnd) { params.endToEnd = id }
                View.VISIBLE
            }).let { visibility ->
                b.eventList.visibility = visibility
                b.marker.visibility = visibility
            }
            b.frame.layoutParams = params
        }
    }

    /**
     * Returns the distance from the list's top to the marker's center: a marker top of 400 and
     * height of 40, with the list top at 100, give 320. Without a view it returns 0.
     */
    fun computeScrollTarget() = binding?.let { b ->
        (b.marker.height / 2 + b.marker.top) - b.eventList.top
    } ?: 0

    override fun onResume() {
        super.onResume()
        applyOrientation(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        applyOrientation(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        // Both are cancelled so that no snapshot work or timer ticks run while the fragment is
        // paused.
        loadJob?.cancel()
        refreshTimer?.cancel()
        super.onPause()
    }

    fun showResults() {
        thumbnails?.toMutableList().let { thumbnailList ->
            binding?.timeline?.visibility = View.VISIBLE
            binding?.progressBar?.visibility = View.INVISIBLE

            // The strip's items are replaced wholesale with the loaded thumbnails, empty slots
            // included.
            timelineAdapter.let { adapter ->
                adapter.items.let { items ->
                    items.clear()
                    if (thumbnailList?.isEmpty() != true) {
                        items.addAll(thumbnailList!!)
                    }
                }
                adapter.notifyDataSetChanged()
            }

            animationStep = 0
            // Any earlier timer is cancelled first, so only one of this fragment's timers ticks.
            // PaneTimerTask runs after 500 ms and then every 500 ms, starting from animationStep
            // 0.
            refreshTimer?.cancel()
            refreshTimer = Timer()
            refreshTimer?.schedule(PaneTimerTask(1, this), 500, 500)
        }
    }

    override val snapshotPositions get() = FRACTIONS

    override fun snapshotTime(event: SearchEvent, index: Int) = computeStepTime(event, index)

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchSnapshot(device: Device, request: Request, index: Int) {
        // The bitmap load runs on the IO dispatcher and suspends the caller until it ends.
        withContext(Dispatchers.IO, LoadBitmapCoroutine(device, request, this, index, null) as suspend CoroutineScope.() -> Any?)
    }

    override fun onSnapshotsLoaded() = showResults()

    /** Leaves the strip empty: no snapshots can be taken for the event's camera. */
    override fun onSnapshotsUnavailable() {
        thumbnails = null
        binding?.progressBar?.visibility = View.INVISIBLE
        timelineAdapter.items.clear()
        timelineAdapter.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        val LOG = Logger(EventListFragment::class.java.simpleName, 1)

        /**
         * These are the positions within an event's padded span at which snapshots are taken, as
         * fractions from start to end; their count sets the size of the thumbnail array.
         */
        val FRACTIONS = arrayOf(0.1, 0.3, 0.5, 0.7, 0.9)

        @JvmStatic
        fun startSearch(fragment: EventListFragment) {
            fragment.binding?.let { b ->
                b.timeline.visibility = View.INVISIBLE
                b.progressBar.visibility = View.VISIBLE
            }

            fragment.refreshTimer?.cancel()
            // Looks up the event at scrollPosition, then the first camera whose cameraId matches
            // it. A position past the end of the list leaves through onSnapshotsUnavailable.
            fragment.eventListAdapter.let { adapter ->
                (adapter.items.elementAtOrNull(fragment.scrollPosition) as SearchEvent?)?.let { event ->
                    fragment.videoSourceSelector.requireVideoSource(fragment.requireActivity()).state.items.let { cameras ->
                        cameras.firstOrNull { camera ->
                            (camera as NetworkCamera).cameraId == event.cameraId
                        }.let { camera ->
                            var imageHeight: Int = fragment.binding?.timeline?.height ?: 0
                            // Before the strip is laid out its height is 0, so 300 dp is converted
                            // to pixels instead: a density of 2.0 gives 300 * 2.0 + 0.5 = 600.5,
                            // truncated to 600.
                            if (imageHeight == 0) {
                                val sizeInDp = 300
                                val scale = fragment.resources.displayMetrics.density
                                imageHeight = (sizeInDp * scale + 0.5).toInt()
                            }
                            fragment.thumbnails = arrayOfNulls<Bitmap?>(FRACTIONS.size)
                            // When no camera matches, the fetch still starts, with a null camera.
                            fragment.loadJob = fragment.launch(block = SnapshotFetchCoroutine(camera as NetworkCamera?, fragment, event, imageHeight))
                        }
                    }
                    // Returning here keeps the fallback below for the case where there is no event
                    // at scrollPosition.
                    return
                }
            }
            fragment.onSnapshotsUnavailable()
        }

        // Snapshot time for the given step; events up to 12000000 start earlier by a padding
        @JvmStatic
        fun computeStepTime(event: SearchEvent, step: Int): Long {
            // Worked example: a duration of 4000000 gives before = 12000000 - 2000000 = 10000000
            // and a span of 14000000. Step 0 at 0.1 lands 8600000 before startTime, and step 2 at
            // 0.5 lands 3000000 before it. Longer events get no padding, so step 2 sits at their
            // midpoint.
            val duration = event.duration
            var before = 0.0
            if (duration <= 12000000) {
                before = 12000000 - duration / 2.0
            }

            val startTime = event.startTime.toDouble()
            return (startTime - before + FRACTIONS[step] * (duration + before)).toLong()
        }
    }
}

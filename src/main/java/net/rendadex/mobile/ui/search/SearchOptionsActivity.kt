/*
 * Runs an event search screen in which a segmented control switches between a date/time picker
 * fragment and a search-options fragment. A click on the next button launches a coroutine. It
 * reads the start time, duration, event type and sources from the options fragment and fetches
 * matching events on the IO dispatcher. If any come back, it pushes a results list fragment onto
 * the back stack; otherwise it shows a toast. A back stack listener hides the search controls
 * while results are shown. refresh cancels tagged in-flight search requests, and the home button
 * brings the video player activity forward.
 */
package net.rendadex.mobile.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import screens.BaseActivity
import app.ui.base.BaseFragment
import app.camera2.EventSearchFetcher
import app.event.VideoSourceSelector
import app.events.ui.ComparisonOperator
import app.events.ui.DateTimePickerFragment
import app.events.ui.EventListFragment
import app.events.ui.EventSearchSource
import app.events.ui.SearchOptionsFragment
import adc.integration.Dialogs
import databinding.SearchOptionsBinding
import dialogs.CancelableProgressDialog
import listeners.SegmentSelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import net.rendadex.mobile.R
import net.rendadex.mobile.net.HttpClientFactory
import net.rendadex.mobile.ui.player.VideoPlayerActivity
import net.rendadex.mobile.ui.util.SegmentedControl
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import app.camera2.Refreshable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements Refreshable and SegmentSelectionListener so it can cancel searches and react to
 * segment taps; Koin, resolved through the global context, supplies the video source selector.
 */
class SearchOptionsActivity : BaseActivity(), KoinComponent, Refreshable, SegmentSelectionListener {
    companion object {
        val LOG = Logger("SearchOptionsActivity")
    }

    /**
     * Built in onCreate from views found by ID, so any use before onCreate throws.
     */
    lateinit var binding: SearchOptionsBinding
    /**
     * Keeps the progress dialog of the running search so it can be dismissed once the fetch
     * returns.
     */
    private var loadingDialog: CancelableProgressDialog? = null

    /**
     * Both fragments are replaced in onCreate, either by fresh instances or by the ones the
     * fragment manager restored by tag, so later code works on the attached instances.
     */
    private var dateTimeFragment: DateTimePickerFragment = DateTimePickerFragment()
    private var eventSearchOptionsFragment: SearchOptionsFragment = SearchOptionsFragment()

    private val videoSourceProvider: VideoSourceSelector by inject()
    private val viewModel: SearchOptionsViewModel by lazy { get() }

    private suspend fun showSearchResults() {
        // A search needs an EventSearchSource; any other source type ends the search quietly,
        // before a dialog is shown.
        val cloudSource = videoSourceProvider.requireVideoSource(this) as? EventSearchSource ?: return

        // Show progress dialog
        val msg = getString(R.string.events_loading)
        val progressDialog = Dialogs.createProgressDialog(this, this, msg)
        progressDialog.show()

        loadingDialog = progressDialog

        val eventType = eventSearchOptionsFragment.viewModel.eventType
        val duration = eventSearchOptionsFragment.duration
        // Millisecond times become microseconds, so 1_000 ms becomes 1_000_000 µs; the search
        // window runs from the picked time up to now.
        val startTime = TimeUnit.MILLISECONDS.toMicros(eventSearchOptionsFragment.dateTimeMillis)
        val now = TimeUnit.MILLISECONDS.toMicros(Calendar.getInstance().timeInMillis)
        val interval = duration.interval

        // Ordinal 0 is seconds, 1 is minutes
        val durationMicros = when (duration.units.ordinal) {
            // With interval 5, seconds give 5_000_000 µs and minutes (next line) give 300_000_000
            // µs.
            0 -> TimeUnit.SECONDS.toMicros(interval.toLong())
            1 -> TimeUnit.MINUTES.toMicros(interval.toLong())
            else -> throw NoWhenBranchMatchedException()
        }

        // The ids of the selected sources, sent either as the source filter or as the type list,
        // depending on the event type.
        val eventSourceList = eventSearchOptionsFragment.viewModel.selectedSources().map { it.id }.toTypedArray()

        val eventTypes: Array<String>
        val sourceIds: Array<String>
        // Only the first two event types are sent as a type filter
        if (eventType.ordinal == 0 || eventType.ordinal == 1) {
            // For these two types the lowercase enum name is the only type filter, and the
            // selected ids go out as sources.
            eventTypes = arrayOf(eventType.name.lowercase(Locale.ROOT))
            sourceIds = eventSourceList
        } else {
            // For every other type the selected ids are sent in the type slot and no source ids
            // are sent.
            eventTypes = eventSourceList
            sourceIds = arrayOf()
        }
        // Only GreaterThan sets the flag; every other operator sends false.
        val isGreaterThan = duration.modifier == ComparisonOperator.GreaterThan

        // The blocking fetch runs on the IO dispatcher, and the coroutine resumes on the main
        // thread of lifecycleScope afterwards.
        val eventSearchResponse = withContext(Dispatchers.IO) {
            EventSearchFetcher(
                eventTypes,
                cloudSource.site,
                cloudSource.repo,
                sourceIds,
                startTime,
                now,
                durationMicros,
                isGreaterThan
            ).fetch()
        }

        // To fragment args
        val args = Bundle().apply {
            // The results fragment receives the search inputs and the response; the event type
            // travels as its enum ordinal.
            putInt("EventSearchEventType", eventType.ordinal)
            putStringArray("EventSearchSelectedSources", eventSourceList)
            putLong("EventSearchStartTime", startTime)
            putParcelable("EventSearchDuration", duration)
            putParcelable("EventSearchResponse", eventSearchResponse)
        }

        val eventListFragment = EventListFragment().apply { arguments = args }

        // Runs before the result branch, so the dialog closes whether or not any events were
        // found.
        loadingDialog?.run {
            isDismissed = true
            dismiss()
        }

        if (eventSearchResponse.content.isNotEmpty()) {
            // When the activity is not in the foreground, nonempty results are not shown and no
            // transaction is committed.
            if (isForeground) {
                supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                    fragmentTransaction.setCustomAnimations(
                        R.anim.slide_in_left, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_left
                    )
                    fragmentTransaction.replace(
                        R.id.search_events_fragment_container,
                        eventListFragment,
                        "event_search_results"
                    )
                    // Putting the results on the back stack lets Back return to the options and
                    // fires the listener in onCreate that hides the controls.
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                }
            }
        } else {
            // Reached when the response has no content.
            runOnUiThread {
                // Display no events message
                Toast.makeText(this, R.string.toast_event_search_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Cancels the pending and running event search calls of every device. */
    override fun refresh() {
        // Without an EventSearchSource there is nothing to cancel.
        val cloudSource = videoSourceProvider.requireVideoSource(this) as? EventSearchSource ?: return
        // toList iterates over a new list, so the loop does not walk the site's collection
        // directly.
        for (device in cloudSource.site.devices.toList()) {
            // The search goes out on the shared client of the device's host (EventSearchFetcher).
            val client = HttpClientFactory.getClientForHost(device.baseUrlBuilder.build().toString())
            for (call in client.dispatcher.queuedCalls()) {
                // Only calls carrying this exact request tag are cancelled; this loop handles
                // queued calls and the next one handles calls already running.
                if (call.request().tag() == "1701-D") {
                    call.cancel()
                }
            }
            for (call in client.dispatcher.runningCalls()) {
                if (call.request().tag() == "1701-D") {
                    call.cancel()
                }
            }
        }
    }

    /** Switches between the date/time picker and the event search options. */
    override fun onSegmentSelected(segment: Button?, index: Int) {
        val shown: BaseFragment
        val hidden: BaseFragment
        // Index 1 shows the options and copies in the picker's time so the search uses it; any
        // other index copies the time back into the picker.
        if (index == 1) {
            val millis = dateTimeFragment.selectedTime
            eventSearchOptionsFragment.dateTimeMillis = millis
            shown = eventSearchOptionsFragment
            hidden = dateTimeFragment
        } else {
            val millis = eventSearchOptionsFragment.dateTimeMillis
            // The picker shows this time when it is attached again.
            dateTimeFragment.selectedCalendar.timeInMillis = millis
            shown = dateTimeFragment
            hidden = eventSearchOptionsFragment
        }
        // Attach and detach keep both fragments in the fragment manager, so each keeps its state
        // between switches.
        if (isForeground) {
            supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                fragmentTransaction.attach(shown)
                fragmentTransaction.detach(hidden)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentTransaction.commit()
            }
        }
    }

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the layout is attached by setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_search_options, null, false)

        // Throws with the resource name of the absent view so a layout mismatch fails at startup.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val segmentedControl = view.findViewById<SegmentedControl>(R.id.segmented_control)
            ?: missing(R.id.segmented_control)
        // The guidelines are only checked for presence and are not kept.
        view.findViewById<Guideline>(R.id.left_guideline) ?: missing(R.id.left_guideline)
        view.findViewById<Guideline>(R.id.right_guideline) ?: missing(R.id.right_guideline)
        view.findViewById<FrameLayout>(R.id.search_events_fragment_container)
            ?: missing(R.id.search_events_fragment_container)
        val nextButton = view.findViewById<Button>(R.id.next_button) ?: missing(R.id.next_button)
        binding = SearchOptionsBinding(
            view as ConstraintLayout, segmentedControl,
            nextButton
        )
        setContentView(view)

        // With one results entry the count is 1 and both controls become GONE; popping back to 0
        // makes them VISIBLE again.
        supportFragmentManager.addOnBackStackChangedListener {
            // The results list hides the search controls; going back to the options shows them.
            val visibility = if (supportFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
            binding.segmentedControl.visibility = visibility
            binding.nextButton.visibility = visibility
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.search_options_title)
        binding.nextButton.setOnClickListener {
            lifecycleScope.launch { showSearchResults() }
        }
        // After recreation the fragments are looked up by the tags used in the first transaction
        // below.
        if (savedInstanceState != null) {
            // When restored, reuse the fragments the fragment manager kept.
            dateTimeFragment =
                supportFragmentManager.findFragmentByTag("date_time_search") as DateTimePickerFragment
            eventSearchOptionsFragment =
                supportFragmentManager.findFragmentByTag("event_search_options") as SearchOptionsFragment
        } else {
            dateTimeFragment = DateTimePickerFragment()
            // The picker receives the launching intent's extras as its arguments.
            dateTimeFragment.arguments = intent.extras
            eventSearchOptionsFragment = SearchOptionsFragment()
            // The options fragment is given a reference to this activity.
            eventSearchOptionsFragment.searchActivity = this
            // The picker goes into the container attached and the options fragment is added then
            // detached, so both exist under their tags while only the picker shows; later segment
            // switches only attach and detach.
            supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                fragmentTransaction.replace(
                    R.id.search_events_fragment_container,
                    dateTimeFragment, "date_time_search"
                )
                fragmentTransaction.attach(dateTimeFragment)
                fragmentTransaction.add(
                    R.id.search_events_fragment_container, eventSearchOptionsFragment,
                    "event_search_options"
                )
                fragmentTransaction.detach(eventSearchOptionsFragment)
                fragmentTransaction.commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Tells the player whether a results fragment is currently added; REORDER_TO_FRONT
                // brings a running player instance forward instead of starting a new one.
                val searchResults = supportFragmentManager.findFragmentByTag("event_search_results")
                startActivity(
                    Intent(
                        this,
                        VideoPlayerActivity::class.java
                    ).putExtra("EventResultsAttached", searchResults?.isAdded ?: false)
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reads the keys written in onSaveInstanceState; a missing key yields 0, which is
        // View.VISIBLE and the first segment.
        val visibility = savedInstanceState.getInt("button_visibility")
        val selected = savedInstanceState.getInt("SegmentControlSelection")
        // The segmented control is told the saved index with a null button.
        binding.segmentedControl.selectSegment(null, selected)
        binding.segmentedControl.visibility = visibility
        binding.nextButton.visibility = visibility
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Setting the listener in onResume means segment taps reach onSegmentSelected only while
        // the activity is resumed.
        binding.segmentedControl.selectionListener = this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.segmentedControl.also { segmentedControl ->
            outState.putInt("SegmentControlSelection", segmentedControl.selectedIndex)
            // Only the segmented control's visibility is saved, because the back stack listener
            // always keeps it equal to the next button's.
            outState.putInt("button_visibility", segmentedControl.visibility)
        }
    }
}

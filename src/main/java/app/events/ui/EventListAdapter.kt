/*
 * Shows search events in a RecyclerView, with an optional footer row at the end whose binding
 * fetches the next page. The constructor's first response seeds items through addEvents, which
 * also decides whether the footer is shown. Binding the footer launches loadEvents on the shared
 * SCOPE. loadEvents marks loading, queries EventSearchFetcher on IO bounded by the earliest listed
 * start time, then on the main thread merges the page with addEvents, clears loading and redraws
 * every row. The loading flag stops further footer binds from starting a second fetch while one is
 * running.
 */
package app.events.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import net.rendadex.mobile.R
import app.camera2.EventSearchFetcher
import app.event.EventSearchResponse
import app.event.SearchEvent
import app.event.Site
import adc.integration.EventSearchDuration
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

@SuppressLint("NotifyDataSetChanged")
class EventListAdapter(
  eventResponse: EventSearchResponse,
  private val eventType: EventSearchType,
  private val selectedSources: Array<String>,
  private val startTime: Long,
  private val timeRange: EventSearchDuration,
  private val videoSource: Site,
  private val listener: SnapshotHost,
) : RecyclerView.Adapter<EventViewHolder>(), KoinComponent {
  /**
   * Insertion-ordered set: each page is sorted by startTime before it is appended, and SearchEvent
   * equality decides what counts as a duplicate. Rows reach it by position through elementAt.
   */
  @JvmField
  val items: LinkedHashSet<SearchEvent> = linkedSetOf()

  /**
   * Position of the row whose duration text is hidden and replaced by the duration icon; it is set
   * from outside the adapter.
   */
  @JvmField
  var selectedIndex: Int = 0
  var showFooter = false
  var loading = false

  init {
    addEvents(eventResponse)
  }

  /**
   * The footer takes the extra last position, index items.size, only while showFooter is true.
   */
  override fun getItemCount(): Int = items.size + if (showFooter) 1 else 0

  override fun getItemViewType(position: Int): Int = if (position == items.size) {
    ItemViewType.FOOTER.ordinal
  } else {
    ItemViewType.EVENT.ordinal
  }

  override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
    if (position == items.size && showFooter) {
      // footer reached: load the next page unless a load is already running
      if (!loading) {
        // UNDISPATCHED runs loadEvents on the binding thread up to its first suspension, so
        // loading is already true before this bind returns and the next footer bind sees it.
        SCOPE.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
          loadEvents(this@EventListAdapter)
        }
      }
      return
    }
    // elementAt walks the set from its start, so the cost grows with the position.
    val event = items.elementAt(position)
    val view = holder.itemView
    val timeTextView = view.findViewById<TextView>(R.id.time_text_view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time_text_view))
    val durationTextView = view.findViewById<TextView>(R.id.duration_text_view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.duration_text_view))
    val durationIcon = view.findViewById<ImageView>(R.id.image_duration)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_duration))
    val cameraNameView = view.findViewById<TextView>(R.id.cameraName)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cameraName))
    val sourceNameView = view.findViewById<TextView>(R.id.sourceName)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sourceName))
    val guidelineView = view.findViewById<Guideline>(R.id.eventGuideline)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.eventGuideline))
    val constraintLayout = view as ConstraintLayout

    val time = videoSource.owner.formatTime(
      TimeUnit.MICROSECONDS.toMillis(event.startTime)
    )
    timeTextView.text = time
    // The base height fits rows without a source name; the branch below swaps in the taller height
    // when a friendly-name line is shown.
    var layoutHeight = view.context.resources.getDimension(R.dimen.event_item_height_no_source_name).toInt()
    val eventPickerDisplayText = if (!(
        listOf(
          EventSearchType.Motion,
          EventSearchType.Sensor,
        ).contains(
          eventType,
        )
      )
    ) {
      // The friendly name comes from the entry whose id equals the event's type; with no match the
      // source line stays empty but still visible for these types.
      val friendlyName = eventTypes(view.context, eventType).firstOrNull {
        it.id == event.eventType
      }
        ?.friendlyName
      // add height to item for source name
      layoutHeight = view.context.resources.getDimension(R.dimen.event_item_height).toInt()
      friendlyName
    } else {
      null
    }
    run {
      view.layoutParams.height = layoutHeight
    }
    cameraNameView.text = event.cameraId
    sourceNameView.text = eventPickerDisplayText
    // Thermal analytics show the temperature from the data object of the eventInfo JSON; "-"
    // remains when parsing fails or data is absent.
    val duration = if (event.eventType == "ANALYTIC_THERMAL") {
      // checking if event type is thermal analytic
      var displayText = "-"
      try {
        val jsonObject = JSONObject(event.eventInfo)
        val json = jsonObject.optJSONObject("data")
        json?.optString("temperature")?.let {
          displayText = it
        }
      } catch (e: JSONException) {
        LOGGER.e("Failed to parse thermal event data: ${event.eventInfo}")
      }
      displayText
    } else {
      // Duration is in microseconds: 3,725,000,000 µs is 3725 s, which prints as 01:02:05. Hours
      // aren't capped, so 100 hours prints as 100:00:00.
      val timeDiff = TimeUnit.MICROSECONDS.toSeconds(event.duration)
      val seconds = timeDiff % 60
      val min = (timeDiff % 3600) / 60
      val hour = timeDiff / 3600
      String.format("%02d:%02d:%02d", hour, min, seconds)
    }
    durationTextView.text = duration
    // The selected row hides the text with INVISIBLE so its space stays for the icon; other rows
    // drop the icon with GONE.
    durationTextView.visibility = if (selectedIndex == position) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }
    durationIcon.visibility = if (selectedIndex == position) {
      View.VISIBLE
    } else {
      View.GONE
    }
    sourceNameView.visibility = if (listOf(
        EventSearchType.Motion,
        EventSearchType.Sensor,
      ).contains(
        eventType,
      ) ) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): EventViewHolder {
    // Only the footer view type gets the footer layout; every other type inflates the event row.
    val itemResource = when (viewType) {
      ItemViewType.FOOTER.ordinal -> R.layout.event_footer_item
      else -> R.layout.event_item
    }
    val view = LayoutInflater.from(parent.context)
      .inflate(itemResource, parent, false)
    return EventViewHolder(this, view)
  }

  /**
   * Koin lookups for this adapter go to the process-wide GlobalContext.
   */
  override fun getKoin(): Koin = GlobalContext.get()


  /**
   * Merges one search response and returns how many new events were appended. Example: items {A,
   * B} and content [B, C, C, A] dedupe to [B, C, A], lose B and A, and append only C, returning 1.
   * A page that adds nothing hides the footer even when truncated, so the footer can't keep
   * requesting the same page.
   */
  fun addEvents(eventSearchResponse: EventSearchResponse): Int {
    val res: ArrayList<SearchEvent> = arrayListOf()
    showFooter = eventSearchResponse.truncated
    val dedupedList = arrayListOf<SearchEvent>()
    for (e in eventSearchResponse.content as List<SearchEvent>) {
      if (!dedupedList.contains(e)) {
        dedupedList.add(e)
      }
    }
    res.addAll(dedupedList)
    res.removeAll(items)
    res.sortBy { it.startTime }
    LOGGER.i("#res ${res.toString()}}")
    items.addAll(res)
    if (res.size == 0) {
      showFooter = false
    }
    return res.size
  }

  companion object {
    val LOGGER = Logger(EventListAdapter::class.java.simpleName, 1)
    /**
     * One scope is shared by every adapter instance and runs on the main dispatcher.
     */
    val SCOPE = CoroutineScope(Dispatchers.Main + Job())

    suspend fun loadEvents(
      adapter: EventListAdapter,
    ) {
      // A source that isn't an EventSearchSource can't page, so this returns without setting
      // loading.
      val cloudSource = adapter.videoSource as? EventSearchSource ?: return
      adapter.loading = true
      // Converts the range to microseconds, the unit of event start times; an interval of 5 in
      // Minutes becomes 300,000,000.
      val timeGap = when (adapter.timeRange.units) {
        IntervalUnit.Seconds -> TimeUnit.SECONDS.toMicros(adapter.timeRange.interval.toLong())
        IntervalUnit.Minutes -> TimeUnit.MINUTES.toMicros(adapter.timeRange.interval.toLong())
      }

      val eventTypeKey: Array<String>
      val  sourceIds: Array<String>
      // Motion and Sensor send their lowercase type name as the key and the selected sources as
      // ids. Other types use the selected sources as type keys and send no ids.
      if ((adapter.eventType == EventSearchType.Motion) or (adapter.eventType == EventSearchType.Sensor)){
        eventTypeKey = arrayOf(adapter.eventType.name.lowercase())
        sourceIds  = adapter.selectedSources
      } else{
        eventTypeKey = adapter.selectedSources
        sourceIds = emptyArray()
      }
      // The earliest listed item bounds the search, so items must not be empty here.
      val maxEventStartTime = adapter.items.minOf { it.startTime }
      // This is true only for a GreaterThan modifier, and the fetcher takes it as its last
      // argument.
      val earlierOnly = adapter.timeRange.modifier == ComparisonOperator.GreaterThan
    val repo = cloudSource.repo
    val site = cloudSource.site
    val eventSearchResponse = withContext(Dispatchers.IO) {
        EventSearchFetcher(eventTypeKey,site,repo,sourceIds,adapter.startTime,maxEventStartTime,timeGap,earlierOnly).fetch()
      }
      // Merging, clearing loading and notifying run together on the main thread, where binding
      // reads items.
      withContext(Dispatchers.Main) {
        adapter.addEvents(eventSearchResponse)
        adapter.loading = false
        adapter.notifyDataSetChanged()
      }
    }
  }
}

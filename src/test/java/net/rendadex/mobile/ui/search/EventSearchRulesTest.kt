package net.rendadex.mobile.ui.search

import adc.integration.EventSearchDuration
import app.camera2.EventSearchFetcher
import app.event.EventSearchResponse
import app.event.SearchEvent
import app.events.ui.EventListAdapter
import app.events.ui.EventListFragment
import app.events.ui.EventSearchType
import cloud.CloudStandIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** The rules the results rest on: where an event's snapshots are taken, and the next page. */
@RunWith(RobolectricTestRunner::class)
class EventSearchRulesTest {
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    /**
     * Builds an event on the dock camera with start and end in microseconds: seconds times
     * 1_000_000 gives the end.
     */
    private fun event(source: String, start: Long, seconds: Long) =
        SearchEvent(source, "Dock", "wh-dock", start, start + seconds * 1_000_000, 0, "sensor", "{}")

    /**
     * Worked through for the 4 s event at 100_000_000 µs: a 10 s lead puts the window at
     * 90_000_000 to 104_000_000, so each tenth is 1_400_000 µs, the first snapshot falls at
     * 91_400_000 and the rest follow every 2_800_000; for the 20 s event the tenth is 2_000_000
     * µs, so the snapshots run from 102_000_000 in steps of 4_000_000.
     */
    @Test
    fun snapshotsSpreadOverTheEventAndUpToTwelveSecondsBefore() {
        // A 4 s event starts 10 s early (12 s less half its length): 0.1 to 0.9 of those 14 s.
        assertEquals(listOf(91_400_000L, 94_200_000L, 97_000_000L, 99_800_000L, 102_600_000L),
            (0..4).map { EventListFragment.computeStepTime(event("wh-dock", 100_000_000, 4), it) })
        // Past 12 s there is no lead: 0.1 to 0.9 of the event itself.
        assertEquals(listOf(102_000_000L, 106_000_000L, 110_000_000L, 114_000_000L, 118_000_000L),
            (0..4).map { EventListFragment.computeStepTime(event("wh-dock", 100_000_000, 20), it) })
    }

    @Test
    fun theNextPageOfASensorSearchKeepsItsTypeAndSources() {
        signIn("erin@acme.example", "erin-pass")
        val location = openLocation(cloud, "warehouse")
        val clock = System.currentTimeMillis() * 1000
        cloud.state["eventClock"] = clock
        // Two 10 s sensor events, 200 s and 300 s ago, come from the input source wh-dock-io1 on
        // the dock camera.
        for (ago in listOf(200L, 300L)) {
            cloud.list("events").add(mutableMapOf("id" to "io-$ago", "camera" to "wh-dock", "source" to "wh-dock-io1", "type" to "sensor",
                "agoSeconds" to ago, "seconds" to 10L))
        }
        // The first page held the newer event and was truncated: the list's end asks for the rest.
        val page = EventSearchResponse(listOf(event("wh-dock-io1", clock - 200_000_000, 10)), true, clock - 200_000_000)
        // The search starts one hour back (3_600_000_000 µs) and is limited to the sensor source,
        // so only the events above match.
        val adapter = EventListAdapter(page, EventSearchType.Sensor, arrayOf("wh-dock-io1"), clock - 3_600_000_000,
            EventSearchDuration(), location, EventListFragment())
        // loadEvents runs on the adapter's own coroutine scope, and the test waits for its result
        // on the main thread.
        EventListAdapter.SCOPE.launch { EventListAdapter.loadEvents(adapter) }
        awaitMain("the next page") { adapter.items.size == 2 }
        // Comparing sets shows the older event was added and the newer one was not listed twice.
        assertEquals(setOf(clock - 300_000_000, clock - 200_000_000), adapter.items.map { it.startTime }.toSet())
    }

    @Test
    fun aSearchOverTwoRecordersKeepsTheNewestAndPagesToTheOldest() {
        // Both warehouse recorders online: 431 dock events on one and 124 yard events on the other
        // in the last two hours, none at the same time.
        (cloud.list("locations").first { it["id"] == "warehouse" }["recorders"] as List<*>).forEach { (it as MutableMap<String, Any?>)["online"] = true }
        // Signs in and opens the warehouse only after both recorders are marked online, so the
        // player sees two reachable recorders.
        signIn("erin@acme.example", "erin-pass")
        val location = openLocation(cloud, "warehouse")
        val clock = System.currentTimeMillis() * 1000
        cloud.state["eventClock"] = clock
        cloud.list("events").clear()
        // Dock events start 20 + 16i s ago for i from 0 to 430, so 20 to 6900 s ago, and every one
        // of these values is even.
        for (i in 0L..430L) cloud.list("events").add(mutableMapOf("id" to "d$i", "camera" to "wh-dock", "type" to "motion", "agoSeconds" to 20 + 16 * i, "seconds" to 5L))
        // Yard events start 31 + 56i s ago for i from 0 to 123, so 31 to 6919 s ago and always
        // odd; no two events share a start, and all lie inside the two hours (7200 s).
        for (i in 0L..123L) cloud.list("events").add(mutableMapOf("id" to "y$i", "camera" to "wh-yard-1", "type" to "motion", "agoSeconds" to 31 + 56 * i, "seconds" to 5L))
        // The expected start times in microseconds, in ascending order.
        val all = cloud.list("events").map { clock - it["agoSeconds"] as Long * 1_000_000 }.sorted()
        val cameras = arrayOf("wh-dock", "wh-yard-1")
        // The search reaches two hours back: 7_200_000_000 µs.
        val start = clock - 7_200_000_000
        // The first page, as Search asks for it: the newest 200 of both recorders' replies.
        val page = Executors.newSingleThreadExecutor().submit<EventSearchResponse> {
            // The fetch runs on its own executor thread, and get() makes the test wait for the
            // whole reply.
            runBlocking { EventSearchFetcher(arrayOf("motion"), location.site, location.repo, cameras, start, clock, 0, true).fetch() }
        }.get()
        // 555 events are more than one page, so the reply is marked truncated.
        assertTrue(page.truncated)
        // takeLast on the ascending list gives the newest 200, which is what the first page has to
        // hold.
        assertEquals(all.takeLast(200), (page.content as List<SearchEvent>).map { it.startTime }.sorted())
        // The list's end asks for the events before the earliest listed: two more pages, every event once.
        val adapter = EventListAdapter(page, EventSearchType.Motion, cameras, start, EventSearchDuration(), location, EventListFragment())
        // 555 minus the 200 already listed leaves 355, which takes two more loads; each wait lasts
        // until the list has grown.
        repeat(2) {
            val listed = adapter.items.size
            EventListAdapter.SCOPE.launch { EventListAdapter.loadEvents(adapter) }
            awaitMain("the next page") { adapter.items.size > listed }
        }
        // Equality on the full sorted list fails on a duplicate or a gap, so every event is listed
        // exactly once.
        assertEquals(all, adapter.items.map { it.startTime }.sorted())
        // With nothing older left, the adapter stops showing its loading footer.
        assertFalse(adapter.showFooter)
    }
}

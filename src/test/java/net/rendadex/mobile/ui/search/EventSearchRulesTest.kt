package net.rendadex.mobile.ui.search

import adc.integration.EventSearchDuration
import app.event.EventSearchResponse
import app.event.SearchEvent
import app.events.ui.EventListAdapter
import app.events.ui.EventListFragment
import app.events.ui.EventSearchType
import cloud.CloudStandIn
import kotlinx.coroutines.launch
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the results rest on: where an event's snapshots are taken, and the next page. */
@RunWith(RobolectricTestRunner::class)
class EventSearchRulesTest {
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    private fun event(source: String, start: Long, seconds: Long) =
        SearchEvent(source, "Dock", "wh-dock", start, start + seconds * 1_000_000, 0, "sensor", "{}")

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
        for (ago in listOf(200L, 300L)) {
            cloud.list("events").add(mutableMapOf("id" to "io-$ago", "camera" to "wh-dock", "source" to "wh-dock-io1", "type" to "sensor",
                "agoSeconds" to ago, "seconds" to 10L))
        }
        // The first page held the newer event and was truncated: the list's end asks for the rest.
        val page = EventSearchResponse(listOf(event("wh-dock-io1", clock - 200_000_000, 10)), true, clock - 200_000_000)
        val adapter = EventListAdapter(page, EventSearchType.Sensor, arrayOf("wh-dock-io1"), clock - 3_600_000_000,
            EventSearchDuration(), location, EventListFragment())
        EventListAdapter.SCOPE.launch { EventListAdapter.loadEvents(adapter) }
        awaitMain("the next page") { adapter.items.size == 2 }
        assertEquals(setOf(clock - 300_000_000, clock - 200_000_000), adapter.items.map { it.startTime }.toSet())
    }
}

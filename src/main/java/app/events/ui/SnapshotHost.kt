package app.events.ui

import app.device.Device
import app.event.SearchEvent
import okhttp3.Request

/**
 * What the results list and SnapshotFetchCoroutine need of the screen that shows an event's
 * snapshots: the snapshot positions and times, the fetch of one snapshot, and the end of a round.
 */
interface SnapshotHost {
    /** Fractions of the padded event window, one snapshot each. */
    val snapshotPositions: Array<Double>

    /** Event time, in microseconds, of snapshot [index] of [event]. */
    fun snapshotTime(event: SearchEvent, index: Int): Long

    /** Runs [request] on [device]'s client and stores the decoded image as snapshot [index]. */
    suspend fun fetchSnapshot(device: Device, request: Request, index: Int)

    /** Every snapshot request has finished: show what arrived. */
    fun onSnapshotsLoaded()

    /** The event's camera has no cloud recorder to take snapshots from. */
    fun onSnapshotsUnavailable()
}

/*
 * Checks the player's rules directly, without a cloud or screen. CellLayout.fromLayout maps each
 * AlertItem to a cell grid for the orientation. CameraGridAdapter counts cells, repeats them so
 * paging wraps, orders positions column first and switches to one camera per page when a pane is
 * tapped. A camera's PTZ moves leave only the latest in its command channel. The device and
 * cameras are built from constructors.
 */
package net.rendadex.mobile.ui.player

import android.content.res.Configuration
import android.graphics.PointF
import app.camera.CameraRecordingType
import app.camera.CameraServiceState
import app.camera.CameraStream
import app.camera.CameraType
import app.camera.NetworkCamera
import app.camera.StreamType
import app.camera2.PtzCommand
import app.camera2.PtzCommandType
import app.device.CloudDevice
import app.device.ConnectSettings
import app.device.ConnectionType
import app.locations.CloudEventSource
import app.locations.LocationArmState
import app.locations.ReachabilityStatus
import app.player.AlertItem
import app.player.CameraGridAdapter
import app.player.CellLayout
import java.util.TreeSet
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the player's jobs rest on: the grid's layout and paging, and PTZ commands. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    @After
    fun stop() = stopKoin()

    private val device = CloudDevice("nvr", "127.0.0.1", 80, "http", ConnectionType.None, HttpUrl.Builder(), "NVR", "site", true, true,
        "tenant", ConnectSettings(false, false, false, false), "")

    /**
     * The id also serves as the camera's name. Each camera has one Event stream.
     */
    private fun camera(id: String) = NetworkCamera(id, id, CameraServiceState.InService, arrayListOf(CameraStream(StreamType.Event, "sub")), null,
        CameraRecordingType.None, true, false, false, device, "enc-$id", "nvr", CameraType.Undefined, null, TreeSet<Any>())

    @Test
    fun theGridPicksItsCellsByLayoutAndOrientationAndPagesColumnFirst() {
        // In portrait, the AlertItem values, in declaration order, map to grids from one by one up
        // to three by three.
        assertEquals(listOf(CellLayout.ONE_BY_ONE, CellLayout.TWO_BY_ONE, CellLayout.TWO_BY_TWO, CellLayout.THREE_BY_TWO, CellLayout.THREE_BY_THREE),
            AlertItem.values().map { CellLayout.fromLayout(it, Configuration.ORIENTATION_PORTRAIT) })
        // In landscape, the same layouts turn into the sideways grids.
        assertEquals(listOf(CellLayout.ONE_BY_TWO, CellLayout.TWO_BY_THREE),
            listOf(AlertItem.Double, AlertItem.Sex).map { CellLayout.fromLayout(it, Configuration.ORIENTATION_LANDSCAPE) })

        val site = CloudEventSource("site", null, "Site", "tenant", 30, "UTC", ReachabilityStatus.AllDevicesReachable, LocationArmState.ARMED, null)
        site.cameras.updateItems((1..5).map { camera("c$it") })
        val adapter = CameraGridAdapter(site, VideoController(site))
        adapter.setLayout(AlertItem.Quad)
        // Five cameras on 2x2 pages: two pages of four cells, three copies of them so paging wraps.
        assertEquals(8, adapter.cellCount)
        // 8 cells repeated 3 times give 24 items.
        assertEquals(24, adapter.itemCount)
        // Each page is filled row by row on screen while the grid's positions run column by column.
        assertEquals(listOf(0, 2, 1, 3, 4, null, null, null), (0 until 8).map { adapter.getCellIndex(it) })
        // Item 13 is cell 13 mod 8 = 5, an empty cell, which has view type 1.
        assertEquals(1, adapter.getItemViewType(13))
        // Cell 1 sits at page position 2. In the middle copy that is 8 + 2 = 10.
        assertEquals(10, adapter.findPositionByCell(1))
        // A tapped camera is shown alone, in the middle copy of the single-camera pages.
        adapter.onPaneSelected(10)
        assertEquals(CellLayout.ONE_BY_ONE, adapter.layout)
        // With one camera per page there are 5 cells, so the middle copy starts at 5, and position
        // 6 is c2.
        assertEquals(listOf("c2"), adapter.getCamerasInRange(6, 6).map { (it as NetworkCamera).id })
    }

    @Test
    fun aDragKeepsOnlyTheLatestPtzMove() {
        val gate = camera("gate")
        // This move is replaced by the next one before anything reads the channel.
        gate.moveTo(PointF(0.5f, -1.0f))
        gate.moveTo(PointF(0.125f, 0.0f))
        // The command carries pan and tilt as strings from the last move.
        assertEquals(PtzCommand("gate", PtzCommandType.Move, mapOf("pan" to "0.125", "tilt" to "0.0")), gate.ptzController.commandChannel.tryReceive().getOrNull())
        // Only one command was queued.
        assertEquals(null, gate.ptzController.commandChannel.tryReceive().getOrNull())
    }
}

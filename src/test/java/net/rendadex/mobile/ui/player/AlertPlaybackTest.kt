/*
 * Tests how MainActivity handles alert notification payloads and view links. A complete payload
 * starts VideoPlayerActivity with an AlertEventInfo extra, and the player then shows that alert's
 * camera alone, in event mode, from the alert time. A payload without a tenant, or a link that
 * names no alert, shows a "not available" dialog and starts nothing. An integration device event
 * run through StartPlaybackTask is checked to produce the same AlertEventInfo. launch signs in
 * before building the activity, so MainActivity has an account when it reads the intent.
 */
package net.rendadex.mobile.ui.player

import adc.integration.AdIntegration
import android.content.Intent
import android.net.Uri
import android.os.PersistableBundle
import app.camera.NetworkCamera
import app.event.AdcIntegrationEventInfo
import app.event.AlertEventInfo
import app.player.CellLayout
import cloud.CloudStandIn
import kotlinx.coroutines.runBlocking
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import net.rendadex.mobile.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import playback.StartPlaybackTask

/** Alerts and links that MainActivity gets: they open the player on the alert's recorded video. */
@RunWith(RobolectricTestRunner::class)
class AlertPlaybackTest {
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        // Clears the global Koin context so the next test can start its own.
        stopKoin()
    }

    private fun launch(intent: Intent): MainActivity {
        signIn("erin@acme.example", "erin-pass")
        // setClass aims the caller's intent at MainActivity and keeps its extras and data.
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
    }

    /**
     * Every field is a string except messageId, and startTime is the millisecond time written as
     * text. A null tenantId leaves the key out, which is what makes the payload incomplete.
     */
    private fun payload(start: Long, tenantId: String?) = PersistableBundle().apply {
        putString("startTime", "$start")
        putString("cameraId", "wh-gate")
        putString("locationId", "warehouse")
        tenantId?.let { putString("tenantId", it) }
        putInt("messageId", 7)
    }

    @Test
    fun aNotificationsAlertPlaysItsCameraFromTheAlertTime() {
        // Ten minutes back, so the alert lies inside recorded video.
        val start = System.currentTimeMillis() - 600_000
        val main = launch(Intent().putExtra("NotificationPayload", payload(start, "acme-north")))
        // The player is started after setup returns. peek leaves the intent in the queue for the
        // next line to take.
        awaitMain("the player to open") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AlertEventInfo("wh-gate", start, "warehouse", "acme-north", false), intent.getParcelableExtra<AlertEventInfo>("AlertEventInfo"))

        val fragment = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get().videoPlayerFragment
        // Waits until the grid has switched to one camera per page and has laid out at least one
        // cell.
        awaitMain("the alert's camera alone") { fragment.adapter.layout == CellLayout.ONE_BY_ONE && fragment.binding!!.cameraGrid.childCount > 0 }
        val first = fragment.layoutManager!!.findViewByPosition(fragment.layoutManager!!.findFirstVisibleItemPosition()) as CameraPlayerView
        assertEquals("Gate", (first.camera as NetworkCamera).name)
        assertEquals(StreamMode.StreamModeEvent, fragment.streamMode)
        assertTrue(fragment.binding!!.controls.playControlsForward.isSelected)
        // The playback time may have moved on from the alert time, so up to 5 seconds past start
        // is accepted.
        assertTrue(fragment.videoController.getPlaybackTime() - start in 0..5_000)
    }

    @Test
    fun anIncompleteAlertOrAnUnknownLinkShowsPlaybackUnavailable() {
        val main = launch(Intent().putExtra("NotificationPayload", payload(System.currentTimeMillis(), null)))
        // The dialog is already up when setup returns, so no waiting is needed.
        assertEquals("The video for this alert is not available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(null, shadowOf(main).nextStartedActivity)

        // Clears the recorded dialogs, so the next check sees only the dialog for the link.
        ShadowAlertDialog.reset()
        val linked = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.rendadex.example/other/video?a=1"))).setup().get()
        assertEquals("The video for this alert is not available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The handled link's data is cleared from the intent.
        assertEquals(null, linked.intent.data)

        // A video link with no query part names no alert either.
        ShadowAlertDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.rendadex.example/video/redirect"))).setup()
        assertEquals("The video for this alert is not available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun anIntegrationDevicesEventTakesTheSamePlaybackPath() {
        val main = launch(Intent())
        // One minute back; the task gets the time as a string.
        val time = System.currentTimeMillis() - 60_000
        // AdIntegration is resolved from Koin with main as its parameter. mainActivity is also
        // set, so the task can start the player from it.
        val controller = GlobalContext.get().get<AdIntegration> { parametersOf(main) }
        controller.mainActivity = main
        // The cloud tells which camera, location and time the device's event has video at.
        runBlocking { StartPlaybackTask(AdcIntegrationEventInfo("acme-alarm", "gate-contact", "door", "$time"), controller).invoke(this) }
        awaitMain("the player to open") { shadowOf(main).peekNextStartedActivity() != null }
        // The cloud maps the gate-contact event to camera wh-gate at warehouse under acme-north,
        // so this path yields the same extra as a notification.
        assertEquals(AlertEventInfo("wh-gate", time, "warehouse", "acme-north", false),
            shadowOf(main).nextStartedActivity.getParcelableExtra<AlertEventInfo>("AlertEventInfo"))
    }
}

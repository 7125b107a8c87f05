package net.rendadex.mobile.ui.player

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.camera.NetworkCamera
import app.camera.StreamQuality
import app.camera.StreamType
import app.events.ui.DateTimeDialogFragment
import app.player.AlertItem
import app.player.CellLayout
import app.player.GridSelectionFragment
import app.player.StreamQualityFragment
import app.ui.arm.ArmStateHolder
import cloud.CloudStandIn
import java.time.Duration
import net.rendadex.mobile.R
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.openPlayer
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import net.rendadex.mobile.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The player's jobs, each from the start: Erin signs in, and the player opens on the synced
 * Warehouse location as the app opens it (MainActivity.openVideoPlayer); the panes run on the
 * native stand-in and PTZ goes to the cloud stand-in's recorder API.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    /**
     * Runs every task already due on Robolectric's main looper, so posted clicks, fragment
     * transactions and layout passes take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPlayer(): VideoPlayerFragment {
        signIn("erin@acme.example", "erin-pass")
        // This member takes no arguments, so the call with a String resolves to the imported
        // top-level openPlayer, whose result carries the player fragment.
        val fragment = openPlayer("warehouse").videoPlayerFragment
        // Three panes is the ready point because every test reads or touches the panes first.
        awaitMain("the camera panes") { panes(fragment).size == 3 }
        return fragment
    }

    private fun panes(fragment: VideoPlayerFragment): List<CameraPlayerView> {
        val grid = fragment.binding!!.cameraGrid
        // The safe cast with mapNotNull skips grid children of other view types; the list keeps
        // the grid's child order.
        return (0 until grid.childCount).mapNotNull { grid.getChildAt(it) as? CameraPlayerView }
    }

    /**
     * first throws NoSuchElementException when no pane shows a camera with that name, which fails
     * the test at that step.
     */
    private fun pane(fragment: VideoPlayerFragment, name: String) = panes(fragment).first { (it.camera as NetworkCamera).name == name }

    /**
     * The down time and the event time are both the current uptime, and the default point (10, 10)
     * lies inside the view, so the view's own touch handling accepts the event as a real one.
     */
    private fun touch(view: View, action: Int, x: Float = 10f, y: Float = 10f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Walks the cameras of every recorder in every location and returns the ptz map of the one
     * with that id; it is null when the camera has no ptz entry, and first throws when no camera
     * has the id.
     */
    private fun ptz(camera: String) = cloud.list("locations").flatMap { location -> (location["recorders"] as List<*>).flatMap { (it as Map<*, *>)["cameras"] as List<*> } }
        .map { it as Map<*, *> }.first { it["id"] == camera }["ptz"] as Map<*, *>?

    @Test
    fun opensTheLocationsCamerasInTheChosenLayoutAndQuality() {
        val fragment = openPlayer()
        // Three rows of two in portrait (the start layout); the grid's children go column by column.
        assertEquals(CellLayout.THREE_BY_TWO, fragment.adapter.layout)
        assertEquals(listOf("Dock", "Yard", "Gate"), panes(fragment).map { (it.camera as NetworkCamera).name })
        // A positive handle on every pane shows each one has a stream controller attached.
        assertTrue(panes(fragment).all { it.videoPane.streamControllerHandle > 0 })

        fragment.binding!!.liveControls.layoutButton.performClick()
        // The layout dialog is added in a posted transaction, so the looper has to run before the
        // tag lookup can find it.
        idle()
        val grid = fragment.parentFragmentManager.findFragmentByTag("grid_selection") as GridSelectionFragment
        grid.requireView().requireViewById<View>(R.id.grid_button_2x2).performClick()
        assertEquals(CellLayout.TWO_BY_TWO, fragment.adapter.layout)
        // Choosing 2x2 changes both the adapter's layout and the layout kept in the stream state,
        // which names it Quad.
        assertEquals(AlertItem.Quad, fragment.currentStreamState.layout)

        fragment.binding!!.liveControls.qualityButton.performClick()
        idle()
        val quality = fragment.parentFragmentManager.findFragmentByTag("stream_quality") as StreamQualityFragment
        quality.requireView().requireViewById<Button>(R.id.stream_quality_high).performClick()
        idle()
        // The High button maps to StreamQuality.Detailed.
        assertEquals(StreamQuality.Detailed, fragment.currentStreamState.streamQuality)
        // High quality plays each camera's recording stream.
        assertTrue(panes(fragment).all { (it.camera as NetworkCamera).activeStream.type == StreamType.Default })

        // Arm/Disarm opens the location's dialog, whose action sends the offered state to the cloud.
        fragment.binding!!.liveControls.armDisarmButton.performClick()
        idle()
        // The arm dialog is found by its tag and used as an ArmStateHolder to reach its action
        // button.
        val arm = fragment.parentFragmentManager.findFragmentByTag("ArmDisarmConfirmation") as ArmStateHolder
        arm.binding.actionButton.performClick()
        awaitMain("the disarmed location") { cloud.find("locations", "warehouse")!!["armState"] == "DISARMED" && !arm.isAdded }

        // Export opens its options with the shown cameras.
        fragment.binding!!.liveControls.exportButton.performClick()
        // nextStartedActivity hands back the next intent the player's activity started, here the
        // export one.
        val export = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ExportOptionsActivity::class.java.name, export.component!!.className)
        // Sorted, because only which cameras are passed is checked, not their order in the extra.
        assertEquals(listOf("Dock", "Gate", "Yard"), export.getParcelableArrayListExtra<NetworkCamera>("cameras")!!.map { it.name }.sorted())
    }

    @Test
    fun playsRecordedVideoFromAPickedTimeWithPauseSpeedAndSteps() {
        // Runs recorded playback end to end: picking a time, pausing, stepping, changing speed and
        // direction, and going live again.
        val fragment = openPlayer()
        val binding = fragment.binding!!
        val controls = binding.controls
        // The time button opens the picker from live video too.
        assertEquals(View.VISIBLE, binding.timeButton.visibility)
        binding.timeButton.performClick()
        idle()
        val picker = fragment.parentFragmentManager.findFragmentByTag("date_time_picker") as DateTimeDialogFragment
        // OK is pressed without changing the picker, so the picked time is its default.
        picker.binding!!.okButton.performClick()
        idle()
        // A time just now becomes an hour ago; recorded video plays forward from it.
        val start = fragment.searchEventTime
        // searchEventTime is in milliseconds, like currentTimeMillis: with now at 10:00:00 the
        // start must lie within two minutes (120_000 ms) of 09:00:00.
        assertTrue("picked $start", Math.abs(System.currentTimeMillis() - 3600_000 - start) < 120_000)
        assertEquals(StreamMode.StreamModeSearch, fragment.streamMode)
        assertEquals(View.VISIBLE, controls.root.visibility)
        assertTrue(controls.playControlsForward.isSelected)
        // The time shown is the one the controller reports, moving on from the picked one.
        awaitMain("the picked time") { fragment.playbackTime in start until start + 3000 }
        // The time button shows owner.formatTime of the fragment's playbackTime, in milliseconds.
        assertEquals(fragment.eventSource.owner.formatTime(fragment.playbackTime), binding.timeButton.text.toString())

        controls.playControlsPause.performClick()
        // The paused time is the base for the step checks that follow.
        val paused = fragment.videoController.getPlaybackTime()
        assertTrue(controls.playControlsPause.isSelected)
        controls.playControlsStepForward.performClick()
        controls.playControlsStepForward.performClick()
        controls.playControlsStepBackward.performClick()
        // Two steps forward and one back leave one step net, and the 1000 ms difference shows that
        // a step is one second.
        assertEquals(paused + 1000, fragment.videoController.getPlaybackTime())
        // The status timer shows the time the controller reports.
        awaitMain("the stepped time") { fragment.playbackTime == paused + 1000 }
        assertEquals(fragment.eventSource.owner.formatTime(paused + 1000), binding.timeButton.text.toString())

        controls.playControlsReverse.performClick()
        controls.playControlsSpeedUp.performClick()
        controls.playControlsSpeedUp.performClick()
        // From the 1x start, two speed-ups double the magnitude twice (1, 2, 4), and reverse play
        // makes the speed negative.
        assertEquals(-4.0, fragment.speed, 0.0)
        assertEquals("4x", controls.playControlsSpeed.text.toString())
        // Seven halvings from 4x pass 2x, 1x, 1/2x, 1/4x, 1/8x and 1/16x and end on 1/32x.
        repeat(7) { controls.playControlsSpeedDown.performClick() }
        assertEquals("1/32x", controls.playControlsSpeed.text.toString())
        // Speed stays within 1/32x and 32x.
        controls.playControlsSpeedDown.performClick()
        assertEquals(-1.0 / 32, fragment.speed, 0.0)
        assertTrue(controls.playControlsReverse.isSelected)
        // In reverse the playback time never moves past the stepped time.
        assertTrue(fragment.videoController.getPlaybackTime() <= paused + 1000)

        // A time picked after reverse play plays forward.
        binding.timeButton.performClick()
        idle()
        (fragment.parentFragmentManager.findFragmentByTag("date_time_picker") as DateTimeDialogFragment).binding!!.okButton.performClick()
        idle()
        // 200 ms of wall-clock time later the time must have grown, so playback runs forward again
        // after the new pick even though reverse was chosen before.
        val picked = fragment.videoController.getPlaybackTime()
        Thread.sleep(200)
        assertTrue(fragment.videoController.getPlaybackTime() > picked)

        binding.liveControls.goLiveButton.performClick()
        idle()
        assertEquals(StreamMode.StreamModeLive, fragment.streamMode)
        assertEquals(View.GONE, controls.root.visibility)
        // Live playback follows the wall clock, within five seconds.
        assertTrue(Math.abs(fragment.videoController.getPlaybackTime() - System.currentTimeMillis()) < 5_000)
    }

    @Test
    fun cloudRecordersTurnTheControllerActiveAndShowTheAudioItem() {
        // The viewing time is set on the stored location before the player opens, so the player
        // reads 2 s when it loads the location.
        cloud.find("locations", "warehouse")!!["rvtSeconds"] = 2L
        val fragment = openPlayer()
        // The recorders are reached through the cloud: the controller turns active and the Audio
        // item shows, until the remote viewing time (2 s) closes the player.
        awaitMain("the active controller and the Audio item") { fragment.videoController.active && fragment.audioMenuItem!!.isVisible }
        // The player closes by finishing its activity when the viewing time runs out.
        awaitMain("the end of the viewing time") { fragment.requireActivity().isFinishing }
    }

    @Test
    fun audioToggleMuteButtonsAndPushToTalk() {
        val fragment = openPlayer()
        val activity = fragment.requireActivity()
        // clickMenuItem calls the activity's option-item handling as if the Audio item had been
        // tapped.
        shadowOf(activity).clickMenuItem(R.id.video_player_audio)
        idle()
        // A checked Audio item means sound is on, so after this first tap audio is muted and the
        // item is unchecked.
        assertTrue(fragment.audioMuted && !fragment.audioMenuItem!!.isChecked)
        assertEquals(View.VISIBLE, fragment.binding!!.mutedIndicator.visibility)
        // Both rows' mute buttons show the muted state and toggle it.
        val binding = fragment.binding!!
        // A selected mute button means muted, and the live row and the playback row always agree.
        assertTrue(binding.liveControls.muteButton.isSelected && binding.controls.muteButton.isSelected)
        binding.liveControls.muteButton.performClick()
        idle()
        assertEquals(View.GONE, binding.mutedIndicator.visibility)
        assertTrue(!binding.liveControls.muteButton.isSelected && !binding.controls.muteButton.isSelected)
        // Unmuting from the live row also updates the indicator, the playback row's button and the
        // menu item.
        assertTrue(fragment.audioMenuItem!!.isChecked)
        binding.controls.muteButton.performClick()
        idle()
        // The playback row's button toggles the same shared state back to muted.
        assertEquals(View.VISIBLE, binding.mutedIndicator.visibility)

        // Holding Talk opens the back channel to the shown cameras that have one; releasing closes it.
        val talk = fragment.binding!!.liveControls.talkButton
        touch(talk, MotionEvent.ACTION_DOWN)
        // While Talk is held the controller has an error listener set; the test uses it as the
        // sign that the back channel is open.
        assertTrue(fragment.videoController.errorListener != null)
        touch(talk, MotionEvent.ACTION_UP)
        assertEquals(null, fragment.videoController.errorListener)
        // A hold that a parent takes over (cancelled) closes it too.
        touch(talk, MotionEvent.ACTION_DOWN)
        touch(talk, MotionEvent.ACTION_CANCEL)
        // Cancel clears the listener the same way a release does.
        assertEquals(null, fragment.videoController.errorListener)
    }

    @Test
    fun zoomsAPaneAndDrivesAPtzCameraWithItsPresets() {
        // Zooms a pane and drives a PTZ camera through pan, preset save, home and preset recall.
        val fragment = openPlayer()
        // A tap shows one camera; a double tap zooms it three times and stops the grid scrolling.
        touch(pane(fragment, "Gate"), MotionEvent.ACTION_DOWN)
        touch(pane(fragment, "Gate"), MotionEvent.ACTION_UP)
        // Moving the looper on by 500 ms lets the delayed single-tap handling run, which switches
        // the grid to one pane.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(CellLayout.ONE_BY_ONE, fragment.adapter.layout)
        awaitMain("the single pane") { panes(fragment).any { (it.camera as NetworkCamera).name == "Gate" && it.displayMode == app.player.DisplayMode.Single } }
        // The pane is looked up again after the layout change and then reused for the double tap.
        val gate = pane(fragment, "Gate")
        touch(gate, MotionEvent.ACTION_DOWN, 40f, 40f)
        touch(gate, MotionEvent.ACTION_UP, 40f, 40f)
        // The two taps at (40, 40), 100 ms apart, count as one double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        touch(gate, MotionEvent.ACTION_DOWN, 40f, 40f)
        touch(gate, MotionEvent.ACTION_UP, 40f, 40f)
        assertEquals(3.0f, gate.zoomScale, 0f)
        // While zoomed, scrolling is turned off on the grid's layout manager, so drags reach the
        // pane.
        assertTrue(!fragment.layoutManager!!.scrollEnabled)

        // In PTZ mode a drag right of the centre pans the camera through the recorder's API.
        fragment.binding!!.liveControls.gestureButton.performClick()
        // The gesture button switches the pane from zoom gestures to pan.
        assertEquals(GestureMode.Pan, gate.gestureMode)
        val width = gate.binding.videoView.width.toFloat()
        // The press lands at the right edge (x equals the video width) at half the height, so the
        // pan is horizontal only; the camera keeps moving until the release.
        touch(gate, MotionEvent.ACTION_DOWN, width, gate.binding.videoView.height / 2f)
        awaitMain("the pan") { ptz("wh-gate")?.get("moving") == true }
        touch(gate, MotionEvent.ACTION_UP, width, gate.binding.videoView.height / 2f)
        awaitMain("the stop") { ptz("wh-gate")?.get("moving") == false }
        // Pan has grown and tilt is exactly 0.0, because the drag had no vertical offset from the
        // centre.
        assertTrue(ptz("wh-gate")!!["pan"] as Double > 0.0 && ptz("wh-gate")!!["tilt"] == 0.0)

        fragment.binding!!.liveControls.presetButton.performClick()
        idle()
        // The preset dialog's view is the EditText that takes the preset number.
        var dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("3")
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        awaitMain("the saved preset") { ShadowToast.getTextOfLatestToast() == "Preset saved." }
        // The pan at save time is kept so the recall can be checked against it.
        val saved = ptz("wh-gate")!!["pan"]

        fragment.binding!!.liveControls.ptzHomeButton.performClick()
        // Home moves the pan back to 0.0, so the following recall has a visible move to make.
        awaitMain("home") { ptz("wh-gate")!!["pan"] == 0.0 }
        fragment.binding!!.liveControls.presetButton.performClick()
        idle()
        dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("3")
        // The positive button recalls preset 3, which must bring pan back to the saved value.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain("the preset position") { ptz("wh-gate")!!["pan"] == saved }
    }
}

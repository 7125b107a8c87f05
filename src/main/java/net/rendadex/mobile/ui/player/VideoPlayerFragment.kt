/*
 * Runs the player screen through the fragment lifecycle. onCreate may switch to an alert's
 * recorded video and registers the broadcast receiver. onViewCreated wires the play controls, the
 * grid and the buttons, then loads a cloud location's cameras in a coroutine before the grid is
 * laid out. The fields streamMode, playbackMode, speed and searchEventTime together decide what
 * resumePlayback starts. Any change of streamMode must be followed by adapter.applyStreamMode, as
 * setStreamMode and closeEvent do. onResume restarts playback only after resumePlayback has run
 * once, and onPause stops the timers. All coroutines run in this fragment's own scope, which
 * onDestroy cancels.
 */
package net.rendadex.mobile.ui.player

import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraItem
import app.camera2.CameraCloudClient
import app.camera.NetworkCamera
import app.camera.StreamQuality
import app.event.AlertEventInfo
import app.event.Site
import app.event.VideoSourceSelector
import app.events.ui.TimestampListener
import app.device.Channel
import app.device.CloudDevice
import app.device.ConnectionType
import app.locations.CloudEventSource
import app.locations.loadCombined
import app.player.AlertItem
import app.player.CameraGridAdapter
import app.player.ControllerAction
import app.player.DelayedTask
import app.player.DisplayMode
import app.player.GlobalLayoutListener
import app.player.GridSelectionFragment
import app.player.KeepScreenOnSetter
import app.player.LayoutReadyListener
import app.player.PlayModeState
import app.player.PlaybackReceiver
import app.player.PlayerCallback
import app.player.PlayerClickListener
import app.player.PlayerListener
import app.player.PlayerTouchListener
import app.player.StreamQualityFragment
import app.player.UiUpdater
import app.timer.IntervalTimer
import app.ui.base.BaseFragment
import databinding.FragmentVideoPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.search.SearchOptionsActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import sensor.Sensors
import kotlin.coroutines.CoroutineContext

/**
 * The player screen's fragment, hosted by VideoPlayerActivity: the camera grid of the selected
 * video source (one CameraPlayerView per camera, each bound to a VideoPane of [videoController]),
 * the play controls for recorded video and the time of the shown video. It shows live video, a
 * search result or an opened event ([streamMode]).
 */
class VideoPlayerFragment : BaseFragment(), CoroutineScope, ControlsListener, PlayerListener, TimestampListener {

    companion object {
        @JvmField
        val logger = Logger("VideoPlayerFragment", 1)

        /** The grid layout a player starts with. */
        @JvmField
        val defaultLayout = AlertItem.Sex
    }

    /**
     * SupervisorJob: a failing child does not cancel its siblings or the scope; Dispatchers.Main
     * keeps the work on the UI thread. onDestroy's cancel() ends them all.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Set in onCreateView and nulled in onDestroyView; code that can run outside that window reads
     * it with ?. or returns early.
     */
    @JvmField
    var binding: FragmentVideoPlayerBinding? = null

    private val videoSourceSelector: VideoSourceSelector by inject()

    /** The video source the user opened; the player finishes when there is none. */
    val eventSource: Site by lazy { videoSourceSelector.requireVideoSource(requireActivity()) }

    /**
     * Built on first access, at the latest in onViewCreated, which links it back to this fragment;
     * onDestroy unlinks it.
     */
    @Suppress("UNCHECKED_CAST")
    val videoController: VideoController by lazy(ControllerAction(this, 1) as () -> VideoController)

    /**
     * Built on first access; onViewCreated gives it the screen width, the orientation and this
     * fragment as listener before the grid uses it.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter: CameraGridAdapter by lazy(ControllerAction(this, 5) as () -> CameraGridAdapter)

    /**
     * Null until onViewCreated; its span count is kept equal to adapter.layout.rows by the data
     * observer.
     */
    @JvmField
    var layoutManager: VideoPlayerLayoutManager? = null

    @JvmField
    var streamMode = StreamMode.StreamModeLive

    /** Grid layout, quality and single-pane zoom the grid is shown with. */
    var currentStreamState = PlayModeState(StreamQuality.Brief, false, defaultLayout)

    /**
     * resumePlayback reads it to choose the speed's sign and whether to hold the picture;
     * closeEvent resets it to Pause.
     */
    @JvmField
    var playbackMode = PlaybackMode.Pause

    /**
     * resumePlayback sends -|speed| for Reverse and speed as it is otherwise; onTimestampSelected
     * drops its sign and closeEvent resets it to 1.0.
     */
    @JvmField
    var speed = 1.0

    /** Time (ms) of the shown recorded video, as the status timer last read it. */
    @JvmField
    var playbackTime = System.currentTimeMillis()

    /** Time (ms) to seek to when playback starts; 0 for live video. */
    @JvmField
    var searchEventTime = 0L

    /** Index of the camera the grid is scrolled to once it is laid out, or -1. */
    @JvmField
    var pendingScrollPosition = -1

    /**
     * The first visible cell, saved in onPause and when a pane is selected.
     */
    @JvmField
    var lastSnapPosition = 0

    /** Ends a cloud location's remote-viewing time (PlaybackTimerTask). */
    @JvmField
    var intervalTimer: IntervalTimer? = null

    @JvmField
    var audioMuted = false

    /**
     * Set once onCreateOptionsMenu has run, at which point audioMenuItem is set too.
     */
    @JvmField
    var hasAudioMenu = false

    @JvmField
    var audioMenuItem: MenuItem? = null

    /** A back press that failed after the state was saved; done on the next resume. */
    @JvmField
    var backPressPending = false

    /**
     * Set by the first resumePlayback; until then onResume does not start playback.
     */
    private var playbackStarted = false

    private val playbackReceiver = PlaybackReceiver(this)

    /** The audio setting; [audioMuted] is its opposite. */
    @JvmField
    var audioPlaybackEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A notification's alert opens the player on the alert's recorded video.
        val alert = arguments?.getParcelable<AlertEventInfo>("AlertEventInfo")
        // An alert without a startTime leaves the defaults: live video, paused.
        val startTime = alert?.startTime
        if (startTime != null) {
            streamMode = StreamMode.StreamModeEvent
            playbackMode = PlaybackMode.Forward
            // searchEventTime is where resumePlayback seeks; playbackTime is the shown time until
            // the status timer reads one.
            searchEventTime = startTime
            playbackTime = startTime
        }
        // Registered for the fragment's whole life, until onDestroy, so broadcasts sent while
        // another screen is on top still arrive.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(playbackReceiver, IntentFilter("SearchBroadcast"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the root to the container itself.
        val binding = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cannot be null here: onCreateView has just set it.
        val binding = binding!!
        // Linked before the adapter is attached to the grid below, so the controller already knows
        // the fragment when panes are bound.
        videoController.playerFragment = this
        val controls = binding.controls.playControls
        controls.setListener(this)
        controls.setState(playbackMode)
        controls.setSpeedLabel(speed)
        // Paired with the unregister in onDestroyView, so a recreated view registers its new
        // controls once.
        videoController.eventBus.register(controls)

        val grid = binding.cameraGrid
        // Width and orientation are set before applyStreamMode; onConfigurationChanged refreshes
        // the same two values and calls it again.
        adapter.width = resources.displayMetrics.widthPixels
        adapter.orientation = resources.configuration.orientation
        adapter.listener = this
        adapter.applyStreamMode(streamMode, currentStreamState)
        // The span count is read after applyStreamMode has set the adapter's layout, so the first
        // layout already has the right rows.
        val manager = VideoPlayerLayoutManager(requireContext(), adapter.layout.rows)
        manager.scrollEnabled = true
        layoutManager = manager
        grid.layoutManager = manager
        grid.adapter = adapter
        // The rows follow the adapter's cell layout whenever it lays the grid out anew.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                layoutManager?.spanCount = adapter.layout.rows
            }
        })
        // Called on each layout pass of the root view; onConfigurationChanged adds one for the
        // grid as well.
        view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(view, this, 0))
        val live = binding.liveControls
        // Buttons and click kinds pair by position, e.g. searchButton gets 2 and armDisarmButton
        // 4, so the two lists must stay in step; zip drops any unpaired tail.
        listOf(live.layoutButton, live.searchButton, binding.timeButton, live.ptzHomeButton, live.goLiveButton, live.presetButton,
            live.gestureButton, live.exportButton, live.qualityButton, live.armDisarmButton, live.muteButton, binding.controls.muteButton)
            .zip(listOf(0, 2, 3, 7, 8, 9, 10, 11, 12, 4, 5, 6))
            .forEach { (button, kind) -> button.setOnClickListener(PlayerClickListener(this, kind)) }
        // A touch listener sees the press and the release separately, as push-to-talk needs.
        live.talkButton.setOnTouchListener(PlayerTouchListener(this, 0))
        // A location's recorders and cameras are read from the cloud when it is first played; the
        // grid is laid out with them.
        launch {
            // Suspends for the network reads, so the grid is set up below only once the location's
            // cameras and sensors are in place.
            loadCameras()
            val alertCamera = arguments?.getParcelable<AlertEventInfo>("AlertEventInfo")?.cameraId
            // Every listed camera must be a NetworkCamera or the cast throws; indexOfFirst gives
            // -1 when the alert's camera is absent, which leaves no scroll pending.
            if (alertCamera != null) pendingScrollPosition = adapter.getCameraList().indexOfFirst { (it as NetworkCamera).id == alertCamera }
            // Applied again because loadCameras may have filled the camera list since
            // onViewCreated.
            adapter.applyStreamMode(streamMode, currentStreamState)
            // The pending position is passed by value; a later change to pendingScrollPosition
            // does not reach this listener.
            grid.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(grid, pendingScrollPosition, this@VideoPlayerFragment))
            grid.requestLayout()
        }
    }

    private suspend fun loadCameras() {
        // Only cloud locations are loaded here; any other source returns at once.
        val location = eventSource as? CloudEventSource ?: return
        // A location that already holds cameras counts as loaded and is not read again.
        if (location.cameras.items.isNotEmpty()) return
        location.clear()
        val client = get<CameraCloudClient>()
        location.cameras.updateItems(client.getCameras(location, 0).toList())
        location.sensors = Sensors(client.getSensors(location).map { Channel(it.sensorId, it.name, it.cameraUniqueId) })
        // Each recorder is logged in through the cloud for its own API (event search, snapshots),
        // which makes it a cloud connection, and its event types are read for the search.
        for (device in location.deviceSet.devices.filterIsInstance<CloudDevice>()) {
            // A device switches to a cloud connection only when the login reply holds a string
            // token; a null at any step of the chain leaves the device as it was.
            client.loginDevice(device, true)?.content?.get("token")?.jsonPrimitive?.contentOrNull?.let { device.token = it; device.connection = ConnectionType.CloudConn }
            // runCatching keeps one device's failed event-type load from stopping the others;
            // withContext moves that load off the main thread.
            runCatching { withContext(Dispatchers.IO) { loadCombined(this, device, location) } }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before onCreateView or after onDestroyView there is no grid to update.
        val binding = binding ?: return
        adapter.width = resources.displayMetrics.widthPixels
        adapter.orientation = newConfig.orientation
        adapter.applyStreamMode(streamMode, currentStreamState)
        binding.controls.playControls.orientation = newConfig.orientation
        // A new listener for each change; the grid's next layout pass, in the new orientation,
        // reaches it.
        binding.cameraGrid.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(binding.cameraGrid, this, 1))
    }

    override fun onResume() {
        super.onResume()
        // A deferred back press is replayed first, and the return skips the playback restart.
        if (backPressPending) {
            backPressPending = false
            activity?.onBackPressed()
            return
        }
        if (playbackStarted) {
            // An event picked in the event list (PlaybackReceiver) changes what the grid shows.
            if (adapter.streamMode != streamMode) {
                // adapter.streamMode differs from streamMode when the mode changed while this
                // fragment was paused; only then is the grid reapplied.
                adapter.applyStreamMode(streamMode, currentStreamState)
                // The camera index is turned into a grid position before scrolling; -1 means no
                // scroll, and the value is cleared either way.
                if (pendingScrollPosition > -1) scrollToPosition(adapter.findPositionByCell(pendingScrollPosition))
                pendingScrollPosition = -1
            }
            resumePlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        // findFirstVisibleItemPosition gives -1 when no item is visible, which coerceAtLeast turns
        // into 0; a null manager also gives 0.
        lastSnapPosition = layoutManager?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0
        // Cancelled and nulled, and the controller's timers stop with it.
        intervalTimer?.cancel()
        intervalTimer = null
        videoController.stopTimers()
        // Lets the screen turn off while the fragment is paused.
        updatePlaybackUi(false)
    }

    override fun onDestroyView() {
        binding?.let {
            // Unregistered while the binding still holds the controls.
            videoController.eventBus.unregister(it.controls.playControls)
            // Detaching the panes stops their displays.
            it.cameraGrid.adapter = null
        }
        // Nulled so later calls such as onConfigurationChanged, updateCameraControls and
        // forEachPane find no view and return early.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // requireContext still works here, since onDestroy runs before the fragment detaches.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(playbackReceiver)
        videoController.playerFragment = null
        // Cancels every coroutine launched in this scope, the camera load and the keep-screen-on
        // tasks included.
        cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.video_player, menu)
        val item = menu.findItem(R.id.video_player_audio)
        item.isChecked = !audioMuted
        // Over a cloud connection audio is offered only while the recorder is reached (PlaybackTimerTask).
        item.isVisible = eventSource !is CloudEventSource || videoController.active
        audioMenuItem = item
        // audioMenuItem is set from here on.
        hasAudioMenu = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.video_player_audio) {
            // Toggles the setting; setAudioPlaybackEnabled updates the check mark itself.
            setAudioPlaybackEnabled(!audioPlaybackEnabled)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The audio setting: the shown live video's sound is played only while it is on. */
    fun setAudioPlaybackEnabled(enabled: Boolean) {
        audioPlaybackEnabled = enabled
        audioMuted = !enabled
        audioMenuItem?.isChecked = enabled
        // Sound is requested only for live video; in a recorded mode the setting is stored but the
        // controller is told to turn audio off.
        setAudioPlayback(streamMode == StreamMode.StreamModeLive && audioPlaybackEnabled)
        activity?.runOnUiThread(UiUpdater(this, 0))
    }

    fun setStreamMode(mode: StreamMode) {
        // The play controls catch up on the next resumePlayback, which calls updateCameraControls.
        streamMode = mode
        adapter.applyStreamMode(mode, currentStreamState)
    }

    /** A time picked in the date/time dialog: recorded video from that time, played forward. */
    override fun onTimestampSelected(time: Long) {
        searchEventTime = time
        playbackMode = PlaybackMode.Forward
        // Forward keeps the speed's size: -2.0 becomes 2.0.
        speed = Math.abs(speed)
        setStreamMode(StreamMode.StreamModeSearch)
        // The mode and time are set first, because resumePlayback seeks only outside live mode and
        // only for a time above 0.
        resumePlayback()
        activity?.runOnUiThread(DelayedTask(0, time, this))
    }

    fun showLayoutDialog() {
        val dialog = GridSelectionFragment()
        // The dialog gets the current layout and mode as arguments; the pick comes back through
        // the callback set below.
        dialog.arguments = bundleOf("selected_layout" to currentStreamState.layout, "stream_mode" to streamMode)
        @Suppress("UNCHECKED_CAST")
        dialog.onLayoutSelected = PlayerCallback(this, 2) as (AlertItem) -> Unit
        dialog.show(parentFragmentManager, "grid_selection")
    }

    fun showQualityDialog() {
        val dialog = StreamQualityFragment()
        dialog.arguments = bundleOf("current_stream_quality" to currentStreamState.streamQuality, "stream_mode" to streamMode)
        @Suppress("UNCHECKED_CAST")
        dialog.onQualitySelected = PlayerCallback(this, 1) as (StreamQuality) -> Unit
        dialog.show(parentFragmentManager, "stream_quality")
    }

    fun onSearchClick() {
        startActivity(Intent(requireContext(), SearchOptionsActivity::class.java))
    }

    /**
     * Starts the panes' video: live, or recorded from [searchEventTime] in the current direction
     * and speed.
     */
    fun resumePlayback() {
        // Set first, so later resumes restart playback (see onResume).
        playbackStarted = true
        val controller = videoController
        // Started before any seek, speed or pause is applied.
        controller.startPlayback()
        // Live video, or a recorded mode with time 0, plays without a seek; e.g. StreamModeSearch
        // with searchEventTime 0 seeks nowhere.
        if (streamMode != StreamMode.StreamModeLive && searchEventTime > 0) {
            controller.seekTo(searchEventTime)
            // Reverse at 2.0 sends -2.0; Forward or Pause sends 2.0.
            controller.setSpeed(if (playbackMode == PlaybackMode.Reverse) -Math.abs(speed) else speed)
            // In Pause the seek and speed are applied but the picture is held.
            controller.setPaused(playbackMode == PlaybackMode.Pause)
        }
        updateCameraControls()
        // The screen stays on for live video or for recorded video that is not paused; a paused
        // search turns it off.
        updatePlaybackUi(streamMode == StreamMode.StreamModeLive || playbackMode != PlaybackMode.Pause)
    }

    /** Leaves the opened event and returns to live video. */
    fun closeEvent() {
        streamMode = StreamMode.StreamModeLive
        searchEventTime = 0L
        playbackMode = PlaybackMode.Pause
        speed = 1.0
        // The grid switches back first; resumePlayback then skips the seek because the mode is
        // live.
        adapter.applyStreamMode(streamMode, currentStreamState)
        resumePlayback()
        // Sound follows the setting again now that live video is shown.
        setAudioPlayback(audioPlaybackEnabled)
    }

    /** Keeps the screen on while video plays. */
    fun updatePlaybackUi(playing: Boolean) {
        // The screen flag is set by a coroutine in this scope, so onDestroy's cancel also stops a
        // pending change.
        @Suppress("UNCHECKED_CAST")
        launch(block = KeepScreenOnSetter(playing, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The play controls are shown only for recorded video; the time in live video too. */
    fun updateCameraControls() {
        val binding = binding ?: return
        // Every mode but live counts as recorded, an opened event included.
        val recorded = streamMode != StreamMode.StreamModeLive
        binding.controls.root.visibility = if (recorded) View.VISIBLE else View.GONE
        binding.controls.playControls.setState(playbackMode)
        binding.controls.playControls.setSpeedLabel(speed)
        binding.liveControls.goLiveButton.visibility = if (recorded) View.VISIBLE else View.GONE
    }

    /**
     * With [pan], a single shown camera that can move is driven by touch (PTZ); otherwise touches
     * tap and zoom.
     */
    fun updateGestureMode(pan: Boolean) {
        // Reaches only the panes that are grid children right now; each pane's camera must be a
        // NetworkCamera or the cast throws.
        forEachPane { view ->
            val canPan = pan && view.displayMode == DisplayMode.Single && (view.camera as NetworkCamera).ptzEnabled
            view.gestureMode = if (canPan) GestureMode.Pan else GestureMode.Default
        }
        // The button shows what was asked for, even when no pane could pan.
        binding?.liveControls?.gestureButton?.isSelected = pan
    }

    fun setAudioPlayback(enabled: Boolean) {
        videoController.setAudioPlayback(enabled)
        ControllerAction(this, 4).invoke()
    }

    /** Shows the panes in [quality]; each shown pane switches to the matching stream. */
    fun setQuality(quality: StreamQuality) {
        // The state, the adapter and the shown panes all change: the quality dialog reads the
        // state, and the adapter holds the quality for panes bound later.
        currentStreamState.streamQuality = quality
        adapter.quality = quality
        forEachPane { it.applyStreamQuality(streamMode, quality) }
    }

    /** Shows the grid in [layout] (the layout picker's choice). */
    fun setLayout(layout: AlertItem) {
        // A new layout starts unzoomed.
        currentStreamState.layout = layout
        currentStreamState.zoomed = false
        adapter.setLayout(layout)
    }

    /**
     * Push-to-talk: opens (or closes) the two-way audio channel to the shown cameras that have
     * one. A channel error closes it again (PlayerCallback kind 3).
     */
    fun setAudioEnabled(enabled: Boolean) {
        val cameras = ArrayList<CameraItem>()
        // Only shown panes whose camera has a back channel are collected; an empty list still goes
        // to the controller.
        forEachPane { pane -> (pane.camera as NetworkCamera).takeIf { it.backChannelEnabled }?.let { cameras.add(it) } }
        val errorCallback = PlayerCallback(this, 3)
        // Closing the channel passes no error listener.
        val errorListener = if (enabled) BackchannelErrorListener { code -> errorCallback.invoke(code) } else null
        videoController.enableBackchannel(enabled, cameras, null, errorListener)
    }

    /** Colours the action bar after the location's arm state. */
    fun applyAccentColor() {
        // Any other source leaves the action bar's colour as it is.
        val location = eventSource as? CloudEventSource ?: return
        val color = ContextCompat.getColor(requireContext(), location.armState.getColorRes())
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
    }

    private fun forEachPane(action: (CameraPlayerView) -> Unit) {
        // Without a view there is no grid, and nothing runs.
        val grid = binding?.cameraGrid ?: return
        for (i in 0 until grid.childCount) {
            (grid.getChildAt(i) as? CameraPlayerView)?.let(action)
        }
    }

    /** Scrolls the grid so that [position] is its first cell (the page it starts). */
    fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    /** A pane was tapped: the adapter switched between one pane and the grid, at [position]. */
    override fun onPaneSelected(position: Int) {
        scrollToPosition(position)
        // Remembered the same way onPause remembers the first visible cell.
        lastSnapPosition = position
        // Pan is switched off on every pane change, so a new single pane starts with tap and zoom.
        updateGestureMode(false)
    }

    /** A zoomed pane keeps the grid from scrolling. */
    override fun onZoomChanged(isZoomed: Boolean) {
        layoutManager?.scrollEnabled = !isZoomed
    }
}

/*
 * Sends one export request from the export screen. send() checks the title, reads the cloud
 * client, the selected cloud location and the cameras from the screen's extras, disables the
 * button, then launches the request in the activity's lifecycle scope and closes the screen once
 * it returns.
 */
package net.rendadex.mobile.ui.player

import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.camera.NetworkCamera
import app.camera2.CameraCloudClient
import app.event.VideoSourceSelector
import app.locations.CloudEventSource
import app.player.ExportExtrasProvider
import kotlinx.coroutines.launch
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.util.ValidatedEditText

/**
 * The export button of [activity] (app.ui.ClickHandler kind 4). Once the title passes the field's
 * validator, asks the cloud to export the clip the intent describes (ExportExtrasProvider kinds
 * 2 to 7: cameras, timestamp, duration, quality, videoType, audio) from the selected site, then
 * closes the export screens with result 1620.
 */
internal class ExportRequest(private val activity: ExportActivity) {

    /**
     * A new provider on each call, so extras 3 to 7 are read inside the coroutine, as the
     * request's arguments are built.
     */
    private fun extra(kind: Int) = ExportExtrasProvider(activity, kind).invoke()

    fun send() {
        val field = ActivityCompat.requireViewById<ValidatedEditText>(activity, R.id.tbxInput)
        val title = field.text.toString()
        if (!field.validator(title)) {
            return
        }
        val client = extra(0) as CameraCloudClient
        // Throws ClassCastException when the selected video source is not a CloudEventSource.
        val location = (extra(1) as VideoSourceSelector).requireVideoSource(activity) as CloudEventSource
        // Items that are not NetworkCamera are dropped without notice.
        val cameras = (extra(2) as List<*>).filterIsInstance<NetworkCamera>()
        // One request per tap: the button stays off until the screen closes.
        ActivityCompat.requireViewById<View>(activity, R.id.btExport).isEnabled = false
        activity.lifecycleScope.launch {
            client.initiateVideoClipExport(
                location, cameras, extra(3) as Long, extra(4) as Int, title, "",
                extra(5) as Int, extra(6) as String, extra(7) as Boolean
            )
            // Reached only when initiateVideoClipExport returns normally; if it throws, the result
            // is not set and the screen stays open with the button off.
            activity.setResult(1620)
            activity.finish()
        }
    }
}

/*
 * Fetches one snapshot per entry in the host's snapshotPositions from a cloud camera, all in
 * parallel, and reports the outcome to the SnapshotHost. Each request is built from the device's
 * base URL with the camera id, the Detailed stream's name, the host's snapshot time for that index
 * and the requested height. It is then handed to fetchSnapshot on IO, and onSnapshotsLoaded runs
 * on the main thread once every fetch has finished.
 */
package app.events.ui

import app.camera.NetworkCamera
import app.camera.StreamQuality
import app.device.CloudDevice
import app.event.SearchEvent
import requests.withHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.Request

// Snapshot fetching for a camera with cloud source
class SnapshotFetchCoroutine(
  private val camera: NetworkCamera?,
  private val listener: SnapshotHost,
  private val event: SearchEvent,
  private val height: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    val snapshotJobs = listener.snapshotPositions.indices.map { index ->
      if (camera?.device !is CloudDevice) {
        withContext(Dispatchers.Main) {
          listener.onSnapshotsUnavailable()
        }
        return
      }
      val cloudDevice = camera.device as CloudDevice
      val profileName = camera.findStreamForQuality(StreamQuality.Detailed)?.name
      val urlBuilder = cloudDevice.baseUrlBuilder
      urlBuilder.addPathSegments("snapshot/" + camera.id + "/" + profileName)
      urlBuilder.addQueryParameter("time", listener.snapshotTime(event, index).toString())
      urlBuilder.addQueryParameter("height", height.toString())
      urlBuilder.addQueryParameter("mxdf", "10000")
      val requestBuilder = Request.Builder()
      requestBuilder.url(urlBuilder.build())
      requestBuilder.withHeader(cloudDevice.config)
      val request = requestBuilder.build()
      coroutineScope.async(Dispatchers.IO) {
        listener.fetchSnapshot(cloudDevice, request, index)
      }
    }
    // If any fetch throws, awaitAll rethrows and onSnapshotsLoaded is not called.
    snapshotJobs.awaitAll()
    withContext(Dispatchers.Main) {
      listener.onSnapshotsLoaded()
    }
  }
}

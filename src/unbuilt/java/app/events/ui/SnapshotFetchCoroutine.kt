package app.events.ui

import app.camera.CameraItem
import app.camera.CameraItem.Quality
import app.device.CloudDevice
import app.event.SearchEvent
import app.network.addCredentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.Request

// Snapshot fetching for a camera with cloud source
class SnapshotFetchCoroutine(
  private val camera: CameraItem?,
  private val listener: PickerClickListener,
  private val event: SearchEvent,
  private val height: Int,
) {
  /**
   * Builds one request per snapshot position and fetches them concurrently on IO.
   * onSnapshotsLoaded runs only after all of them finish.
   */
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val snapshotJobs = PickerClickListener.snapshotPositions.indices.map { index ->
      if (camera?.device !is CloudDevice) {
        withContext(Dispatchers.Main) {
          listener.onSnapshotsUnavailable()
        }
        // This non-local return leaves invoke itself, so onSnapshotsLoaded is not called for a
        // non-cloud device.
        return
      }
      val cloudDevice = camera.device as CloudDevice
      val profileName = camera.stream(Quality.High)?.profile?.name
      val urlBuilder = cloudDevice.urlBuilder()
      urlBuilder.addPathSegments("snapshot/" + camera.id + "/" + profileName)
      urlBuilder.addQueryParameter("time", listener.snapshotTime(event, index).toString())
      urlBuilder.addQueryParameter("height", height.toString())
      urlBuilder.addQueryParameter("mxdf", "10000")
      val requestBuilder = Request.Builder()
      requestBuilder.url(urlBuilder.build())
      requestBuilder.addCredentials(cloudDevice.credentials())
      val request = requestBuilder.build()
      coroutineScope.async(Dispatchers.IO) {
        listener.fetchSnapshot(cloudDevice, request, index)
      }
    }
    // If any fetch throws, awaitAll rethrows and the loaded callback is skipped.
    snapshotJobs.awaitAll()
    withContext(Dispatchers.Main) {
      listener.onSnapshotsLoaded()
    }
  }
}

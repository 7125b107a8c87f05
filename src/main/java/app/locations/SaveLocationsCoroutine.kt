package app.locations

import app.device.Dispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveLocations(owner: CloudEventSource, request: LocationArmState, callback: Dispatch) {
    try {
        val result = owner.cameraClient().setArmState(owner, request)
        // The cache is saved only after setArmState succeeds. Any exception reports false to the
        // callback instead.
        withContext(Dispatchers.IO) { owner.saveLocationCache() }
        callback.invoke(result)
    } catch (error: Exception) {
        CloudEventSource.logger.debug(error.toString())
        callback.invoke(false)
    }
}

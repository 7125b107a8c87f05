/*
 * Sets a location's arm state remotely, saves its cache on the IO dispatcher only after that call
 * returns, then passes the result to the callback.
 */
package app.locations

import app.device.Dispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun changeArmState(location: CloudEventSource, armState: LocationArmState, callback: Dispatch) {
    try {
        val result = location.cameraClient().setArmState(location, armState)
        withContext(Dispatchers.IO) { location.saveLocationCache() }
        callback.invoke(result)
    } catch (error: Exception) {
        // A failure in the request or the save is logged and reported as false.
        CloudEventSource.logger.debug(error.toString())
        callback.invoke(false)
    }
}

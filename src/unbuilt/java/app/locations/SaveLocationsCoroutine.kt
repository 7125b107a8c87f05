package app.locations

import app.device.Dispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveLocations(owner: LoadMoreCoroutine, request: ArmState, callback: Dispatch) {
    try {
        val result = owner.cameraClient().setArmState(owner, request)
        // The cache is saved only after setArmState succeeds. Any exception reports false to the
        // callback instead.
        withContext(Dispatchers.IO) { owner.saveLocationCache() }
        callback.complete(result)
    } catch (error: Exception) {
        LoadMoreCoroutine.logger.debug(error.toString())
        callback.complete(false)
    }
}

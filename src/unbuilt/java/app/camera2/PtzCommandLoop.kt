/*
 * Polls the controller's command channel without suspending and keeps resending the most recent
 * command until the scope is cancelled.
 */
package app.camera2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PtzCommandLoop(
  private val controller: PtzController,
  private val scope: CoroutineScope,
) {
  private var pendingRequest: PtzCommand? = null

  suspend fun run() {
    while (scope.isActive) {
      // An empty channel makes getOrNull return null, so the earlier pending request stays.
      controller.commandChannel.tryReceive().getOrNull()?.let { request ->
        pendingRequest = request
        PtzController.logger.debug("${request.commandType} ${request.parameters}")
      }

      pendingRequest?.let { request ->
        if (!controller.sendCommand(request)) {
          PtzController.logger.warn(
            "Failed to send PTZ request \"${request.commandType}\" with parameters: \"${request.parameters}\"",
          )
        }
      }

      // The latest request is sent again every 250 ms
      delay(250L)
    }
  }
}

/*
 * Packs an event and its controller into a suspend block that takes a scope, so a launcher can run
 * it; running it hands the event to handleEvent.
 */
package playback

import adc.integration.AdIntegration
import app.event.EventInfo
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's start of an alert's or a link's video: the post-start controller finds the
 * request's location and opens the player on it.
 */
class StartPlaybackTask(private val request: EventInfo, private val controller: AdIntegration) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.handleEvent(request)
}

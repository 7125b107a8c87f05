/*
 * Sleeps for manager.millis and then calls the callback, rereading millis each round. repeat is
 * checked only after each callback, so the callback always runs at least once and clearing repeat
 * ends the loop after the current round. Cancelling the job interrupts the delay.
 */
package adc.integration

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The body LocationSyncManager launches: waits [LocationSyncManager.millis], runs the callback,
 * and with repeat on does so again until the job is cancelled. [completion] is the caller's
 * continuation slot and is not used.
 */
class AdPollingTask(private val manager: LocationSyncManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            delay(manager.millis)
            manager.callback.invoke()
        } while (manager.repeat)
    }
}

/*
 * Sends one registration call each time it is invoked and logs the status code.
 */
package app.camera2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

/**
 * Sends the device registration [request] with the registrar's client; the reply only decides
 * what is logged. [completion] is the caller's continuation slot and is not used.
 */
class PushRegistrationContinuation(
    completion: Continuation<*>?,
    private val request: Request,
    private val registrar: PushRegistrar,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // execute() blocks the calling thread, and use closes the response. Only IOException is
        // caught here; any other exception propagates to the scope that launched this.
        try {
            registrar.client.newCall(request).execute().use { response ->
                PushRegistrar.LOG.info("Device registration: ${response.code}")
            }
        } catch (e: java.io.IOException) {
            PushRegistrar.LOG.warn("Device registration failed: ${e.message}")
        }
    }
}

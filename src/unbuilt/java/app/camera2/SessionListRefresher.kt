package app.camera2

import app.device.DeviceSet
import app.locations.CloudEventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun refreshSessionList(
    scope: CoroutineScope,
    request: CloudEventSource,
    client: CameraCloudClient,
    session: DeviceSet,
    context: RequestContext
): DeviceSet {
    // Any failure here, including the cast, leaves session unchanged.
    try {
        val (_, httpResponse) = scope.async { loginStep(client, context) }.await() as Pair<*, Response>
        val responseBodyText: String? = httpResponse.body?.string()
        if (httpResponse.isSuccessful && responseBodyText != null) {
            CameraCloudClient.logger.apply {
                val sourceId = request.id
            }
            client.parseDevices(request, responseBodyText)?.let { deviceList ->
                deviceList.size
                session.devices.run {
                    // Matching entries are removed first, so each parsed device replaces its equal
                    // instead of being added twice.
                    removeIf(deviceList::contains)
                    addAll(deviceList)
                }
            }

        }
    } catch (e: Exception) {
        CameraCloudClient.logger.apply {
            val sourceId = request.id
            e.message
        }
    }

    // This is the same session object, changed in place.
    return session
}

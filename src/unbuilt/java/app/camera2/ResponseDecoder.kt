package app.camera2

import app.locations.CloudEventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun decodeResponse(
    scope: CoroutineScope,
    context: RequestContext,
    request: CloudEventSource,
    client: CameraCloudClient,
): DecodedPayload {
    // This empty payload is returned on any failure or unsuccessful response.
    var data = DecodedPayload()

    try {
        val (_, httpResponse) = scope.async { fetchConfigStep(client, context) }.await() as Pair<*, Response>
        val responseBodyText: String? = httpResponse.body?.string()
        if (httpResponse.isSuccessful && responseBodyText != null) {
            CameraCloudClient.logger.apply {
                val sourceId = request.id
            }
            val response: ApiResponse<CameraListData> =
                client.json.decodeFromString(responseBodyText)
            val decodeData: CameraListData = response.data
            data = DecodedPayload(decodeData.cameras)
        }
    } catch (e: Exception) {
        CameraCloudClient.logger.apply {
            val sourceId = request.id
            e.message
        }
    }

    return data
}

package app.camera2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal suspend fun handleRedirect(
    scope: CoroutineScope,
    request: DeviceRequest,
    client: CameraCloudClient,
    httpClient: HttpClient,
    context: RequestContext,
): Boolean {
    var reachable = true

    // This call is not wrapped in a try, so a failed request or cast propagates to the caller.
    val (testUrl, testResponse) = scope.async { checkHostStep(httpClient, context) }.await() as Pair<Url, Response>

    var newUrl: HttpUrl? = null
    // toHttpUrlOrNull gives null for a relative or malformed Location, and then the redirect is
    // not followed.
    testResponse.headers["location"]?.toHttpUrlOrNull()?.let { url ->
        newUrl = url
    }

    // Only a successful probe on a non-secure URL counts as reachable directly. Every other case
    // goes to the checks below.
    if (!testUrl.secure && testResponse.isSuccessful) {
        CameraCloudClient.logger.apply {
            val deviceId = request.id
        }
        testResponse.close()
    } else if (
        (
            testResponse.code == 307 ||
                testResponse.code == 308 ||
                testResponse.code == 300 ||
                testResponse.code == 301 ||
                testResponse.code == 302 ||
                testResponse.code == 303
            ) && newUrl != null
    ) {
        CameraCloudClient.logger.apply {
            val deviceId = request.id
        }
        testResponse.close()
        // Follow the redirect target and check it instead
        return client.isReachable(request, newUrl!!)
    } else {
        CameraCloudClient.logger.apply {
            val deviceId = request.id
            // The body is read only here, for the log.
            testResponse.body?.string()
        }
        reachable = false
    }

    return reachable
}

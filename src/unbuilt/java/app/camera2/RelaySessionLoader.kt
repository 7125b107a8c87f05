package app.camera2

import app.net.model.RelaySession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun loadRelaySession(
    scope: CoroutineScope,
    request: DeviceRequest,
    client: CameraCloudClient,
    context: RequestContext
): RelaySession? {
    // The result must be a Pair or the cast throws. Nothing here catches that, so the failure
    // reaches the caller.
    val (_, resp) = scope.async { performRequest(client, context) }.await() as Pair<*, Response>

    // The body is read once here and reused for parsing and for the warnings below.
    val body: String? = resp.body?.string()

    CameraCloudClient.logger.apply {
        val deviceId = request.id
    }
    return if (resp.isSuccessful && body != null) {
        // The first line holds "host:port", the remaining lines hold KEY=VALUE login parameters
        val lines: List<String> = body.split('\n')
        // split always returns at least one element, so an empty body gives a blank host rather
        // than an index error.
        val host: String = lines[0]

        if (host.isNotBlank()) {
            val hostname: String = host.substringBeforeLast(':').trim()
            // With no usable port the default is 443. "cam.example:8443" gives port 8443, and
            // "cam.example" gives port 443.
            val port: Int = host.substringAfterLast(':').trim().toIntOrNull() ?: 443
            var loginProtocol: String? = null
            var loginSSOTKP: String? = null
            var loginIsInLocalNetwork = false

            val loginParams: MutableList<String> = mutableListOf()
            for (element: String in lines) {
                if ("=" in element) {
                    // Only the text between the first and second '=' becomes the value. Index 1
                    // always exists because the line contains '='.
                    val loginParam: List<String> = element.split("=")
                    val key: String = loginParam[0]
                    val value: String = loginParam[1]

                    when {
                        key.startsWith("\$PROTOCOL") -> {
                            loginProtocol = value.lowercase()
                            continue
                        }
                        key.startsWith("\$SSOTKP") -> {
                            loginSSOTKP = value
                            continue
                        }
                        // Any other '$'-prefixed line is dropped, and $PROTOCOL and $SSOTKP never
                        // reach loginParams.
                        element.startsWith("\$") -> continue
                        key.startsWith("RELAY_SESSION") && "local" in value -> loginIsInLocalNetwork = true
                    }

                    loginParams.add(element)
                }
            }

            // A session needs a hostname, a protocol and an SSOTKP value. Otherwise the result is
            // null.
            if (hostname.isBlank() || loginProtocol.isNullOrBlank() || loginSSOTKP.isNullOrBlank()) {
                RelaySession.logger.warn("Received invalid device login response data: $body")
                null
            } else {
                RelaySession(hostname, port, loginIsInLocalNetwork, loginProtocol, loginSSOTKP, loginParams)
            }
        } else {
            RelaySession.logger.warn("Received unexpected host in device login response: $body")
            null
        }
    } else {
        CameraCloudClient.logger.warn("[${request.id}] Login request completed unsuccessfully: $resp")
        null
    }
}

package app.camera2

/**
 * Callers destructure this result as a Pair, so any other type throws.
 */
internal suspend fun loginStep(client: CameraCloudClient, context: RequestContext): Any = client.httpClient.executeRequest(context)

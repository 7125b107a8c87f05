package app.camera2

/**
 * decodeResponse casts this result to a Pair, and its catch absorbs a mismatch.
 */
internal suspend fun fetchConfigStep(client: CameraCloudClient, context: RequestContext): Any = client.httpClient.executeRequest(context)

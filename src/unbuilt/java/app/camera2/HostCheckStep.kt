package app.camera2

/**
 * handleRedirect destructures this result as a Pair of probe URL and Response.
 */
internal suspend fun checkHostStep(httpClient: HttpClient, context: RequestContext): Any = httpClient.executeRequest(context)

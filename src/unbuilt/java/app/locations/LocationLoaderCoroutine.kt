/*
 * Builds an authenticated request for one location, decodes the response on the IO dispatcher and
 * stores the decoded result in owner.locations.
 */
package app.locations

import app.camera2.ResponseDecoder
import app.util.SqlUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLocations(owner: LoadMoreCoroutine) {
    val client = owner.cameraClient()
    val builder = client.getAccount().getConfig().newRequestBuilder()
    builder.url("api/locations/" + owner.locationId)
    builder.addQueryParameter("ptags", "1")
    val request = builder.build()
    val responseBuilder = ResponseBuilder()
    responseBuilder.request = request
    // The auth header for the owner's account is attached before responseBuilder.build() is called
    // inside the IO block.
    SqlUtil.addAuthHeader(
        responseBuilder,
        client.getAccount().buildAuthHeader(owner.accountId),
    )
    owner.locations =
        withContext(Dispatchers.IO) {
            ResponseDecoder(responseBuilder.build(), owner, client)
        }
}

/*
 * Decodes event search responses and fetches the event types a device supports. EventSearchFetcher
 * calls parseSearchApiResponse on each device's search body. fetchEventTypes GETs
 * api/eventsearch/types/<source type> from one device and passes the body to
 * parseEventTypesApiResponse, which keeps the locally known event types for that source type whose
 * key the device listed. Failures on either path are logged and turn into null or an empty list.
 */
package app.camera2

import logging.Logger
import android.content.Context
import app.device.Device
import app.event.EventSearchResponse
import app.event.EventType
import app.net.model.EventSearchTypeDto
import app.net.model.EventSearchTypesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import net.rendadex.mobile.net.HttpClientFactory
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import requests.withHeader

class EventSearchRepository : KoinComponent {
  private val context: Context by inject()
  /**
   * Unknown keys in the server JSON are ignored instead of failing the decode.
   */
  private val json = Json { ignoreUnknownKeys = true }

  fun parseSearchApiResponse(body: String): EventSearchResponse? {
    try {
      val response = json.decodeFromString(EventSearchResponse.Companion.serializer(), body) as EventSearchResponse
      return EventSearchResponse(
        response.content,
        response.truncated,
        response.truncatedTime,
      )
    } catch (ex: SerializationException) {
      logger.error("Encountered an error decoding the EventSearchResponse: $ex")
    } catch (ex: IllegalArgumentException) {
      logger.error("Unable to parse response - not an EventSearchResponse: $ex")
    }
    // Reached only after one of the two catches; other exception types propagate to the caller.
    return null
  }

  fun parseEventTypesApiResponse(
    json: String,
    sourceType: EventSourceType,
  ): List<EventType> {
    logger.info("filterEventTypes")
    try {
      val searchTypes =
        this.json.decodeFromString(
          EventSearchTypesResponse.serializer(ListSerializer(EventSearchTypeDto.Companion.serializer())),
          json,
        ).types
      val allEventTypes = context.eventTypesFor(sourceType)

      // For example, if the local list has keys a and b and the device lists a and c, only a is
      // returned; local order is kept, and types the device lists that are not known locally are
      // dropped.
      return allEventTypes.filter { eventType ->
        searchTypes.any { it.eventType == eventType.key }
      }
    } catch (ex: Exception) {
      logger.error("Failed to parse event search types response: ${ex.localizedMessage}")
      // Any failure, including a decode error, gives an empty list.
      return listOf()
    }
  }

  suspend fun fetchEventTypes(
    device: Device,
    sourceType: EventSourceType,
  ): List<EventType> {
    // The lowercased string form of sourceType becomes the last path segment.
    val type = sourceType.toString().lowercase()
    logger.info("fetchEventTypes")
    val httpClient = HttpClientFactory.getClientForHost(device.baseUrlBuilder.build().toString())

    val url =
      device.baseUrlBuilder.apply {
        addPathSegment("api")
        addPathSegments("eventsearch/types")
        addPathSegment(type)
      }

    val requestBuilder = Request.Builder().url(url.build())
    requestBuilder.withHeader(device.config)
    val request = requestBuilder.build()

    return try {
      withContext(Dispatchers.IO) {
        httpClient.newCall(request).execute().use { response ->
          parseEventTypesApiResponse(response.body?.string().orEmpty(), sourceType)
        }
      }
    } catch (ex: Exception) {
      // Network errors are logged at info level and give an empty list.
      logger.info("Failed to fetch event types for device ${device.deviceId}: ${ex.localizedMessage}")
      listOf()
    }
  }

  companion object {
    @JvmField
    val logger = Logger(EventSearchRepository::class.java.simpleName)
  }
}

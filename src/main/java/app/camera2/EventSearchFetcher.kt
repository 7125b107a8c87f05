/*
 * Runs one event search across the set's devices and merges their answers into a single response.
 * fetch builds the same JSON body for each device from the constructor's filters, POSTs it to that
 * device's api/eventsearch/sources endpoint, and passes each body to the repository's
 * parseSearchApiResponse. Devices are queried one after another. The merged list is capped at
 * MAX_EVENTS and marked truncated when a device or the cap cut results short.
 */
package app.camera2

import app.device.DeviceSet
import app.event.EventSearchResponse
import app.event.SearchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.rendadex.mobile.net.HttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import requests.withHeader

class EventSearchFetcher(
  private val eventTypes: Array<String>,
  private val deviceSource: DeviceSet,
  private val repository: EventSearchRepository,
  private val sourceIds: Array<String>,
  private val startTime: Long,
  private val endTime: Long,
  private val minDuration: Long,
  private val greaterThanDuration: Boolean,
) {
  suspend fun fetch(): EventSearchResponse {
    val responses = mutableListOf<EventSearchResponse>()
    var hasQueue = false

    // hasQueue becomes true if any event type contains "queue", and allEventTypesQueue stays true
    // only if every one does; with no event types the first is false and the second stays true.
    for (eventType in eventTypes) {
      if (eventType.contains("queue")) {
        hasQueue = true
        break
      }
    }

    var allEventTypesQueue = true

    for (eventType in eventTypes) {
      if (!eventType.contains("queue")) {
        allEventTypesQueue = false
        break
      }
    }

    // Devices are copied before the loop, and any that have no host are skipped.
    for (device in deviceSource.devices.toList().filter { it.deviceUrl.isNotEmpty() }) {
      val postData =
        JSONObject().apply {
          // For example, types "a" and "b_queue" send both sourceIds and queueSourceIds, while
          // "b_queue" alone sends only queueSourceIds.
          if (!allEventTypesQueue) {
            put("sourceIds", JSONArray(sourceIds))
          }

          // Queue event searches take the source ids as queueSourceIds
          if (hasQueue) {
            put("queueSourceIds", JSONArray(sourceIds))
          }

          put("eventTypes", JSONArray(eventTypes))
          put("startTime", startTime)
          put("endTime", endTime)
          put("duration", minDuration)
          put("greaterThanDuration", greaterThanDuration)
          put("sortReverse", true)
          // This cap applies to each device, so the merged list below can exceed it.
          put("maxResults", MAX_EVENTS)
        }

      val requestBody = postData.toString().toRequestBody("application/json".toMediaType())

      val url =
        device.baseUrlBuilder.apply {
          addPathSegment("api")
          addPathSegments("eventsearch/sources")
        }.build()

      val requestBuilder = Request.Builder().url(url)
      requestBuilder.withHeader(device.config)
      requestBuilder.method("POST", requestBody)
      requestBuilder.tag("1701-D")
      val request = requestBuilder.build()

      try {
        // execute blocks, so the call runs on the IO dispatcher; a null body or one that fails to
        // parse adds nothing.
        withContext(Dispatchers.IO) {
          HttpClientFactory.getClientForHost(device.baseUrlBuilder.build().toString()).newCall(request).execute().use { response ->
            response.body?.string()?.let { body ->
              repository.parseSearchApiResponse(body)?.let { responses.add(it) }
            }
          }
        }
      } catch (ex: Exception) {
        // A failing device is logged and the loop moves on, so the other devices' events are still
        // returned.
        EventSearchRepository.logger.error("Network error for device ${device.deviceId}: ${ex.localizedMessage}")
      }
    }

    // Sorting oldest first lets takeLast keep the newest events.
    val combinedEvents = responses.flatMap { it.content as List<SearchEvent> }.sortedBy { it.startTime }
    // For example, two devices that return 150 events each give 300, so only the newest 200 are
    // kept; the next page asks for the events before the earliest of them.
    val hasMoreEvents = combinedEvents.size > MAX_EVENTS
    // && binds tighter than ||, so the result is truncated when any device reported truncation or
    // the merged count exceeds MAX_EVENTS.
    val isTruncated = responses.isNotEmpty() && responses.any { it.truncated } || hasMoreEvents
    val eventsToReturn = if (hasMoreEvents) combinedEvents.takeLast(MAX_EVENTS) else combinedEvents
    // This is the startTime of the newest kept event, or 0 when nothing was truncated or no events
    // were kept.
    val truncatedTime = if (isTruncated) eventsToReturn.lastOrNull()?.startTime ?: 0L else 0L

    return EventSearchResponse(eventsToReturn, isTruncated, truncatedTime)
  }

  private companion object {
    const val MAX_EVENTS = 200
  }
}

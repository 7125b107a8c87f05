/*
 * Turns an incoming event into an open video. handleEvent reduces both event kinds to one alert,
 * looking integration events up over HTTP in fetchVideoData, and then resolves the alert's
 * location from CameraStore. When the location is not stored yet, it parks the alert in pending
 * and asks CloudAccount to fetch the end user's locations, and openPendingLocation retries the
 * lookup later. Every path ends either in open(), which posts Dispatch kind 5 to the UI thread, or
 * in DialogShowRunnable 0. The scope runs on Main with a SupervisorJob, so one failed launch does
 * not cancel the others.
 */
package adc.integration

import android.app.Activity
import android.os.Parcelable
import app.device.Dispatch
import app.event.AdcIntegrationEventInfo
import app.event.AlertEventInfo
import app.event.EventInfo
import app.event.Site
import app.locations.CloudEventSource
import app.sync.TenantSyncer
import data.CameraStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import logging.Logger
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.ui.MainActivity
import okhttp3.Request
import prefs.SettingsStore
import requests.withHeader

/**
 * Opens the video of an alert or of an integration device event (a notification or a deep link
 * MainActivity got): finds the event's location, fetching the end user's locations from the cloud
 * when it is not stored yet, and hands it to MainActivity's player through Dispatch kind 5.
 */
class AdIntegration(
    @JvmField val activity: Activity,
    val account: CloudAccount,
    val settings: SettingsStore,
    val cameraStore: CameraStore,
    val tenantSyncer: TenantSyncer,
) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    /** The screen that opens the player. */
    @JvmField
    var mainActivity: MainActivity? = null

    /** Id of the notification the event came from; it is cleared when the video opens. */
    @JvmField
    var notificationId: Int? = null

    /** The location whose video is being opened. */
    @JvmField
    var location: Site? = null

    /** The alert handed to the player with the location. */
    @JvmField
    var eventInfo: Parcelable? = null

    // The alert waiting for its location to be fetched
    private var pending: AlertEventInfo? = null

    /**
     * Alerts are used as they are, integration events are first resolved to an alert, and any
     * other event kind counts as unresolved.
     */
    suspend fun handleEvent(event: EventInfo) {
        val info = when (event) {
            is AlertEventInfo -> event
            is AdcIntegrationEventInfo -> fetchVideoData(this, event)
            else -> null
        }
        // Null covers both an unsupported event kind and a failed or refused video lookup, and
        // both show the same dialog and stop.
        if (info == null) {
            activity.runOnUiThread(DialogShowRunnable(this, 0))
            return
        }
        // Stored before any lookup, so open() can log it whichever path reaches it.
        eventInfo = info
        val location = cameraStore.findLocation(info.locationId)
        if (location != null) {
            open(location)
            return
        }
        // The alert's tenant must match a known end user before its locations can be fetched, and
        // the same failure dialog shows otherwise.
        val endUser = tenantSyncer.findEndUser(info.tenantId)
        if (endUser == null) {
            activity.runOnUiThread(DialogShowRunnable(this, 0))
            return
        }
        // ListenerAdapter calls openPendingLocation() once the end user's locations are stored.
        pending = info
        account.fetchLocations(endUser, ListenerAdapter(0, this))
    }

    /** Opens the pending alert's location, now that its end user's locations are stored. */
    fun openPendingLocation() {
        // Taking pending and clearing it first makes a repeated call, or a call with nothing
        // pending, return without opening anything.
        val info = pending ?: return
        pending = null
        // The store lookup runs on the IO dispatcher. The dialog goes through runOnUiThread, and
        // open() posts its own UI work.
        launch(Dispatchers.IO) {
            val location = cameraStore.findLocation(info.locationId)
            if (location == null) {
                activity.runOnUiThread(DialogShowRunnable(this@AdIntegration, 0))
            } else {
                open(location)
            }
        }
    }

    private fun open(location: CloudEventSource) {
        logger.debug("Opening ${location.name} for $eventInfo")
        // The field is set before the dispatch is posted, so it already holds the location when
        // the dispatch runs on the UI thread.
        this.location = location
        val dispatch = Dispatch(5, this)
        activity.runOnUiThread { dispatch.invoke(location) }
    }

    companion object {
        val logger = Logger(AdIntegration::class.java.simpleName, 1)

        /**
         * Asks the cloud which location, camera and time an integration device event has video
         * at; null when the cloud does not know it or cannot be reached.
         */
        @JvmStatic
        suspend fun fetchVideoData(integration: AdIntegration, event: AdcIntegrationEventInfo): AlertEventInfo? {
            val account = integration.account
            // Builds api/integrations/{integrationId}/devices/{deviceId}/video under the account's
            // endpoint, adding deviceCategory and timestamp from the event as query parameters.
            val url = account.endpoint.urlBuilder()
                .addPathSegment("api")
                .addPathSegment("integrations")
                .addPathSegment(event.integrationId)
                .addPathSegment("devices")
                .addPathSegment(event.deviceId)
                .addPathSegment("video")
                .addQueryParameter("deviceCategory", event.deviceCategory)
                .addQueryParameter("timestamp", event.timestamp)
                .build()
            val request = Request.Builder().url(url).withHeader(account.authorizationHeader(null)).build()
            return try {
                withContext(Dispatchers.IO) {
                    // execute() blocks, which is why this runs in the IO context, and use closes
                    // the response on every path.
                    account.httpClient.newCall(request).execute().use { response ->
                        val body = response.body?.string()
                        // A non-success status or a missing body yields null rather than an
                        // exception.
                        if (!response.isSuccessful || body == null) {
                            null
                        } else {
                            // The reply is an AdcIntegrationEventInfoDto: cameraUniqueId (optional),
                            // timeMicros, locationId, tenantId.
                            val dto = Json.parseToJsonElement(body).jsonObject
                            // getValue throws when timeMicros, locationId or tenantId is absent,
                            // and the accessors throw on a wrong JSON kind; the catch below turns
                            // both into null. The time is truncated to milliseconds, so 1,234,567
                            // µs becomes 1,234 ms.
                            AlertEventInfo(
                                dto["cameraUniqueId"]?.jsonPrimitive?.contentOrNull,
                                TimeUnit.MICROSECONDS.toMillis(dto.getValue("timeMicros").jsonPrimitive.long),
                                dto.getValue("locationId").jsonPrimitive.content,
                                dto.getValue("tenantId").jsonPrimitive.content,
                                false,
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Network, HTTP and parsing failures all end here: they are logged at debug level
                // and returned as null.
                logger.debug("Integration event $event: ${e.localizedMessage}")
                null
            }
        }
    }
}

/*
 * Loads intrusion, access and analytics event types concurrently and merges each into the
 * location's stored lists.
 */
package app.locations

import app.device.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun loadCombined(scope: CoroutineScope, device: Device, location: CloudEventSource) {
    // All three start before any await, so they overlap.
    val intrusion = scope.async { loadIntrusionEvents(device, location) }
    val access = scope.async { loadAccessEvents(device, location) }
    val analytics = scope.async { loadAnalyticsEvents(device, location) }
    val intrusionRows = intrusion.await()
    val accessRows = access.await()
    val analyticsRows = analytics.await()
    // Fresh rows go first; duplicates are dropped.
    location.intrusionEvents = (intrusionRows + location.intrusionEvents).distinct()
    // distinct keeps first occurrences, so fresh [B, A] plus stored [A, C] becomes [B, A, C].
    location.accessEvents = (accessRows + location.accessEvents).distinct()
    location.analyticsEvents = (analyticsRows + location.analyticsEvents).distinct()
}

package app.locations

import app.device.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun loadCombined(scope: CoroutineScope, device: Device, owner: CloudEventSource) {
    // The three fetches run concurrently. Awaiting in order only fixes the assignment order, and a
    // failed fetch throws at its await.
    val intrusion = scope.async { loadIntrusionEvents(device, owner) }
    val access = scope.async { loadAccessEvents(device, owner) }
    val analytics = scope.async { loadAnalyticsEvents(device, owner) }
    val intrusionRows = intrusion.await()
    val accessRows = access.await()
    val analyticsRows = analytics.await()
    // Fresh rows go first; duplicates are dropped.
    owner.intrusionEvents = (intrusionRows + owner.intrusionEvents).distinct()
    owner.accessEvents = (accessRows + owner.accessEvents).distinct()
    owner.analyticsEvents = (analyticsRows + owner.analyticsEvents).distinct()
}

package app.locations

import app.device.Device
import app.events.ui.EventType

/**
 * Same repository call as the other loaders, selected by EventType.Analytics.
 */
internal suspend fun loadAnalyticsEvents(device: Device, owner: LoadMoreCoroutine): List<EventType.AccessRow> =
    owner.repositoryLazy.value.fetchEventTypes(device, EventType.Analytics)

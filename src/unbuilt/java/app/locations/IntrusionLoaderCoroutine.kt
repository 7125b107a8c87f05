package app.locations

import app.device.Device
import app.events.ui.EventType

/**
 * Same repository call as the other loaders, selected by EventType.Intrusion.
 */
internal suspend fun loadIntrusionEvents(device: Device, owner: LoadMoreCoroutine): List<EventType.AccessRow> =
    owner.repositoryLazy.value.fetchEventTypes(device, EventType.Intrusion)

package app.locations

import app.device.Device
import app.events.ui.EventType

/**
 * Reading repositoryLazy.value creates the shared repository on its first use.
 */
internal suspend fun loadAccessEvents(device: Device, owner: LoadMoreCoroutine): List<EventType.AccessRow> =
    owner.repositoryLazy.value.fetchEventTypes(device, EventType.Access)

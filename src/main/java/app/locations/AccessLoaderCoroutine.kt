/*
 * Fetches access-source event types for one device from the repository held by the location.
 */
package app.locations

import app.device.Device
import app.camera2.EventSourceType
import app.event.EventType

internal suspend fun loadAccessEvents(device: Device, location: CloudEventSource): List<EventType> =
    location.repositoryLazy.value.fetchEventTypes(device, EventSourceType.Access)

/*
 * CloudEventSource implements this by returning its deviceSet and a Koin-injected repository.
 */
package app.events.ui

import app.camera2.EventSearchRepository
import app.device.DeviceSet

/**
 * A video source whose recorded events can be searched: the recorders ([site]) each get the
 * search, and [repo] decodes their replies (see app.camera2.EventSearchFetcher).
 */
interface EventSearchSource {
    val site: DeviceSet
    val repo: EventSearchRepository
}

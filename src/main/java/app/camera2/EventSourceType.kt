/*
 * Three searchable source kinds. eventTypesFor maps each one to the event search type whose list
 * of event types it uses.
 */
package app.camera2

import android.content.Context
import app.event.EventType
import app.events.ui.EventSearchType
import app.events.ui.eventTypes

/**
 * The kinds of event source a recorder can be searched for; the lowercased name is the last path
 * segment of api/eventsearch/types.
 */
enum class EventSourceType { Intrusion, Access, Analytics }

/**
 * The event types this app knows for [sourceType]: raw/event_definitions.json's list of the search
 * type that shows them (intrusion events as items, access events as events, analytics as tags).
 */
fun Context.eventTypesFor(sourceType: EventSourceType): List<EventType> = eventTypes(this, when (sourceType) {
    // The when must cover every constant, so a new constant will not compile until it gets a
    // branch here.
    EventSourceType.Intrusion -> EventSearchType.Item
    EventSourceType.Access -> EventSearchType.Event
    EventSourceType.Analytics -> EventSearchType.Tag
})

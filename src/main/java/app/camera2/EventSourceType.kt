package app.camera2

import android.content.Context
import app.event.EventType

/**
 * The kinds of event source a recorder can be searched for; the lowercased name is the last path
 * segment of api/eventsearch/types.
 */
enum class EventSourceType { Intrusion, Access, Analytics }

/**
 * The event types this app knows for [sourceType], from the string array
 * `event_types_<source>` whose items read "key|friendly name". Without that array there are none.
 */
fun Context.eventTypesFor(sourceType: EventSourceType): List<EventType> {
    val id = resources.getIdentifier("event_types_" + sourceType.name.lowercase(), "array", packageName)
    if (id == 0) return emptyList()
    return resources.getStringArray(id).map { item ->
        val key = item.substringBefore('|')
        EventType(key, key, item.substringAfter('|', key))
    }
}

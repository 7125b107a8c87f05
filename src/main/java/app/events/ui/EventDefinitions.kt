/*
 * Parses the event definitions JSON on every call, without caching, into a JSONObject keyed by
 * lowercased search type names. definitions turns one named array into EventType values.
 */
package app.events.ui

import android.content.Context
import app.event.EventType
import net.rendadex.mobile.R
import org.json.JSONObject

/**
 * The event definitions the app knows, from raw resource [resId] (raw/event_definitions.json: per
 * search type name, a list of key, eventType and friendlyName), all types together.
 */
fun readEventDefinitions(context: Context, resId: Int): ArrayList<EventType> {
    val groups = readGroups(context, resId)
    val result = ArrayList<EventType>()
    // Groups are appended one after another, in the order keys() yields them.
    for (name in groups.keys()) result.addAll(groups.definitions(name))
    return result
}

/** The known definitions of the events a [type] search finds; none for a type without a list. */
fun eventTypes(context: Context, type: EventSearchType): List<EventType> =
    readGroups(context, R.raw.event_definitions).definitions(type.name.lowercase())

private fun readGroups(context: Context, resId: Int): JSONObject =
    JSONObject(context.resources.openRawResource(resId).bufferedReader().use { it.readText() })

private fun JSONObject.definitions(name: String): List<EventType> {
    // A missing or non-array key gives an empty list. A definition lacking key, eventType or
    // friendlyName throws JSONException.
    val array = optJSONArray(name) ?: return emptyList()
    return (0 until array.length()).map { i ->
        val definition = array.getJSONObject(i)
        EventType(definition.getString("key"), definition.getString("eventType"), definition.getString("friendlyName"))
    }
}

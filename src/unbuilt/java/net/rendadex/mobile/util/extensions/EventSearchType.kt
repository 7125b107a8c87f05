/*
 * JSON model with a Moshi-generated adapter, pairing a resource name with an event type.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventSearchType(
    val resourceName: String,
    val eventType: String
)

/*
 * Moshi-mapped search result: a list of SearchEvent entries with truncated and truncatedTime
 * fields.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass
import net.rendadex.mobile.model.SearchEvent

@JsonClass(generateAdapter = true)
data class EventSearchResponse(
    val content: List<SearchEvent>,
    val truncated: Boolean,
    val truncatedTime: Long
)

/*
 * Moshi-mapped enumeration entry with permission tags and an rvtSeconds count, exposing id through
 * getId.
 */
package net.rendadex.mobile.util.extensions

import model.NamedItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudNvrEnumerationResponseObject(
    private val id: String,
    override val name: String,
    val permissionTags: List<String>,
    val rvtSeconds: Int
) : NamedItem {
    override fun getId(): String = id
}

/*
 * JSON model with a Moshi-generated adapter whose private id and name are exposed only through the
 * EnumerationObject getters.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass
import enumeration.EnumerationObject

@JsonClass(generateAdapter = true)
internal data class GenericEnumerationApiResponseObject(
    private val id: String,
    private val name: String
) : EnumerationObject {
    override fun getId(): String = id
    override fun getName(): String = name
}

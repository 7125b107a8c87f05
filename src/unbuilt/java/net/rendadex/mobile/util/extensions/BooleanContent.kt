/*
 * Moshi-mapped wrapper around one required boolean content value.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BooleanContent(
    val content: Boolean
)

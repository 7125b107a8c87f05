package net.rendadex.mobile.util.extensions

import moshi.JsonClass

/**
 * content has no default, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BooleanContent(
    val content: Boolean
)

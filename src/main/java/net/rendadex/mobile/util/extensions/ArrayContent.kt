package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

/** Simple wrapper for an array of content. */
@JsonClass(generateAdapter = true)
data class ArrayContent<T>(val content: List<T>)

package net.rendadex.mobile.util.extensions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Wrapper of one object of content; the service puts it under "content", as in [ArrayContent]. */
@JsonClass(generateAdapter = true)
data class GenericContent<T>(@Json(name = "content") val data: T)

package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

/** Brand version information. */
@JsonClass(generateAdapter = true)
data class BrandingVersion(val version: Long)

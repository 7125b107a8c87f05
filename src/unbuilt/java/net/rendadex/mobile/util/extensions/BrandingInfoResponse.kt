package net.rendadex.mobile.util.extensions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Brand information for the UI. */
@JsonClass(generateAdapter = true)
data class BrandingInfoResponse(
    val tenantId: String = "",
    val version: BrandingVersion? = null,
    val webServicesName: String = "",
    @Json(name = "androidSplashBackgroundColor")
    val splashBackgroundColor: String = "",
    @Json(name = "androidLoginBackgroundColor")
    val loginBackgroundColor: String = "",
    @Json(name = "androidLoginButtonColor")
    val loginButtonColor: String = "",
    @Json(name = "androidLoginButtonTextColor")
    val loginButtonTextColor: String = ""
)

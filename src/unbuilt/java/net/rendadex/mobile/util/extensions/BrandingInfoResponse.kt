package net.rendadex.mobile.util.extensions

import s2.i
import s2.l_2

/** Brand information for the UI. */
@l_2(generateAdapter = true)
data class BrandingInfoResponse(
    val tenantId: String = "",
    val version: BrandingVersion? = null,
    val webServicesName: String = "",
    @i(name = "androidSplashBackgroundColor")
    val splashBackgroundColor: String = "",
    @i(name = "androidLoginBackgroundColor")
    val loginBackgroundColor: String = "",
    @i(name = "androidLoginButtonColor")
    val loginButtonColor: String = "",
    @i(name = "androidLoginButtonTextColor")
    val loginButtonTextColor: String = ""
)

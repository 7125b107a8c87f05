package net.rendadex.mobile.util.extensions

import s2.l_2

/** Brand version information. */
@l_2(generateAdapter = true)
data class BrandingVersion(val version: Long)

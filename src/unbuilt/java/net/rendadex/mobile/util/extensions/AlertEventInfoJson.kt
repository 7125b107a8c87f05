/*
 * Moshi-mapped alert event record; only cameraUniqueId may be omitted, defaulting to null.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertEventInfoJson(
    val cameraUniqueId: String? = null,
    val timeMicros: Long,
    val deviceId: String,
    val tenantId: String
)

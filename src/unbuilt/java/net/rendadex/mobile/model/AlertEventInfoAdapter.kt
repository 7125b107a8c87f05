/*
 * Converts between AlertEventInfo, which holds its time in milliseconds, and AlertEventInfoJson,
 * which holds it in microseconds. Moshi calls toJson when writing and fromJson when reading.
 */
package net.rendadex.mobile.model

import entities.AlertEventInfo

import java.util.concurrent.TimeUnit

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import net.rendadex.mobile.util.extensions.AlertEventInfoJson

class `AlertEventInfo$Adapter` {

    /**
     * 1500 ms is written as 1,500,000 µs. Reading back truncates, so 1,500,999 µs becomes 1500 ms.
     */
    @ToJson
    fun toJson(event: AlertEventInfo): AlertEventInfoJson = with(event) {
        AlertEventInfoJson(
            timeMicros = TimeUnit.MILLISECONDS.toMicros(timeMillis),
            cameraUniqueId = cameraUniqueId,
            deviceId = deviceId,
            tenantId = tenantId,
        )
    }

    @FromJson
    fun fromJson(json: AlertEventInfoJson): AlertEventInfo = with(json) {
        AlertEventInfo(
            timeMillis = TimeUnit.MICROSECONDS.toMillis(timeMicros),
            cameraUniqueId = cameraUniqueId,
            deviceId = deviceId,
            tenantId = tenantId,
        )
    }

}

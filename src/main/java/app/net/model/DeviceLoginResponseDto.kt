/*
 * Holds the login reply as one untyped JSON object; serializer() hands out the shared
 * DeviceLoginResponseDtoSerializer, so callers never build one.
 */
package app.net.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * The reply of api/device/login/{deviceId}. Its members are handed on as the cloud sent them.
 */
class DeviceLoginResponseDto(@JvmField val content: JsonObject) {
    companion object {
        fun serializer(): KSerializer<DeviceLoginResponseDto> = DeviceLoginResponseDtoSerializer.INSTANCE
    }
}

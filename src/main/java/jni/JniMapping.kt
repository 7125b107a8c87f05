/*
 * Builds the device payload for native code: a DeviceJniData made from the device's address
 * fields, encoded to a JSON string.
 */
package jni

import app.device.Device
import app.device.DeviceJniData
import app.device.DeviceJniDataSerializer
import kotlinx.serialization.json.Json

/** What the native stream engine is told about a device, as JSON (DeviceJniData). */
object JniMapping {

    @JvmStatic
    fun deviceJson(device: Device): String {
        // 127: all seven properties are given.
        val data = DeviceJniData(127, device.scheme, device.deviceUrl, device.port, device.connectionType.name, device.deviceId, null, null)
        return Json.encodeToString(DeviceJniDataSerializer.INSTANCE, data)
    }
}

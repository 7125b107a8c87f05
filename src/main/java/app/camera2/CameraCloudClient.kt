package app.camera2

import app.camera.Camera
import app.camera.NetworkCamera
import prefs.SettingsStore
import app.device.CloudDevice
import app.locations.CloudEventSource
import app.locations.LocationArmState
import logging.Logger
import app.net.model.ArmStateResponseDto
import app.net.model.CloudCameraDto
import app.net.model.CloudDeviceDto
import app.net.model.CloudDeviceListDto
import app.net.model.DeviceLoginResponseDto
import app.net.model.LocationArmStateDto
import app.net.model.SensorDto
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.HttpClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import requests.withHeader
import java.util.concurrent.TimeUnit

internal class CameraCloudClient(val account: CloudAccount, settings: SettingsStore) : KoinComponent {
    val httpClient = HttpClientFactory.createLongPollClient()
    /**
     * Unknown fields from the server are ignored, so added response fields do not break decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    suspend fun getArmState(location: CloudEventSource): LocationArmStateDto? {
        logger.trace("[$location] Getting current arm state...")
        val url = account.endpoint.urlBuilder()
            .addPathSegments("api/locations/${location.id}/armState")
            .build()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(location.endUserId))
        val request = requestBuilder.build()
        // Every failure gives null without logging, including network errors and undecodable
        // bodies. Callers cannot tell these apart from an empty body.
        return try {
            // execute() blocks the thread, so it must run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { response ->
                    response.body?.string()?.let { parseArmState(this@CameraCloudClient, it) }
                }
            }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Failures never throw: on any exception this returns the cameras collected so far, which is
     * an empty set unless the failure came after parsing.
     */
    suspend fun getCameras(location: CloudEventSource, index: Int): Set<Camera> {
        val cameras = mutableSetOf<Camera>()
        val url = account.endpoint.urlBuilder()
            .addPathSegments("api/locations/${location.id}/cameras")
            .addQueryParameter("includeThumbnails", "true")
            .addQueryParameter("showOutOfServiceCameras", "true")
            .addQueryParameter("i", "$index")
            .build()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(location.endUserId))
        val request = requestBuilder.build()
        return try {
            withContext(Dispatchers.IO) {
                // The body is parsed whatever the status code. A body that does not decode as a
                // device list gives null from parseDevices, so nothing is added.
                httpClient.newCall(request).execute().use { response ->
                    response.body?.string()
                        ?.let { parseDevices(this@CameraCloudClient, location, it) }
                        ?.forEach { device -> cameras.addAll(device.cameras) }
                }
                cameras
            }
        } catch (e: Exception) {
            logger.debug("[${location.name}] ${e.message}")
            cameras
        }
    }

    suspend fun loginDevice(device: CloudDevice, fromCloud: Boolean): DeviceLoginResponseDto? {
        val urlBuilder = account.endpoint.urlBuilder()
            .addPathSegments("api/device/login/${device.id}")
            .addQueryParameter("v", "2")
            .addQueryParameter("rhttpl", "1")

        // These two extra parameters are sent only for cloud logins. The other query parameters
        // are always present.
        if (fromCloud) {
            urlBuilder.addQueryParameter("rhttpt", "1")
            urlBuilder.addQueryParameter("rhttpsl", "1")
        }
        val url = urlBuilder.build()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(device.accountId))
        val request = requestBuilder.build()
        return try {
            withContext(Dispatchers.IO) {
                // Unlike parseArmState, a decode failure here is not caught locally. It falls to
                // the outer catch, is logged, and gives null.
                httpClient.newCall(request).execute().use { response ->
                    response.body?.string()?.let {
                        json.decodeFromString(DeviceLoginResponseDto.serializer(), it)
                    }
                }
            }
        } catch (e: Exception) {
            logger.debug("[${device.token}] ${e.localizedMessage}")
            return null
        }
    }

    suspend fun getSensors(location: CloudEventSource): Set<SensorDto> {
        var sensors = emptySet<SensorDto>()
        val url = account.endpoint.urlBuilder()
            .addPathSegments("api/sensors")
            .addQueryParameter("tenantId", location.endUserId)
            .addQueryParameter("locationId", location.id)
            .build()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(location.endUserId))
        val request = requestBuilder.build()
        return try {
            // Both a null body and a decode failure leave the result as the empty set.
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { response ->
                    response.body?.string()?.let {
                        sensors = json.decodeFromString(SetSerializer(SensorDto.Companion.serializer()), it)
                    }
                }
                sensors
            }
        } catch (e: Exception) {
            logger.debug(e.localizedMessage)
            sensors
        }
    }

    suspend fun initiateVideoClipExport(
        location: CloudEventSource,
        devices: List<NetworkCamera>,
        utcTimestampMillis: Long,
        duration: Int,
        title: String,
        description: String,
        quality: Int,
        videoType: String,
        audio: Boolean
    ) {
        val cameras = devices.map {
            mapOf("deviceId" to it.device.deviceId, "cameraId" to it.id, "cameraName" to it.name)
        }
        val fisheye = mapOf<String, String>()
        // The export API takes microseconds. For example, 1_700_000_000_123 ms becomes
        // 1_700_000_000_123_000 µs.
        val utcTimestamp = TimeUnit.MILLISECONDS.toMicros(utcTimestampMillis)
        val streamId = "event,default"
        val body = mapOf(
            "deviceAndCameraInfos" to cameras,
            "utcTimestamp" to utcTimestamp,
            "duration" to duration,
            "title" to title,
            "desc" to description,
            "quality" to quality,
            "videoType" to videoType,
            "audio" to audio,
            "fisheyeParamsMap" to fisheye,
            "streamId" to streamId
        )
        val url = account.endpoint.urlBuilder()
            .addPathSegments("api/videoclipexport/initiate")
            .build()
        // The body is sent as JSON, not as a form, despite the variable name on the next line.
        val obj = JSONObject(body).toString()
        val formBody = obj.toRequestBody("application/json; charset=utf-8".toMediaType())
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(location.endUserId))
        requestBuilder.post(formBody)
        val request = requestBuilder.build()

        try {
            withContext(Dispatchers.IO) {
                // The response is closed unread, so the caller never learns whether the server
                // accepted the export. Network errors are only logged.
                httpClient.newCall(request).execute().close()
            }
        } catch (e: Exception) {
            logger.debug(e.message)
        }
    }

    suspend fun isReachable(device: CloudDevice, url: HttpUrl): Boolean {
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(device.accountId))
        val request = requestBuilder.build()
        return try {
            // This uses a client built for this specific URL rather than the shared long-poll
            // client.
            val httpClient = HttpClientFactory.createClient(url)
            withContext(Dispatchers.IO) {
                // Only a 2xx response counts as reachable. Any other status or exception gives
                // false.
                httpClient.newCall(request).execute().use { it.isSuccessful }
            }
        } catch (ex: Exception) {
            logger.debug("${device.token} ${ex.message}")
            false
        }
    }

    suspend fun setArmState(location: CloudEventSource, state: LocationArmState): Boolean {
        logger.trace("[$location] Setting arm state: $state")
        val url = account.endpoint.urlBuilder()
            .addPathSegments("api/locations/${location.id}/armState")
            .build()
        val formBody = FormBody.Builder()
            .add("armState", "$state")
            .build()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.withHeader(account.authorizationHeader(location.endUserId))
        requestBuilder.post(formBody)
        val request = requestBuilder.build()

        return try {
            withContext(Dispatchers.IO) {
                // True only for a 2xx status. Network errors give false rather than throwing.
                httpClient.newCall(request).execute().use { it.isSuccessful }
            }
        } catch (ex: Exception) {
            false
        }
    }

    companion object {
        private val logger = Logger(CameraCloudClient::class.java.simpleName, 1)

        fun parseDevices(client: CameraCloudClient, location: CloudEventSource, response: String): ArrayList<CloudDevice>? {
            return try {
                val devices = arrayListOf<CloudDevice>()
                val enumeration = client.json.decodeFromString(
                    CloudDeviceListDto.serializer(CloudDeviceDto.Companion.serializer()),
                    response
                )
                // Entries whose toDevice returns null are dropped silently, so the list can be
                // shorter than the server's item count.
                devices.addAll(enumeration.items.mapNotNull { it.toDevice(location.endUserId) })
                // Each device item lists its cameras; they are read once the location holds the device.
                // A cloud recorder carries no permissions of its own: the location's apply to it.
                devices.forEach { it.permissions = location.settings }
                location.deviceSet.devices.addAll(devices)
                client.json.parseToJsonElement(response).jsonObject["items"]?.jsonArray?.forEach { item ->
                    item.jsonObject["cameras"]?.let { client.json.decodeFromJsonElement(ListSerializer(CloudCameraDto.Companion.serializer() as KSerializer<CloudCameraDto>), it) }
                        ?.mapNotNull { it.toDomain(location) }?.forEach { camera -> (camera.device as CloudDevice).cameras.add(camera) }
                }
                devices
            } catch (e: SerializationException) {
                logger.error("[${location.name}] Encountered an error decoding the Device Enumeration " +
                            " response: $e")
                null
            } catch (e: IllegalArgumentException) {
                logger.error("[${location.name}] Unable to parse response - not a Device Enumeration " +
                            "response: $e")
                null
            }
        }

        fun parseArmState(client: CameraCloudClient, response: String): LocationArmStateDto? = try {
            val engine = client.json.decodeFromString(ArmStateResponseDto.serializer(LocationArmStateDto.Companion.serializer()), response)
            // Only the wrapped value is returned. The rest of the envelope is discarded.
            engine.value
        } catch (e: SerializationException) {
            logger.error("Encountered an error decoding the LocationArmState response: $e")
            null
        } catch (e: IllegalArgumentException) {
            logger.error("Unable to parse response - not a LocationArmState response: $e")
            null
        }
    }
}

package cloud

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Video clip export: a request for a clip of cameras of the authorization's tenant, from a start
 * (microseconds) for a length (seconds) that has been recorded and is at most `exportLimitSeconds`,
 * is kept as an export record in "exports" (queued, for the cloud to make); an unknown camera or a
 * bad range is refused.
 */
object ExportRoutes {

    val routes = listOf(
        Route("POST", "api/videoclipexport/initiate") { call -> initiate(call) },
    )

    private fun initiate(call: Call): Reply {
        val user = call.signedIn() ?: return Reply(401)
        val tenant = call.bearer()?.second
        if (AccountRoutes.tenantsOf(call, user).none { it["id"] == tenant }) return Reply(403)
        val request = Json.parseToJsonElement(call.body).jsonObject
        val recorders = call.standIn.list("locations").filter { it["tenant"] == tenant }
            .flatMap { it["recorders"] as List<*> }.associate { (it as Map<*, *>)["id"] to it["cameras"] as List<*> }
        val cameras = request["deviceAndCameraInfos"]!!.jsonArray.map { it.jsonObject }
        val unknown = cameras.filter { info ->
            recorders[info["deviceId"]?.jsonPrimitive?.content].orEmpty().none { (it as Map<*, *>)["id"] == info["cameraId"]?.jsonPrimitive?.content }
        }
        if (cameras.isEmpty() || unknown.isNotEmpty()) {
            return Reply(400, mapOf("error" to "Unknown cameras: ${unknown.map { it["cameraId"]?.jsonPrimitive?.content }}"))
        }
        val start = request["utcTimestamp"]!!.jsonPrimitive.long
        val seconds = request["duration"]!!.jsonPrimitive.int
        val limit = call.standIn.state["exportLimitSeconds"] as Long
        if (start <= 0 || seconds !in 1..limit || start + seconds * 1_000_000L > call.standIn.now() * 1000) {
            return Reply(400, mapOf("error" to "Bad range: $seconds s from $start"))
        }
        val export = mutableMapOf<String, Any?>(
            "id" to call.standIn.newSecret(), "username" to user["username"], "tenant" to tenant,
            "cameras" to cameras.map { it["cameraId"]!!.jsonPrimitive.content }, "start" to start, "seconds" to seconds,
            "title" to request["title"]!!.jsonPrimitive.content, "quality" to request["quality"]!!.jsonPrimitive.int,
            "videoType" to request["videoType"]!!.jsonPrimitive.content, "audio" to request["audio"]!!.jsonPrimitive.boolean,
            "status" to "Queued",
        )
        call.standIn.list("exports").add(export)
        return Reply(200, mapOf("content" to mapOf("id" to export["id"], "status" to export["status"])))
    }
}

package cloud

/**
 * The video player's requests: a location's recorders with their cameras (api/locations/{id}/cameras)
 * and its sensors (api/sensors, data: sensors),
 * the camera and time an integration device's event has video at, and the recorders' PTZ commands (api/cameras/{camera}/ptz/...), which the stand-in serves as the
 * recorders' own API on its address. Each camera's PTZ position, zoom, last move and presets are
 * kept in its "ptz" state.
 */
object PlayerRoutes {

    val routes = listOf(
        Route("GET", "api/locations/{location}/cameras") { call -> cameras(call) },
        Route("GET", "api/sensors") { call -> sensors(call) },
        Route("GET", "api/device/login/{device}") { call -> deviceLogin(call) },
        Route("GET", "api/integrations/{integration}/devices/{device}/video") { call -> integrationVideo(call) },
        Route("GET", "api/cameras/{camera}/ptz/move") { call -> ptz(call) { it["pan"] = step(it["pan"], call.query["pan"]); it["tilt"] = step(it["tilt"], call.query["tilt"]); it["moving"] = call.query["pan"] != "0.0" || call.query["tilt"] != "0.0" } },
        Route("GET", "api/cameras/{camera}/ptz/zoom") { call -> ptz(call) { it["zoom"] = step(it["zoom"], call.query["zoom"]).coerceAtLeast(1.0) } },
        Route("PUT", "api/cameras/{camera}/ptz/gotohome") { call -> ptz(call) { it["pan"] = 0.0; it["tilt"] = 0.0; it["zoom"] = 1.0 } },
        Route("PUT", "api/cameras/{camera}/ptz/gotopreset/{preset}") { call -> gotoPreset(call) },
        Route("POST", "api/cameras/{camera}/ptz/setpreset") { call -> ptz(call) { presets(it)[call.query["presetNumber"]!!] = mapOf("pan" to it["pan"], "tilt" to it["tilt"], "zoom" to it["zoom"]) } },
    )

    private fun step(value: Any?, by: String?) = (value as Double? ?: 0.0) + (by?.toDoubleOrNull() ?: 0.0)

    @Suppress("UNCHECKED_CAST")
    private fun presets(ptz: MutableMap<String, Any?>) = ptz.getOrPut("presets") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>

    private fun camerasOf(location: Map<String, Any?>) = (location["recorders"] as List<*>).flatMap { (it as Map<*, *>)["cameras"] as List<*> }

    /** The camera with this id (the recorder's own, the cloud's encoded id), and the data file's features of it. */
    @Suppress("UNCHECKED_CAST")
    private fun camera(call: Call, id: String?): MutableMap<String, Any?>? = call.standIn.list("locations").flatMap { camerasOf(it) }
        .firstOrNull { (it as Map<*, *>)["id"] == id } as MutableMap<String, Any?>?

    private fun features(call: Call, id: Any?) = (call.standIn.state["cameraFeatures"] as Map<*, *>?)?.get(id) as List<*>? ?: emptyList<Any>()

    /** A signed-in user's location whose tenant the authorization names and the user sees. */
    private fun location(call: Call, id: String? = call.params["location"]): Map<String, Any?>? {
        val user = call.signedIn() ?: return null
        val tenant = call.bearer()?.second
        val location = call.standIn.find("locations", id) ?: return null
        return location.takeIf { it["tenant"] == tenant && AccountRoutes.tenantsOf(call, user).any { t -> t["id"] == tenant } }
    }

    /** A login to a recorder of a location the user sees: a token of the recorder's own API (`deviceTokens`). */
    private fun deviceLogin(call: Call): Reply {
        val user = call.signedIn() ?: return Reply(401)
        val tenant = call.bearer()?.second
        call.standIn.list("locations").filter { it["tenant"] == tenant && AccountRoutes.tenantsOf(call, user).any { t -> t["id"] == tenant } }
            .flatMap { it["recorders"] as List<*> }.firstOrNull { (it as Map<*, *>)["id"] == call.params["device"] } ?: return Reply(404)
        val token = call.standIn.newSecret()
        call.standIn.map("deviceTokens")[token] = mutableMapOf("device" to call.params["device"])
        return Reply(200, mapOf("token" to token))
    }

    /** The sensors of the location the query names, each with the camera it belongs to, if any. */
    private fun sensors(call: Call): Reply {
        val location = location(call, call.query["locationId"]) ?: return Reply(401)
        return Reply(200, call.standIn.list("sensors").filter { it["location"] == location["id"] }
            .map { mapOf("sensorId" to it["id"], "name" to it["name"], "cameraUniqueId" to it["camera"]) })
    }

    /** The location's recorders, each with its cameras, at the stand-in's own address. */
    private fun cameras(call: Call): Reply {
        val location = location(call) ?: return Reply(401)
        val port = call.standIn.root.substringAfterLast(':').trimEnd('/').toInt()
        return Reply(200, mapOf("items" to (location["recorders"] as List<*>).map { r ->
            val recorder = r as Map<*, *>
            mapOf(
                "id" to recorder["id"], "locationId" to location["id"], "name" to recorder["name"], "host" to "127.0.0.1",
                "port" to port, "protocol" to "http", "reachable" to recorder["online"], "connectSettings" to emptyMap<String, Any>(),
                "cameras" to (recorder["cameras"] as List<*>).mapIndexed { i, c ->
                    val camera = c as Map<*, *>
                    val features = features(call, camera["id"])
                    mapOf(
                        "name" to camera["name"], "uniqueId" to camera["id"], "encodedId" to camera["id"], "deviceId" to recorder["id"],
                        "deviceType" to "Undefined", "serviceState" to if (recorder["online"] == true) "InService" else "Undefined",
                        "cameraStreams" to listOf(mapOf("streamName" to "main", "logicalName" to "Default"), mapOf("streamName" to "sub", "logicalName" to "Event")),
                        "sortOrder" to i, "eventStream" to "sub", "recordingStream" to "main",
                        "ptzEnabled" to ("ptz" in features), "audioEnabled" to ("audio" in features), "backChannelEnabled" to ("backChannel" in features),
                    )
                },
            )
        }))
    }

    /** Applies a PTZ command to a PTZ camera's state; the reply is the new state. */
    @Suppress("UNCHECKED_CAST")
    private fun ptz(call: Call, change: (MutableMap<String, Any?>) -> Unit): Reply {
        val camera = camera(call, call.params["camera"]) ?: return Reply(404)
        if ("ptz" !in features(call, camera["id"])) return Reply(400, mapOf("error" to "Camera ${camera["id"]} has no PTZ"))
        val state = camera.getOrPut("ptz") { mutableMapOf<String, Any?>("pan" to 0.0, "tilt" to 0.0, "zoom" to 1.0) } as MutableMap<String, Any?>
        change(state)
        return Reply(200, state)
    }

    private fun gotoPreset(call: Call): Reply {
        var found = true
        val reply = ptz(call) { state -> (presets(state)[call.params["preset"]] as Map<*, *>?)?.forEach { (k, v) -> state[k as String] = v } ?: run { found = false } }
        return if (found) reply else Reply(404, mapOf("error" to "No preset ${call.params["preset"]}"))
    }

    /** The camera of an integration device (data: integrationDevices), at the event's time in microseconds. */
    private fun integrationVideo(call: Call): Reply {
        call.signedIn() ?: return Reply(401)
        val device = call.standIn.list("integrationDevices").firstOrNull { it["integration"] == call.params["integration"] && it["device"] == call.params["device"] }
        val location = call.standIn.list("locations").firstOrNull { l -> camerasOf(l).any { (it as Map<*, *>)["id"] == device?.get("camera") } }
        val time = call.query["timestamp"]?.toLongOrNull()
        if (device == null || location == null || time == null) return Reply(404)
        return Reply(200, mapOf("cameraUniqueId" to device["camera"], "timeMicros" to time * 1000, "locationId" to location["id"], "tenantId" to location["tenant"]))
    }
}

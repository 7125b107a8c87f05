package cloud

/**
 * Push alerts: the devices registered for a user's alerts and the alert rules each is subscribed
 * to (a registered device gets all of its user's company's rules).
 */
object PushRoutes {

    val routes = listOf(
        Route("GET", "api/push/subscriptions") { call -> subscriptions(call) },
        Route("POST", "api/push/deviceRegistration") { call -> register(call) },
        Route("POST", "api/push/deviceDeregistration") { call -> deregister(call) },
    )

    private fun rulesOf(call: Call, user: Map<String, Any?>) = call.standIn.list("alertRules").filter { it["company"] == user["company"] }

    /** The company's alert rules, enabled where the device with this token is subscribed. */
    private fun subscriptions(call: Call): Reply {
        val user = call.signedIn() ?: return Reply(401)
        val device = call.standIn.list("devices").firstOrNull { it["token"] == call.query["deviceToken"] && it["username"] == user["username"] }
        val subscribed = device?.get("rules") as List<*>? ?: emptyList<Any>()
        return Reply(200, mapOf("alertRules" to rulesOf(call, user).map {
            mapOf("id" to it["id"], "name" to it["name"], "enabled" to (it["id"] in subscribed))
        }))
    }

    private fun register(call: Call): Reply {
        val user = call.signedIn() ?: return Reply(401)
        val token = call.query["deviceToken"]?.ifEmpty { null } ?: return Reply(400)
        val devices = call.standIn.list("devices")
        devices.removeAll { it["token"] == token }
        devices.add(mutableMapOf("token" to token, "name" to call.query["deviceName"], "username" to user["username"],
            "rules" to rulesOf(call, user).map { it["id"] }))
        return Reply(200)
    }

    /** Sent after sign-out, so it names the device and the user instead of carrying a session. */
    private fun deregister(call: Call): Reply {
        val removed = call.standIn.list("devices").removeAll { it["token"] == call.form["deviceToken"] && it["username"] == call.form["username"] }
        return Reply(if (removed) 200 else 404)
    }
}

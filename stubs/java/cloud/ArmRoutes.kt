package cloud

/**
 * Arm state of a location: read and set with the account's token scoped to the location's tenant.
 * Setting it records when (in microseconds, the cloud's unit) and by whom.
 */
object ArmRoutes {

    val routes = listOf(
        Route("GET", "api/locations/{id}/armState") { call -> armState(call, false) },
        Route("POST", "api/locations/{id}/armState") { call -> armState(call, true) },
    )

    /** The state of a location that the signed-in user sees under the authorization's tenant, after setting it when [set]. */
    private fun armState(call: Call, set: Boolean): Reply {
        val user = call.signedIn() ?: return Reply(401)
        val location = call.standIn.find("locations", call.params["id"]) ?: return Reply(404, mapOf("error" to "No such location"))
        val tenant = call.bearer()?.second
        if (location["tenant"] != tenant || AccountRoutes.tenantsOf(call, user).none { it["id"] == tenant }) return Reply(403)
        if (set) {
            val state = call.form["armState"]
            if (state != "ARMED" && state != "DISARMED") return Reply(400, mapOf("error" to "Invalid arm state: $state"))
            location["armState"] = state
            location["armStateLastModifiedDate"] = call.standIn.now() * 1000
            location["lastArmedBy"] = user["username"]
        }
        return Reply(200, mapOf("value" to mapOf("armState" to location["armState"],
            "lastArmedDate" to location["armStateLastModifiedDate"], "lastArmedBy" to location["lastArmedBy"])))
    }
}

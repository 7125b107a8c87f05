package cloud

import java.net.URLEncoder

/**
 * Sign-in and the account: the login message, the token the native login helper asks for, MFA
 * codes, identity providers with their sign-in page and token redirect, and the account's
 * companies (tenants) and locations.
 */
object AccountRoutes {

    val routes = listOf(
        Route("POST", "api/client/login/message") { call -> loginMessage(call) },
        Route("POST", "api/login/token") { call -> token(call) },
        Route("POST", "api/mfa/gencode") { call -> sendCode(call) },
        Route("GET", "api/mfa/verify/{code}") { call -> verifyCode(call) },
        Route("GET", "api/fidm/providers") { call -> providers(call) },
        Route("GET", "fidm/{company}/login") { call -> Reply(200, providerPage(call, "")) },
        Route("POST", "fidm/{company}/login") { call -> providerSignIn(call) },
        Route("GET", "api/login/token/xauth") { call -> redirectToken(call) },
        Route("GET", "api/companies") { call -> companies(call) },
        Route("GET", "api/locations") { call -> locations(call) },
    )

    private val unauthorized get() = Reply(401, null, mapOf("WWW-Authenticate" to "Basic realm=\"cloud\""))

    /**
     * Checks Basic credentials: null when they pass, else the refusal. A locked account is refused
     * with its lockout; an MFA user without one of the MFA tokens the user verified gets an MFA
     * challenge with a new MFA session, which the MFA requests name by X-Session-Id.
     */
    private fun checkPassword(call: Call): Pair<MutableMap<String, Any?>?, Reply?> {
        val (username, password) = call.basic() ?: return null to unauthorized
        val user = call.standIn.find("users", username, "username")
        if (user == null || user["password"] != password) return null to unauthorized
        val lockedUntil = user["lockedUntil"] as Long?
        if (lockedUntil != null && lockedUntil > call.standIn.now()) {
            return null to Reply(403, mapOf("userName" to username, "locked" to true, "lockoutEndTime" to lockedUntil))
        }
        if (user["mfa"] != null && call.header("X-MFA-Token") !in (user["mfaTokens"] as List<*>? ?: emptyList<Any>())) {
            val sessionId = call.standIn.newSecret()
            call.standIn.map("mfaSessions")[sessionId] = mutableMapOf("username" to username)
            return null to Reply(401, null, mapOf("WWW-Authenticate" to "X-MFA", "X-Session-Id" to sessionId))
        }
        return user to null
    }

    private fun newSession(call: Call, user: Map<String, Any?>): String {
        val token = call.standIn.newSecret()
        val lifetime = (call.standIn.state["tokenLifetimeSeconds"] as Long) * 1000
        call.standIn.map("sessions")[token] = mutableMapOf("username" to user["username"], "expires" to call.standIn.now() + lifetime)
        return token
    }

    /** Whether this client may sign in: its software version against the cloud's minimum. */
    private fun loginMessage(call: Call): Reply {
        val user = if (call.basic() != null) checkPassword(call).run { second?.let { return it }; first } else call.signedIn()
        user ?: return unauthorized
        val clients = call.standIn.state["clients"] as Map<*, *>
        val minimum = clients["minSoftVer"] as String
        val version = call.form["softVer"].orEmpty()
        val allowed = compareVersions(version, minimum) >= 0
        val message = if (allowed) null else (clients["deniedMessage"] as String).format(call.form["prod"], version, minimum)
        return Reply(200, mapOf("content" to mapOf("allowed" to allowed, "message" to message)))
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun token(call: Call): Reply {
        val (user, refusal) = checkPassword(call)
        return refusal ?: Reply(200, mapOf("token" to newSession(call, user!!)))
    }

    /** Sends a new code for the MFA session to the user's e-mail, or with alt=1 to the phone. */
    private fun sendCode(call: Call): Reply {
        val session = call.standIn.map("mfaSessions")[call.header("X-Session-Id")] ?: return unauthorized
        val user = call.standIn.find("users", session["username"], "username")!!
        val channel = if (call.query["alt"] == "1") "phone" else "email"
        // The code is never delivered: it only goes into the state's "outbox" list with the user
        // and the address, which is what sentTo reports. A real MFA service sends it to that
        // e-mail address or phone.
        val code = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[call.standIn.newSecret().take(2).toInt(16) % 32] }.joinToString("")
        session["code"] = code
        val to = (user["mfa"] as Map<*, *>)[channel]
        call.standIn.list("outbox").add(mutableMapOf("username" to user["username"], "to" to to, "code" to code))
        return Reply(200, mapOf("content" to mapOf("sentTo" to to)))
    }

    /** A code that matches the MFA session's last one ends it with a new MFA token for the user. */
    private fun verifyCode(call: Call): Reply {
        val sessions = call.standIn.map("mfaSessions")
        val session = sessions[call.header("X-Session-Id")] ?: return unauthorized
        if (session["code"] == null || !call.params["code"].equals(session["code"] as String, ignoreCase = true)) {
            return Reply(401, mapOf("error" to "The code is not valid."))
        }
        sessions.remove(call.header("X-Session-Id"))
        val user = call.standIn.find("users", session["username"], "username")!!
        val token = call.standIn.newSecret()
        @Suppress("UNCHECKED_CAST")
        (user.getOrPut("mfaTokens") { ArrayList<Any?>() } as MutableList<Any?>).add(token)
        return Reply(200, mapOf("token" to token))
    }

    /** The identity provider of the user's company, if it has one. */
    private fun providers(call: Call): Reply {
        val user = call.standIn.find("users", call.query["user"], "username")
        val company = call.standIn.find("companies", user?.get("company"))
        val provider = company?.get("identityProvider") as Map<*, *>? ?: return Reply(200, emptyList<Any>())
        val url = "${call.standIn.root}fidm/${company["id"]}/login?user=${URLEncoder.encode(call.query["user"], "UTF-8")}"
        return Reply(200, listOf(mapOf("displayName" to provider["displayName"], "clientEmbedLoginUrl" to url, "type" to provider["type"])))
    }

    /** The provider's sign-in page: a form posting back to itself. */
    private fun providerPage(call: Call, error: String) = "<html><body><p>$error</p><form method=\"post\">" +
        "<input name=\"username\" value=\"${call.query["user"].orEmpty()}\"><input name=\"password\" type=\"password\">" +
        "<button>Sign in</button></form></body></html>"

    /** Signed in at the provider, the browser is sent to the cloud's token redirect with a one-time ticket. */
    private fun providerSignIn(call: Call): Reply {
        // The identity provider's check is imitated with the user's cloud password and company
        // from the data file. A real provider checks its own accounts, on its own page.
        val user = call.standIn.find("users", call.form["username"], "username")
        if (user == null || user["company"] != call.params["company"] || user["password"] != call.form["password"]) {
            return Reply(401, providerPage(call, "The user name or password is incorrect."))
        }
        val ticket = call.standIn.newSecret()
        call.standIn.map("tickets")[ticket] = mutableMapOf("username" to user["username"])
        return Reply(302, null, mapOf("Location" to "${call.standIn.root}api/login/token/xauth?ticket=$ticket"))
    }

    private fun redirectToken(call: Call): Reply {
        val ticket = call.standIn.map("tickets").remove(call.query["ticket"]) ?: return unauthorized
        return Reply(200, mapOf("token" to newSession(call, call.standIn.find("users", ticket["username"], "username")!!)))
    }

    /** The tenants the user sees: the user's own list, else all of the company's. */
    fun tenantsOf(call: Call, user: Map<String, Any?>): List<Map<String, Any?>> {
        val ids = user["tenants"] as List<*>? ?: call.standIn.find("companies", user["company"])!!["tenants"] as List<*>
        return ids.map { call.standIn.find("tenants", it)!! }
    }

    private fun companies(call: Call): Reply {
        val user = call.signedIn() ?: return unauthorized
        return Reply(200, tenantsOf(call, user).map { mapOf("id" to it["id"], "name" to it["name"]) })
    }

    /** The locations of the tenant the authorization names; how many recorders answer gives the display state. */
    private fun locations(call: Call): Reply {
        val user = call.signedIn() ?: return unauthorized
        val tenant = call.bearer()?.second
        if (tenantsOf(call, user).none { it["id"] == tenant }) {
            // The app reads every 403 as an account lock reply.
            return Reply(403, mapOf("userName" to user["username"], "locked" to false, "lockoutEndTime" to 0))
        }
        return Reply(200, call.standIn.list("locations").filter { it["tenant"] == tenant }.map { location ->
            val recorders = location["recorders"] as List<*>
            val online = recorders.count { (it as Map<*, *>)["online"] == true }
            val display = when {
                recorders.isEmpty() -> "Empty"
                online == recorders.size -> "AllDevicesReachable"
                online > 0 -> "SomeDevicesReachable"
                else -> "NoDevicesReachable"
            }
            mapOf(
                "id" to location["id"], "name" to location["name"], "timeZone" to location["timeZone"],
                "serviceState" to location["serviceState"], "displayState" to display, "rvtSeconds" to location["rvtSeconds"],
                "armState" to location["armState"], "armStateLastModifiedDate" to location["armStateLastModifiedDate"],
                "permissionTags" to ((call.standIn.state["locationPermissions"] as Map<*, *>?)?.get(location["id"])?.takeIf { call.query["ptags"] == "1" } ?: emptyList<Any>()),
            )
        })
    }
}

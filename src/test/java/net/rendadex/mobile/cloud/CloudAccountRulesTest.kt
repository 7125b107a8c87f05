/*
 * Exercises CloudAccount's reply handling without a server. statusOf builds an OkHttp Response by
 * hand, passes it to handleFailure and returns the status the listener received. The second test
 * checks how loginState follows the stored username and token.
 */
package net.rendadex.mobile.cloud

import cloudapi.ConnectionStatus
import cloudapi.StatusListener
import net.rendadex.mobile.account
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import session.LoginState

/** The rules the account's jobs rest on: how a failed reply maps to a status, and the login state. */
@RunWith(RobolectricTestRunner::class)
class CloudAccountRulesTest {

    @After
    fun stop() = stopKoin()

    private fun statusOf(code: Int?, authenticate: String? = null, body: String = ""): ConnectionStatus {
        // With a null code no Response is built, so handleFailure gets null, which maps to Error
        // below.
        val response = code?.let {
            // OkHttp's builder needs a request, protocol, code and message before build(); the
            // header is added only when one is given.
            Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build()).protocol(Protocol.HTTP_1_1)
                .code(it).message("").apply { authenticate?.let { value -> header("WWW-Authenticate", value) } }
                .body(body.toResponseBody()).build()
        }
        var status: ConnectionStatus? = null
        account().handleFailure(response, null, object : StatusListener {
            override fun onStatus(reported: ConnectionStatus, message: String?) { status = reported }
        })
        // The listener must have been called before handleFailure returned, or !! throws.
        return status!!
    }

    @Test
    fun failedRepliesMapToStatuses() {
        // MFA configuration is told apart before the challenge, whose header name it contains.
        assertEquals(ConnectionStatus.MfaConfig, statusOf(401, "X-MFA-CONFIG"))
        assertEquals(ConnectionStatus.MfaChallenge, statusOf(401, "x-mfa"))
        assertEquals(ConnectionStatus.Unauthorized, statusOf(401, "Basic realm=\"cloud\""))
        // A 403 is AccountLocked only when the JSON body has locked set to true. A false flag, no
        // body or a non-JSON body gives Forbidden.
        assertEquals(ConnectionStatus.AccountLocked, statusOf(403, body = """{"userName":"c","locked":true,"lockoutEndTime":1}"""))
        assertEquals(ConnectionStatus.Forbidden, statusOf(403, body = """{"userName":"c","locked":false,"lockoutEndTime":0}"""))
        assertEquals(ConnectionStatus.Forbidden, statusOf(403))
        assertEquals(ConnectionStatus.Forbidden, statusOf(403, body = "Forbidden"))
        assertEquals(ConnectionStatus.NotFound, statusOf(404))
        assertEquals(ConnectionStatus.ServerError, statusOf(500))
        // A code with no mapping of its own, such as 418, falls back to Error.
        assertEquals(ConnectionStatus.Error, statusOf(418))
        assertEquals(ConnectionStatus.Error, statusOf(null))
        // A client-login reply with no JSON body is a refusal.
        var allowed: Boolean? = null
        account().handleClientLoginResponse(Buffer(), null) { allowed = it }
        assertEquals(false, allowed)
    }

    @Test
    fun loginStateFollowsUsernameAndToken() {
        val account = account()
        account.storeUsername("alice@acme.example")
        account.storeToken("t1")
        assertEquals(LoginState.LoggedIn, account.loginState())
        // An empty token with a username still set gives Expired; clearing the username as well
        // gives LoggedOut.
        account.storeToken("")
        assertEquals(LoginState.Expired, account.loginState())
        account.storeUsername("")
        assertEquals(LoginState.LoggedOut, account.loginState())
    }
}

/*
 * Routes the reply to a token login message to the cloud account. A transport failure or a non-2xx
 * reply goes to the account's failure handling, a reply with no body reports BadResponse, and a
 * body is parsed by the account, whose verdict then ends the login through onLoginDone.
 */
package logintokens

import cloudapi.ConnectionStatus
import java.io.IOException
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Handles the reply to the login message of a token login; [kind] picks the reply, and 8, the
 * login message, is the only one in this version. A stored token needs no native login, so an
 * allowed client counts as logged in. [listener] may be null (the check at app start): then a
 * refusal goes to the account, which ends an expired session on the open screen.
 * [interactive] is passed by the callers and read by no body in this version.
 */
class TokenLoginCallback(
    private val account: CloudAccount,
    private val listener: ConnectionStatusListener?,
    private val kind: Int,
    private val interactive: Boolean
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // A transport failure has no response to pass, hence null.
        account.handleFailure(null, e, listener)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            check(kind == 8) { "No token login reply of kind $kind" }
            val source = it.body?.source()
            if (!it.isSuccessful) {
                // Unlike onFailure, a null listener is swapped for the account here.
                account.handleFailure(it, null, listener ?: account)
            } else if (source == null) {
                listener?.onStatus(ConnectionStatus.BadResponse, null)
            } else {
                // The body is read inside use, so the parsing must finish before this block
                // returns and closes the response.
                account.handleClientLoginResponse(source, listener) { allowed -> account.onLoginDone(allowed, listener) }
            }
        }
    }
}

/*
 * Turns the reply to a password login's login message into the next login step. Transport errors
 * and non-success statuses go to account.handleFailure, and an empty success reports BadResponse.
 * A readable body goes to handleClientLoginResponse, whose verdict either starts the native login
 * or ends the login as failed.
 */
package calls

import cloudapi.ConnectionStatus
import java.io.IOException
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Handles the reply to the login message of a password login. When the cloud allows the
 * client, the native client logs in with [username] and [password] and answers through
 * CloudAccount.onLoginDone; its handle is kept in loginHandler until then.
 */
class LoginMessageCallback(
    private val account: CloudAccount,
    private val listener: ConnectionStatusListener,
    private val username: String,
    private val password: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        account.handleFailure(null, e, listener)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response when the block ends, so source is only readable inside it.
        response.use {
            val source = it.body?.source()
            if (!it.isSuccessful) {
                account.handleFailure(it, null, listener)
            } else if (source == null) {
                // Reported straight to the listener, without the account's failure handling.
                listener.onStatus(ConnectionStatus.BadResponse, null)
            } else {
                account.handleClientLoginResponse(source, listener) { allowed ->
                    if (allowed) {
                        account.loginHandler = account.getAuthToken(username, password)
                    } else {
                        account.onLoginDone(false, listener)
                    }
                }
            }
        }
    }
}

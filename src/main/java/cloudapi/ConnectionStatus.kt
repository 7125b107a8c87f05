/*
 * Lists the outcomes reported to a StatusListener; byCode maps an HTTP status back to its state.
 */
package cloudapi

import android.content.Context
import net.rendadex.mobile.R

/**
 * Outcome of a cloud request or login. [code] is the HTTP status a reply maps from; states with no
 * code come from the app itself. Error dialogs pick their message by ordinal, so keep the order.
 */
enum class ConnectionStatus(val code: Int?) {
    Ok(200),
    Connecting(null),
    Unauthorized(401),
    Error(null),
    MfaChallenge(null),
    Forbidden(403),
    MfaConfig(null),
    ClientLoginDenied(null),
    BadResponse(null),
    NotFound(404),
    AccountLocked(null),
    ServerError(500);

    /** The state as progress text: Connecting has its message, any other state its name. */
    fun toMessage(context: Context): String =
        if (this == Connecting) context.getString(R.string.connecting) else toString()

    companion object {
        // Only states with a code are keys, so looking up 200 gives Ok, while 302 or any other
        // unlisted status gives null.
        @JvmField
        val byCode: Map<Int, ConnectionStatus> = values().filter { it.code != null }.associateBy { it.code!! }
    }
}

/*
 * Extensions on Request.Builder that add headers and return the same builder, so calls can be
 * chained.
 */
package requests

import app.camera2.SessionHeaderInterceptor
import headers.Header
import net.rendadex.mobile.cloud.CloudAccount
import okhttp3.Request

/**
 * Sets [header] on the request, replacing one of the same name; a null header leaves it unchanged.
 */
fun Request.Builder.withHeader(header: Header?): Request.Builder {
    if (header != null) header(header.name, header.value)
    return this
}

/**
 * Sets the cloud session's headers, the ones [session] adds to the account's own calls, on a
 * request sent with another client (the MFA dialog's).
 */
fun Request.Builder.applySession(session: SessionHeaderInterceptor): Request.Builder {
    // Reading value forces the lazy account, building it if it has not been built yet.
    @Suppress("UNCHECKED_CAST")
    val account = (session.sessionAccount as Lazy<CloudAccount>).value
    // header() replaces any earlier value of the same name, so session headers win over ones set
    // before this call.
    for ((name, value) in account.getSessionHeaders()) header(name, value)
    return this
}

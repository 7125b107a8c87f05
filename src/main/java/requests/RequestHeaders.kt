package requests

import headers.Header
import okhttp3.Request

/**
 * Sets [header] on the request, replacing one of the same name; a null header leaves it unchanged.
 */
fun Request.Builder.withHeader(header: Header?): Request.Builder {
    if (header != null) header(header.name, header.value)
    return this
}

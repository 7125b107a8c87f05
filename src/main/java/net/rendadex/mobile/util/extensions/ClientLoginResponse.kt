package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

/** Whether the service lets this client log in, with the reason when it does not. */
@JsonClass(generateAdapter = true)
data class ClientLoginResponse(
    val allowed: Boolean,
    val message: String?
)

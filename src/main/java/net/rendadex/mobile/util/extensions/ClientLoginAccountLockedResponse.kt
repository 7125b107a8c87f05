package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

/** Response from checking if a user account is locked or not. */
@JsonClass(generateAdapter = true)
data class ClientLoginAccountLockedResponse(
    val userName: String,
    val locked: Boolean,
    val lockoutEndTime: Long
)

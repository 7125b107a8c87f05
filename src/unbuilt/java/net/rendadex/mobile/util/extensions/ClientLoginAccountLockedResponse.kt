package net.rendadex.mobile.util.extensions

import s2.l_2

/** Response from checking if a user account is locked or not. */
@l_2(generateAdapter = true)
data class ClientLoginAccountLockedResponse(
    val userName: String,
    val locked: Boolean,
    val lockoutEndTime: Long
)

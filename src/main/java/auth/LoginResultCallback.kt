/*
 * A fun interface, so callers can pass a lambda for the answer.
 */
package auth

/**
 * Told whether the cloud allows this client to log in (the reply to api/client/login/message).
 */
fun interface LoginResultCallback {
    fun onResult(allowed: Boolean)
}

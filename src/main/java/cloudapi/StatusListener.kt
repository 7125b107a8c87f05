/*
 * Single-method callback through which a cloud request reports its outcome.
 */
package cloudapi

/**
 * Gets the outcome of a cloud request: a status and, when the service sent one, its message.
 */
interface StatusListener {
    fun onStatus(status: ConnectionStatus, message: String?)
}

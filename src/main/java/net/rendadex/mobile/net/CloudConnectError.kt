/*
 * Names two native codes: 0 for success and 1 for refused authentication.
 */
package net.rendadex.mobile.net

/**
 * Error codes the native cloud login reports; [value] is the code.
 */
enum class CloudConnectError(val value: Int) {
    NoError(0),
    AuthFailed(1)
}

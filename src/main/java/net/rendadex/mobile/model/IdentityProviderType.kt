/*
 * Holds a single constant, DEFAULT_SP, compared against IdentityProviderInfo.type.
 */
package net.rendadex.mobile.model

/** Provider types the login form tells apart: the cloud's own service provider. */
enum class IdentityProviderType {
    DEFAULT_SP,
}

package net.rendadex.mobile.model

/**
 * One identity provider the cloud offers for a user name (api/fidm/providers). The login form
 * lists them by [displayName] and opens [clientEmbedLoginUrl] in its web view, unless the provider
 * is the cloud's own ([IdentityProviderType.DEFAULT_SP]).
 */
class IdentityProviderInfo(
    @JvmField val displayName: String,
    @JvmField val clientEmbedLoginUrl: String,
    /** Null for a provider of a type the app does not treat specially. */
    @JvmField val type: IdentityProviderType?,
)

package cloudapi

/**
 * Marks the account whose token push registration uses.
 */
interface PushAccountProvider

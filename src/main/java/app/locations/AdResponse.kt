package app.locations

/**
 * An entry of the account's list that the cloud reported as a location.
 */
interface AdResponse

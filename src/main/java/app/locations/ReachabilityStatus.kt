/*
 * Constants are read back by valueOf, so renaming one breaks stored and parcelled values.
 */
package app.locations

/** How many of a location's devices the cloud can reach; stored by name in `locations`. */
enum class ReachabilityStatus {
    AllDevicesReachable,
    SomeDevicesReachable,
    NoDevicesReachable,
    Empty,
    Archived,
    Unknown,
}

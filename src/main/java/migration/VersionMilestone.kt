package migration

import app.event.Version

/**
 * App versions that brought a change needing a one-time step on update: a stored
 * last_update_check_version older than [version] runs that step.
 */
enum class VersionMilestone(val version: Version) {
    // Reconnecting to the last recorder on start, on by default from this version.
    AutoReconnect(Version(3, 0, 0, 300000)),
    // Locations (sites) replaced the old per-account data, and the old login moved to the secure store.
    Locations(Version(3, 1, 0, 310000))
}

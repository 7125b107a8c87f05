package app.locations

/**
 * A location (site) of an end user as the cloud reports it; [rvtSeconds] is its remote-viewing
 * time limit and [reachability] how many of its recorders the cloud reaches.
 */
data class CloudEventSource(
    @JvmField val id: String,
    @JvmField val customId: String?,
    @JvmField val name: String,
    @JvmField val endUserId: String,
    @JvmField val rvtSeconds: Int,
    @JvmField val timeZone: String,
    @JvmField val reachability: ReachabilityStatus,
    @JvmField val armState: LocationArmState,
    @JvmField val armStateLastModifiedDate: Long?
) : AdResponse

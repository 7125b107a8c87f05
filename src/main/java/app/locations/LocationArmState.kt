package app.locations

/** Arm state of a location; stored by name in `locations.armState`. */
enum class LocationArmState {
    NONE,
    ARMED,
    DISARMED,
}

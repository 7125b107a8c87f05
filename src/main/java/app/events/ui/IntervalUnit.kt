/*
 * Reordering the constants would change which ordinal means which unit.
 */
package app.events.ui

/** Unit of a searched duration's interval (ordinal 0 seconds, 1 minutes). */
enum class IntervalUnit {
    Seconds,
    Minutes,
}

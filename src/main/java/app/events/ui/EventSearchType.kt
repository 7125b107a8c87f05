/*
 * Constant order matters: reordering the constants changes the segment order and the codes passed
 * between screens.
 */
package app.events.ui

/**
 * What an event search looks for, in segment order: camera motion, metadata sensors, items,
 * events and tags. The options list (OptionsAdapter.setMode) and the result paging
 * (EventListAdapter) switch on it; the results screen gets it as the ordinal in
 * "EventSearchEventType".
 */
enum class EventSearchType {
    Motion,
    Sensor,
    Item,
    Event,
    Tag;

    companion object {
        /** Ordinal to constant, as the results screen reads its argument. */
        @JvmField
        val byCode: Map<Int, EventSearchType> = entries.associateBy { it.ordinal }
    }
}

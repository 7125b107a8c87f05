/*
 * There are exactly two row kinds, so every results row is one or the other.
 */
package app.events.ui

/** Row kinds of the event results list: an event, or the footer that loads the next page. */
enum class ItemViewType {
    EVENT,
    FOOTER,
}

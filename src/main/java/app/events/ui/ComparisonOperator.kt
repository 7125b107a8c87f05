/*
 * Only strict greater-than and less-than are offered; there is no equality choice.
 */
package app.events.ui

/** How an event's length compares with the searched duration; [label] is shown in the pickers. */
enum class ComparisonOperator(val label: String) {
    GreaterThan(">"),
    LessThan("<"),
}

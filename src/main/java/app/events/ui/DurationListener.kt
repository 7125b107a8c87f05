/*
 * One-method callback through which the duration picker returns its result.
 */
package app.events.ui

import adc.integration.EventSearchDuration

/** Receives the duration picked in DurationPickerDialog. */
interface DurationListener {
    fun setDuration(duration: EventSearchDuration)
}

/*
 * Holds the search choices for the screens that share this view model: the event type starts as
 * Motion, the selection starts empty, and selectedSources answers the list last assigned.
 */
package net.rendadex.mobile.ui.search

import androidx.lifecycle.ViewModel
import app.event.NamedParcelable
import app.events.ui.EventSearchType

/**
 * The choices of the search options screen that the search itself needs: the event type of the
 * selected segment and the sources ticked in the options list.
 */
class SearchOptionsViewModel : ViewModel() {
    var eventType: EventSearchType = EventSearchType.Motion

    var selection: List<NamedParcelable> = emptyList()

    fun selectedSources(): List<NamedParcelable> = selection
}

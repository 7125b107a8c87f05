package app.events.ui

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the events of [owner]. */
fun loadEventsBlock(owner: EventListAdapter): suspend CoroutineScope.() -> Unit = {
    owner.loadEvents()
}

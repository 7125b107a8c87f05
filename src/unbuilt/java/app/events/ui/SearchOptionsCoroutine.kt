/*
 * Wraps SearchOptionsActivity.showSearchResults for the given activity as a suspend function that
 * a coroutine can run.
 */
package app.events.ui

import kotlinx.coroutines.CoroutineScope
import net.rendadex.mobile.ui.search.SearchOptionsActivity

class SearchOptionsCoroutine(private val activity: SearchOptionsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SearchOptionsActivity.showSearchResults(activity)
    }
}

/*
 * Lets anything that can cancel its requests be passed where a Refreshable is expected, with
 * refresh meaning cancel.
 */
package session

import app.camera2.Refreshable

/**
 * Something whose pending requests can be cancelled. Dialogs treat it as a Refreshable: their
 * Cancel button and dismissal call refresh(), which cancels.
 */
interface RequestCanceler : Refreshable {
    fun cancelAllRequests()

    override fun refresh() = cancelAllRequests()
}

/*
 * Runs the alert rule loader each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED.
 */
package app.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.rendadex.mobile.ui.notifications.NotificationSettingsActivity

class NotificationSettingsObserver(private val activity: NotificationSettingsActivity) {
    suspend fun observe() {
        val state = activity.lifecycle
        // An already destroyed activity would never start again, so observing stops at once.
        if (state.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        state.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AlertRulesLoader(activity).load()
        }
    }
}

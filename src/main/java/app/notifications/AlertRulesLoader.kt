/*
 * Collects a Room flow over the alert_rules table in the database of the activity's alert rule
 * syncer store, and passes each emission to a mapper built around a settings update handler for
 * the activity.
 */
package app.notifications

import app.camera2.SettingsUpdateHandler
import androidx.room.coroutines.createFlow
import app.di2.DefinitionLambda
import app.sync.EntityMapper
import net.rendadex.mobile.ui.notifications.NotificationSettingsActivity

class AlertRulesLoader(private val activity: NotificationSettingsActivity) {
    /**
     * Suspends while collection runs, because Room re-runs the query whenever alert_rules changes.
     */
    suspend fun load() {
        val syncer = activity.alertRuleSyncer
        createFlow(syncer.store.database, false, arrayOf("alert_rules"), DefinitionLambda(22))
            .collect(EntityMapper(SettingsUpdateHandler(1, activity), 0))
    }
}

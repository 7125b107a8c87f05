/*
 * Makes the local alert_rules table match a remote rule list. Local IDs missing from the list are
 * deleted, then every remote rule is written as a LocationRow. The delete and the write run as two
 * separate transactions.
 */
package app.sync

import app.device.store.AlertRuleStore
import app.device.store.SqlStringListExecutor
import app.di2.DefinitionLambda
import app.net.model.AlertRuleDto
import app.ui.handlers.CloudSyncLambda
import data.database.entity.LocationRow
import data.database.util.SqlUtil
import androidx.room.util.appendPlaceholders

class AlertRuleSyncer(val store: AlertRuleStore) {

    suspend fun syncAlertRules(rules: List<AlertRuleDto>) {
        val database = store.database
        val localIds = SqlUtil.query<List<String>>(
            database,
            true,
            false,
            DefinitionLambda(23)
        ).toSet()

        val remoteIds = rules.map { alertRule -> alertRule.id }.toSet()

        // For example, local {a, b, c} and remote {b, c, d} leave {a} to delete.
        val deletedIds = localIds - remoteIds

        // Skipped when empty, since an IN () list with no placeholders is not valid SQL.
        if (deletedIds.isNotEmpty()) {
            val deleteSql = buildString {
                append("DELETE FROM alert_rules WHERE id in (")
                // Adds one "?" per ID, comma separated, bound in order to deletedIds.
                appendPlaceholders(this, deletedIds.size)
                append(")")
            }

            SqlUtil.execute(
                executable = SqlStringListExecutor(deleteSql, deletedIds, 0),
                database,
                isReadOnly = false,
                inTransaction = true
            )
        }

        val rows = rules.map { dto ->
            LocationRow(
                id = dto.id,
                name = dto.name,
                enabled = dto.enabled,
            )
        }

        if (rows.isNotEmpty()) {
            SqlUtil.execute(
                CloudSyncLambda(6, this@AlertRuleSyncer.store, rows),
                this@AlertRuleSyncer.store.database,
                isReadOnly = false,
                inTransaction = true
            )
        }
    }
}

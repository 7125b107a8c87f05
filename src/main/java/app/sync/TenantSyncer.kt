/*
 * Keeps the local tenants table in step with a remote tenant list and exposes its contents as
 * EndUser values. syncTenants deletes local tenants whose IDs are absent remotely, then writes all
 * remote tenants as OwnerRef rows. observeAll and findEndUser read back through TenantRow and keep
 * only tenantId and name.
 */
package app.sync

import app.device.Dispatch
import app.device.store.LocationsByUserLoader
import app.device.store.SqlStringListExecutor
import app.di2.DefinitionLambda
import app.event.EndUser
import app.event.Tenant
import app.ui.handlers.CloudSyncLambda
import data.database.entity.OwnerRef
import data.database.entity.OwnerType
import data.database.util.SqlUtil
import data.database.entity.TenantRow
import androidx.room.util.appendPlaceholders

class TenantSyncer(val store: LocationsByUserLoader) {
    suspend fun clearAll() {
        SqlUtil.execute(
            executable = DefinitionLambda(24),
            store.database,
            isReadOnly = false,
            inTransaction = true
        )
    }

    fun observeAll(): RecordFlow {
        val selections = Dispatch(13, store)
        // Observes the locations and tenants tables, and RecordFlow kind 0 maps each emitted
        // TenantRow list to a list of EndUser.
        return RecordFlow(0, SqlUtil.observe(
            database = store.database,
            tables = arrayOf("locations", "tenants"),
            inTransaction = true,
            selections = selections
        ))
    }

    /**
     * Returns null when the query yields no row or the row has no tenant.
     */
    fun findEndUser(endUserId: String) = SqlUtil.query<TenantRow?>(
        store.database,
        true,
        true,
        CloudSyncLambda(9, endUserId, store)
    )?.tenant?.let { EndUser(it.tenantId, it.name) }

    suspend fun syncTenants(tenants: ArrayList<Tenant>) {
        val database = store.database
        val localTenantIds = SqlUtil.query<List<String>>(
            database,
            true,
            false,
            DefinitionLambda(25)
        ).toSet()

        val remoteTenantIds = tenants.map { tenant -> tenant.tenantId }.toSet()

        // For example, local {t1, t2} and remote {t2, t3} delete only t1, and the write below adds
        // t3.
        val deletedIds = localTenantIds - remoteTenantIds

        // Skipped when empty, so no statement with an empty IN () list is built.
        if (deletedIds.isNotEmpty()) {
            val deleteSql = buildString {
                append("DELETE FROM tenants WHERE tenantId in (")
                appendPlaceholders(this, deletedIds.size)
                append(")")
            }

            SqlUtil.execute(
                executable = SqlStringListExecutor(deleteSql, deletedIds, 2),
                database,
                isReadOnly = false,
                inTransaction = true
            )
        }

        val rows = tenants.map { dto ->
            OwnerRef(
                tenantId = dto.tenantId,
                name = dto.name,
                type = if (dto is EndUser) OwnerType.END_USER else OwnerType.TENANT,
            )
        }

        if (rows.isNotEmpty()) {
            SqlUtil.execute(
                CloudSyncLambda(10, this@TenantSyncer.store, rows),
                this@TenantSyncer.store.database,
                isReadOnly = false,
                inTransaction = true
            )
        }
    }
}

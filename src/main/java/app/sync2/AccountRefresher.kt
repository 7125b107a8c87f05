/*
 * Clears all synced tenants, then runs a suspending Room operation on the alert-rule store's
 * database.
 */
package app.sync2

import androidx.room.util.performSuspending
import app.di2.DefinitionLambda
import net.rendadex.mobile.cloud.CloudAccount

class AccountRefresher(
    private val account: CloudAccount,
) {
    suspend fun refresh() {
        account.tenantSyncer.clearAll()
        performSuspending(account.alertRuleSyncer.store.database, false, true, DefinitionLambda(21))
    }
}

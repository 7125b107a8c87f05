/*
 * Syncs the given tenants, then makes the single stored tenant the account's company when the
 * stored list holds exactly one. Locations are fetched for an end-user company; otherwise the
 * status listener is called at once.
 */
package app.sync2

import app.event.EndUser
import app.event.Tenant
import kotlinx.coroutines.flow.first
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener

class AccountLoader(
    private val account: CloudAccount,
    private val items: ArrayList<Tenant>,
    private val statusListener: ConnectionStatusListener?,
) {
    suspend fun invokeSuspend() {
        account.tenantSyncer.syncTenants(items)

        val tenantList = account.tenantSyncer.observeAll().first() as List<*>
        // With zero or several tenants, the current company is left unchanged.
        if (tenantList.size == 1) {
            account.company = tenantList.first() as Tenant
        }

        val currentUser = account.company
        if (currentUser is EndUser) {
            account.fetchLocations(currentUser, statusListener)
        } else {
            statusListener?.run()
        }
    }
}

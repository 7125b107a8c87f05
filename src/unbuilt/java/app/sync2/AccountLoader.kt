package app.sync2

import app.event.EndUser
import app.event.Tenant
import g4.c
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener

class AccountLoader(
    private val account: CloudAccount,
    private val items: ArrayList<Tenant>,
    private val statusListener: ConnectionStatusListener?,
) {
    suspend fun invokeSuspend() {
        account.connector.syncTenants(items)

        val tenantList = account.connector.observeAll().c()
        // With exactly one tenant, it becomes the account user; otherwise the previously set user
        // is kept.
        if (tenantList.size == 1) {
            account.user = tenantList.first()
        }

        val currentUser = account.user
        // Only an EndUser has locations to fetch; otherwise the listener is notified directly.
        if (currentUser is EndUser) {
            account.fetchLocations(currentUser, statusListener)
        } else {
            statusListener?.run()
        }
    }
}

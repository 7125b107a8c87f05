/*
 * Clears every tenant held by the account's tenant syncer.
 */
package app.sync2

import net.rendadex.mobile.cloud.CloudAccount

class AccountPrefetcher(
    private val account: CloudAccount,
) {
    suspend fun invokeSuspend() {
        account.tenantSyncer.clearAll()
    }
}

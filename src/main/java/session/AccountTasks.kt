/*
 * Packs an account task as a no-argument function; a kind other than 1 throws when the task is
 * run, not when it is built.
 */
package session

import net.rendadex.mobile.cloud.CloudAccount

/**
 * Work the account runs on its own, picked by [kind]. 1 is the periodic sync: it fetches the
 * companies again, with failures going to the account itself.
 */
class AccountTasks(private val account: CloudAccount, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> account.fetchCompanies(null, null)
            else -> throw IllegalArgumentException("No account task $kind")
        }
    }
}

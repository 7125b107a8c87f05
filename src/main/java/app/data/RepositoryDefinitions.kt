/*
 * One definition class serves four DAO lookups: each call fetches the database from the Koin scope
 * and returns the DAO chosen by kind.
 */
package app.data

import net.rendadex.mobile.data.database.ApexMobileDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the database's DAOs, by kind: locations, local devices, tenants, alert rules. */
class RepositoryDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val database = scope.get<ApexMobileDatabase>()
        // Kinds 0 to 2 are listed, and any other value, such as 3 or -1, gives the alert rule
        // store.
        return when (kind) {
            0 -> database.locationStore()
            1 -> database.localDeviceStore()
            2 -> database.tenantStore()
            else -> database.alertRuleStore()
        }
    }
}

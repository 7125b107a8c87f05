package app.sync

import app.event.AlertRule
import app.event.EndUser
import app.locations.CloudEventSource
import data.database.entity.LocationRow
import data.database.entity.TenantRow
import data.database.entity.ZoneRow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted list before passing it on. kind 0 maps LocationRow to AlertRule, 1 maps
 * ZoneRow, and any other value maps TenantRow to EndUser.
 */
class EntityMapper constructor(
    val delegate: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The emitted value must be a list of the row type for this kind, or mapping throws
        // ClassCastException.
        when (kind) {
            0 -> {
                delegate.emit(
                    (value as List<LocationRow>).map { rule ->
                        AlertRule(
                            rule.id,
                            rule.name,
                            rule.enabled
                        )
                    })
            }

            1 -> {
                delegate.emit(
                    (value as List<ZoneRow>).map { location ->
                        CloudEventSource(location.id, location.customId, location.name, location.endUserId, location.rvtSeconds, location.timeZone, location.reachabilityStatus, location.armState, location.lastArmedDate)
                    })
            }

            else -> {
                delegate.emit(
                    (value as List<TenantRow>).map { tenantWithLocations ->
                        val tenant = tenantWithLocations.tenant
                        EndUser(tenant.tenantId, tenant.name)
                    })
            }
        }
    }
}

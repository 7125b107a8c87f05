package data.database.entity

import androidx.room.Embedded
import androidx.room.Relation

/** A `tenants` row with its `locations` rows. */
data class TenantWithLocations(
    @Embedded @JvmField val tenant: TenantEntity,
    @Relation(parentColumn = "tenantId", entityColumn = "endUserId") @JvmField val locations: List<LocationEntity>,
)

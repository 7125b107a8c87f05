package data.database.entity

import androidx.room.Embedded
import androidx.room.Relation

/** A `tenants` row with its `locations` rows. */
data class TenantRow(
    @Embedded @JvmField val tenant: OwnerRef,
    @Relation(parentColumn = "tenantId", entityColumn = "endUserId") @JvmField val locations: List<ZoneRow>,
)

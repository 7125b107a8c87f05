package data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A `tenants` row. */
@Entity(tableName = "tenants")
data class OwnerRef(
    @PrimaryKey @JvmField val tenantId: String,
    @JvmField val name: String,
    @JvmField val type: OwnerType,
)

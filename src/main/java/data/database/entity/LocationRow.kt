package data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An `alert_rules` row. */
@Entity(tableName = "alert_rules")
data class LocationRow(
    @PrimaryKey @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
)

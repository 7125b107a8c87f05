package data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A `local_devices` row: a local recorder; deviceId 0 lets SQLite pick the id. */
@Entity(tableName = "local_devices")
data class AlertRecord(
    @PrimaryKey(autoGenerate = true) @JvmField val deviceId: Long,
    @JvmField val name: String,
    @JvmField val host: String,
    @JvmField val lastResolvedIp: String?,
    @JvmField val port: Int,
    @JvmField val username: String,
    @JvmField val password: String,
)

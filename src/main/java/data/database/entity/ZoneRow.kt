/*
 * Ties each location to its owning tenant. Deleting a tenants row also deletes its locations, and
 * the endUserId index serves lookups by owner such as CameraStore.observeLocations.
 */
package data.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.locations.LocationArmState
import app.locations.ReachabilityStatus

/** A `locations` row; endUserId is the tenantId of the end user it belongs to. */
@Entity(
    tableName = "locations",
    foreignKeys = [ForeignKey(OwnerRef::class, ["tenantId"], ["endUserId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("endUserId")],
)
/**
 * CameraStore.readRow calls this constructor by position, so reordering the properties must be
 * matched there.
 */
data class ZoneRow(
    @PrimaryKey @JvmField val id: String,
    @JvmField val customId: String?,
    @JvmField val name: String,
    @JvmField val endUserId: String,
    @JvmField val rvtSeconds: Int,
    @JvmField val timeZone: String,
    @JvmField val reachabilityStatus: ReachabilityStatus,
    @JvmField val armState: LocationArmState,
    @JvmField val lastArmedDate: Long?,
)

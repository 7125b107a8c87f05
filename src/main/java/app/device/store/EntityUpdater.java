/*
 * Room update adapter matching EntityInserter. Variant 0 updates locations rows by id, and any
 * other variant updates tenants rows by tenantId. The owner is cast to LocationStore or
 * LocationsByUserLoader, as in the inserter. Each UPDATE sets every column and binds the key again
 * as its last parameter for the WHERE clause, so parameter numbers run one past the insert's.
 */
package app.device.store;

import common.Cache;
import data.database.entity.OwnerRef;
import data.database.entity.ZoneRow;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EntityUpdater extends EntityDeleteOrUpdateAdapter {
    public final int variant;
    /**
     * Must match the variant: a LocationStore for 0 and a LocationsByUserLoader otherwise.
     */
    public final Object owner;

    public EntityUpdater(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    protected final void bind(SQLiteStatement stmt, Object entity) {
        switch (variant) {
            case 0: {
                ZoneRow zoneRow = (ZoneRow) entity;
                stmt.bindText(1, zoneRow.id);
                if (zoneRow.customId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, zoneRow.customId);
                }
                stmt.bindText(3, zoneRow.name);
                stmt.bindText(4, zoneRow.endUserId);
                stmt.bindLong(5, zoneRow.rvtSeconds);
                stmt.bindText(6, zoneRow.timeZone);
                // Writes the same text that parseReachability accepts, so an updated row reads
                // back to the same status.
                stmt.bindText(7, LocationStore.reachabilityToString((LocationStore) owner, zoneRow.reachabilityStatus));
                stmt.bindText(8, zoneRow.armState.name());
                if (zoneRow.lastArmedDate == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, zoneRow.lastArmedDate.longValue());
                }
                // Parameter 10 is the WHERE id; an entity whose id is not in the table updates no
                // row.
                stmt.bindText(10, zoneRow.id);
                return;
            }
            default: {
                OwnerRef ownerRef = (OwnerRef) entity;
                stmt.bindText(1, ownerRef.tenantId);
                stmt.bindText(2, ownerRef.name);
                Cache unused = ((LocationsByUserLoader) owner).cache;
                stmt.bindText(3, ownerRef.type.name());
                // Parameter 4 selects the tenant row to update by tenantId.
                stmt.bindText(4, ownerRef.tenantId);
                return;
            }
        }
    }

    @Override
    protected final String createQuery() {
        switch (variant) {
            case 0:
                return "UPDATE `locations` SET `id` = ?,`customId` = ?,`name` = ?,`endUserId` = ?,`rvtSeconds` = ?,`timeZone` = ?,`reachabilityStatus` = ?,`armState` = ?,`lastArmedDate` = ? WHERE `id` = ?";
            default:
                return "UPDATE `tenants` SET `tenantId` = ?,`name` = ?,`type` = ? WHERE `tenantId` = ?";
        }
    }
}

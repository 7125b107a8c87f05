/*
 * Room insert adapter for the locations table (variant 0) and the tenants table (any other
 * variant). The owner is the DAO that built the adapter, and each branch casts it to the type it
 * expects. Variant 0 uses it as a LocationStore to turn reachabilityStatus into text. bind() fills
 * parameters 1 to 9, or 1 to 3, in the column order of the matching createQuery() text.
 */
package app.device.store;

import common.Cache;
import data.database.entity.OwnerRef;
import data.database.entity.ZoneRow;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EntityInserter extends EntityInsertAdapter {
    public final int variant;
    /**
     * Must be a LocationStore for variant 0 and a LocationsByUserLoader otherwise, or bind() fails
     * with ClassCastException.
     */
    public final Object owner;

    public EntityInserter(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    protected final void bind(SQLiteStatement stmt, Object entity) {
        switch (variant) {
            case 0: {
                ZoneRow zoneRow = (ZoneRow) entity;
                stmt.bindText(1, zoneRow.id);
                // customId is nullable, so a null value is written as SQL NULL.
                if (zoneRow.customId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, zoneRow.customId);
                }
                stmt.bindText(3, zoneRow.name);
                stmt.bindText(4, zoneRow.endUserId);
                stmt.bindLong(5, zoneRow.rvtSeconds);
                stmt.bindText(6, zoneRow.timeZone);
                // Stores the status as its text name, which parseReachability accepts when the row
                // is read back.
                stmt.bindText(7, LocationStore.reachabilityToString((LocationStore) owner, zoneRow.reachabilityStatus));
                // armState is stored by constant name, which LocationsByUserLoader reads back with
                // LocationArmState.valueOf.
                stmt.bindText(8, zoneRow.armState.name());
                // lastArmedDate is a boxed Long, so null can reach the column as SQL NULL.
                if (zoneRow.lastArmedDate == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, zoneRow.lastArmedDate.longValue());
                }
                return;
            }
            default: {
                OwnerRef ownerRef = (OwnerRef) entity;
                stmt.bindText(1, ownerRef.tenantId);
                stmt.bindText(2, ownerRef.name);
                Cache unused = ((LocationsByUserLoader) owner).cache;
                // The tenant type is stored by its enum constant name.
                stmt.bindText(3, ownerRef.type.name());
                return;
            }
        }
    }

    @Override
    protected final String createQuery() {
        switch (variant) {
            case 0:
                return "INSERT INTO `locations` (`id`,`customId`,`name`,`endUserId`,`rvtSeconds`,`timeZone`,`reachabilityStatus`,`armState`,`lastArmedDate`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT INTO `tenants` (`tenantId`,`name`,`type`) VALUES (?,?,?)";
        }
    }
}

/*
 * Room update adapter for the same two tables, picked by variant as in the insert adapter. Each
 * UPDATE sets every column and finds the row by its key, so bind() writes the key twice: first as
 * the new column value and last for the WHERE clause. Room prepares createQuery() and then calls
 * bind() for each entity.
 */
package app.device.store;

import data.database.entity.AlertRecord;
import data.database.entity.LocationRow;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class AlertRuleAndDeviceUpdater extends EntityDeleteOrUpdateAdapter {
    public final int variant;

    public AlertRuleAndDeviceUpdater(int variant) {
        this.variant = variant;
    }

    @Override
    protected final void bind(SQLiteStatement stmt, Object entity) {
        switch (variant) {
            case 0: {
                LocationRow rule = (LocationRow) entity;
                String id = rule.id;
                stmt.bindText(1, id);
                stmt.bindText(2, rule.name);
                stmt.bindLong(3, (long) (rule.enabled ? 1 : 0));
                // Parameter 4 is the WHERE id. Because parameter 1 holds the same id, the key
                // column is rewritten with its own value.
                stmt.bindText(4, id);
                return;
            }
            default: {
                AlertRecord device = (AlertRecord) entity;
                // Unlike the insert, deviceId is bound as it is, with no nullif, so a deviceId of
                // 0 matches only a row whose key is 0.
                long deviceId = device.deviceId;
                stmt.bindLong(1, deviceId);
                stmt.bindText(2, device.name);
                stmt.bindText(3, device.host);
                String lastResolvedIp = device.lastResolvedIp;
                if (lastResolvedIp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, lastResolvedIp);
                }
                stmt.bindLong(5, device.port);
                stmt.bindText(6, device.username);
                stmt.bindText(7, device.password);
                // Parameter 8 is the WHERE deviceId; an entity with no matching row updates
                // nothing.
                stmt.bindLong(8, deviceId);
                return;
            }
        }
    }

    @Override
    protected final String createQuery() {
        switch (variant) {
            case 0:
                return "UPDATE `alert_rules` SET `id` = ?,`name` = ?,`enabled` = ? WHERE `id` = ?";
            default:
                return "UPDATE `local_devices` SET `deviceId` = ?,`name` = ?,`host` = ?,`lastResolvedIp` = ?,`port` = ?,`username` = ?,`password` = ? WHERE `deviceId` = ?";
        }
    }
}

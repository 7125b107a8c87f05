package app.device.store;

import data.database.entity.AlertRecord;
import data.database.entity.LocationRow;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Variant 0 binds alert_rules rows and any other variant binds local_devices rows. Bind indexes
 * must follow the column order in the matching b() text.
 */
public final class AlertRuleAndDeviceInserter extends EntityInsertAdapter {
    public final int variant;

    public AlertRuleAndDeviceInserter(int variant) {
        this.variant = variant;
    }

    @Override
    protected final void bind(SQLiteStatement stmt, Object entity) {
        switch (variant) {
            case 0: {
                LocationRow rule = (LocationRow) entity;
                stmt.bindText(1, rule.id);
                stmt.bindText(2, rule.name);
                // The boolean is stored as the integer 1 or 0.
                stmt.bindLong(3, (long) (rule.enabled ? 1 : 0));
                return;
            }
            default: {
                AlertRecord device = (AlertRecord) entity;
                // A deviceId of 0 is inserted as NULL through nullif(?, 0) in b().
                stmt.bindLong(1, device.deviceId);
                stmt.bindText(2, device.name);
                stmt.bindText(3, device.host);
                String lastResolvedIp = device.lastResolvedIp;
                // The only field with a null check here. Null is bound as SQL NULL, not as text.
                if (lastResolvedIp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, lastResolvedIp);
                }
                stmt.bindLong(5, device.port);
                stmt.bindText(6, device.username);
                stmt.bindText(7, device.password);
                return;
            }
        }
    }

    @Override
    protected final String createQuery() {
        switch (variant) {
            case 0:
                return "INSERT INTO `alert_rules` (`id`,`name`,`enabled`) VALUES (?,?,?)";
            default:
                return "INSERT INTO `local_devices` (`deviceId`,`name`,`host`,`lastResolvedIp`,`port`,`username`,`password`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }
}

/*
 * Holds the Room database and an alert_rules upsert adapter, which pairs the variant 0 inserter
 * and updater so each upserted row is inserted or, on a key conflict, updated.
 */
package app.device.store;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class AlertRuleStore {
    public final RoomDatabase database;
    public final EntityUpsertAdapter upsertAdapter;

    public AlertRuleStore(RoomDatabase database) {
        this.database = database;
        this.upsertAdapter = new EntityUpsertAdapter(new AlertRuleAndDeviceInserter(0), new AlertRuleAndDeviceUpdater(0));
    }
}

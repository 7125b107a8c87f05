/*
 * Holds the Room database and a local_devices upsert adapter, which pairs the variant 1 inserter
 * and updater so each device row is inserted or, on a key conflict, updated.
 */
package app.device.store;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class LocalDeviceStore {
    public final RoomDatabase database;
    public final EntityUpsertAdapter upsertAdapter;

    public LocalDeviceStore(RoomDatabase database) {
        this.database = database;
        this.upsertAdapter = new EntityUpsertAdapter(new AlertRuleAndDeviceInserter(1), new AlertRuleAndDeviceUpdater(1));
    }
}

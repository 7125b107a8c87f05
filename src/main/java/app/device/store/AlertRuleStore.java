package app.device.store;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class AlertRuleStore {
    public final RoomDatabase database;
    public final EntityUpsertAdapter flow;

    public AlertRuleStore(RoomDatabase database) {
        this.database = database;
        // Variant 0 selects the alert_rules SQL and bindings.
        this.flow = new EntityUpsertAdapter(new AlertRuleAndDeviceInserter(0), new AlertRuleAndDeviceUpdater(0));
    }
}

package app.device.store;

import i0.RoomDatabase;

public final class AlertRuleStore {
    public final RoomDatabase database;
    public final a0.b_2 flow;

    public AlertRuleStore(RoomDatabase database) {
        this.database = database;
        // Variant 0 selects the alert_rules SQL and bindings.
        this.flow = new a0.b_2(18, new AlertRuleAndDeviceInserter(0), new AlertRuleAndDeviceUpdater(0));
    }
}

package app.device.store;

import i0.RoomDatabase;

public final class LocalDeviceStore {
    public final RoomDatabase database;
    public final a0.b_2 flow;

    public LocalDeviceStore(RoomDatabase database) {
        this.database = database;
        // Variant 1 selects the local_devices SQL and bindings.
        this.flow = new a0.b_2(18, new AlertRuleAndDeviceInserter(1), new AlertRuleAndDeviceUpdater(1));
    }
}

package data.database.internal;

import app.device.store.AlertRuleStore;
import app.device.store.LocalDeviceStore;
import app.device.store.LocationStore;
import app.device.store.LocationsByUserLoader;

import kotlin.jvm.functions.Function0;
import net.rendadex.mobile.data.database.ApexMobileDatabase_Impl;

/**
 * Holds one database and a kind index. Each call to invoke() builds a new store; the database is passed
 * to it, not copied.
 */
public final class DaoProvider implements Function0 {
    public final int kind;
    public final ApexMobileDatabase_Impl database;

    public DaoProvider(ApexMobileDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    // Creates the DAO selected by kind for this database.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LocalDeviceStore(this.database);
            case 1:
                return new LocationsByUserLoader(this.database);
            case 2:
                return new LocationStore(this.database);
            // Any kind other than 0, 1 or 2, including negative values, yields an AlertRuleStore.
            default:
                return new AlertRuleStore(this.database);
        }
    }
}

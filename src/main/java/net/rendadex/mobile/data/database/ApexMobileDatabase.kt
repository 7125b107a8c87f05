package net.rendadex.mobile.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.device.store.AlertRuleStore
import app.device.store.LocalDeviceStore
import app.device.store.LocationStore
import app.device.store.LocationsByUserLoader
import data.database.entity.AlertRecord
import data.database.entity.LocationRow
import data.database.entity.OwnerRef
import data.database.entity.ZoneRow

/** The app's Room database, "apex_database": local recorders, tenants, their locations, alert rules. */
@Database(entities = [AlertRecord::class, OwnerRef::class, ZoneRow::class, LocationRow::class], version = 1)
abstract class ApexMobileDatabase : RoomDatabase() {
    abstract fun localDeviceStore(): LocalDeviceStore

    abstract fun locationsByUserLoader(): LocationsByUserLoader

    abstract fun locationStore(): LocationStore

    abstract fun alertRuleStore(): AlertRuleStore
}

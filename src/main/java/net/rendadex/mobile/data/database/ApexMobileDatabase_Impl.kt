/*
 * Implements the Room database. Each store is built on its first request and then reused, the open
 * delegate manages the schema, and Room is told which tables to watch and clear. The four table
 * names appear in both createInvalidationTracker and clearAllTables, and must stay matched to the
 * entities listed on ApexMobileDatabase.
 */
package net.rendadex.mobile.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.device.store.AlertRuleStore
import app.device.store.LocalDeviceStore
import app.device.store.LocationStore
import app.device.store.LocationsByUserLoader
import data.database.internal.DaoProvider
import data.database.internal.DatabaseSchemaCallback
import kotlin.reflect.KClass

/** What Room's generator makes of [ApexMobileDatabase]; found by name by Room.databaseBuilder. */
class ApexMobileDatabase_Impl : ApexMobileDatabase() {
    /**
     * A synchronized lazy: the first localDeviceStore() call on any thread builds the value
     * through DaoProvider(this, 0), and later calls get that same object. The value must be a
     * LocalDeviceStore, or the cast in the accessor throws ClassCastException; the three fields
     * below follow the same rule for their stores.
     */
    private val _localDeviceStore: Lazy<Any?> = lazy(DaoProvider(this, 0))

    private val _tenantStore: Lazy<Any?> = lazy(DaoProvider(this, 1))

    private val _locationStore: Lazy<Any?> = lazy(DaoProvider(this, 2))

    private val _alertRuleStore: Lazy<Any?> = lazy(DaoProvider(this, 3))

    override fun createOpenDelegate(): RoomOpenDelegate = DatabaseSchemaCallback(this)

    /**
     * The two empty maps mean no shadow tables and no views; a write to any listed table
     * invalidates the queries that read it.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "local_devices", "tenants", "locations", "alert_rules")

    override fun clearAllTables() {
        // Deletes the rows of all four tables; a new entity's table belongs in this list and in
        // the tracker's.
        super.performClear(true, "local_devices", "tenants", "locations", "alert_rules")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        LocalDeviceStore::class to emptyList(),
        LocationsByUserLoader::class to emptyList(),
        LocationStore::class to emptyList(),
        AlertRuleStore::class to emptyList(),
    )

    /**
     * No auto migrations: the schema is at version 1, so there is nothing to migrate from.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    /** Lets the open delegate (a class of its own here) set up invalidation on each new connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun localDeviceStore(): LocalDeviceStore = _localDeviceStore.value as LocalDeviceStore

    override fun tenantStore(): LocationsByUserLoader = _tenantStore.value as LocationsByUserLoader

    override fun locationStore(): LocationStore = _locationStore.value as LocationStore

    override fun alertRuleStore(): AlertRuleStore = _alertRuleStore.value as AlertRuleStore
}

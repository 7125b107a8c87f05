/*
 * Defines, builds and checks the SQLite schema of a Room database with four entity tables. Room
 * calls these hooks on the open delegate. createAllTables creates the tables and writes the
 * identity hash into room_master_table, and dropAllTables removes the entity tables. onOpen
 * switches on foreign keys and sets up invalidation tracking, and onPreMigrate drops certain
 * triggers before a migration. onValidateSchema compares each live table with a hand-built
 * description and stops at the first mismatch. The constructor hands the base class schema version
 * 1 and two hashes.
 */
package data.database.internal;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

import net.rendadex.mobile.data.database.ApexMobileDatabase_Impl;

public final class DatabaseSchemaCallback extends RoomOpenDelegate {
    /**
     * Used only by onOpen, which passes each newly opened connection to its
     * initInvalidationTracker.
     */
    public final ApexMobileDatabase_Impl database;

    public DatabaseSchemaCallback(ApexMobileDatabase_Impl database) {
        // The first hash must equal the identity_hash that createAllTables writes into room_master_table.
        // Change both together whenever the schema changes.
        super(1, "bf133ecde06a3b8e70b04796714cf8cf", "73433e595a3489b9b6edd22ef6274861");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS in each statement lets this run against a file that already has the
        // tables. AUTOINCREMENT on deviceId makes SQLite hand out ids above any ever used, so a
        // deleted device's id is not given to a new row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `local_devices` (`deviceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `lastResolvedIp` TEXT, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL)");
        // tenantId is the parent key for locations.endUserId, so while foreign keys are on, a
        // location can only be inserted once its tenant row exists.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tenants` (`tenantId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`tenantId`))");
        // Deleting a tenant deletes its locations only while foreign keys are on, and onOpen turns
        // them on for each connection.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `customId` TEXT, `name` TEXT NOT NULL, `endUserId` TEXT NOT NULL, `rvtSeconds` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `reachabilityStatus` TEXT NOT NULL, `armState` TEXT NOT NULL, `lastArmedDate` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`endUserId`) REFERENCES `tenants`(`tenantId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child column lets SQLite find a tenant's locations without a full scan,
        // both for queries on endUserId and for the cascade when a tenant is deleted.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_locations_endUserId` ON `locations` (`endUserId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `alert_rules` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so a rerun overwrites the
        // hash instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf133ecde06a3b8e70b04796714cf8cf')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Drops only the four entity tables; the endUserId index goes with locations, and
        // room_master_table is kept.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `local_devices`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tenants`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `locations`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `alert_rules`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // SQLite keeps foreign key enforcement off by default, and the setting is not stored in
        // the file, so it has to be issued on every open.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Passes the same connection on to the database so its invalidation tracker is set up on
        // it.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // All trigger names are read and the statement is closed before any trigger is dropped, so
        // no query on sqlite_master is still open while DROP TRIGGER changes it.
        List triggerNames = CollectionsKt.createListBuilder();
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable th) {
            // On failure the statement is closed with the original throwable, so an error from
            // close is added to it as suppressed instead of replacing it.
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        // Normal path: the loop ended without error, so the statement is closed with no cause.
        AutoCloseableKt.closeFinally(statement, null);
        // Drop the FTS content sync triggers so they can be recreated.
        ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            // The match is case-sensitive and on the start only:
            // room_fts_content_sync_notes_BEFORE_UPDATE is dropped, while ROOM_FTS_content_sync_x
            // or audit_log is kept.
            if (StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each table is checked in turn: an expected TableInfo is built by hand, the live one is
        // read with TableInfo.read, and the first table that differs ends the check with a failure
        // showing both. The fifth Column argument is null because createAllTables gives no column
        // a DEFAULT.
        Map deviceColumns = new LinkedHashMap();
        // The third argument is false only for columns that createAllTables declares nullable. The fourth
        // argument is 1 only for the primary key column.
        deviceColumns.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, 1));
        deviceColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        deviceColumns.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        // lastResolvedIp is the one nullable column in local_devices, matching its lack of NOT
        // NULL in the CREATE statement.
        deviceColumns.put("lastResolvedIp", new TableInfo.Column("lastResolvedIp", "TEXT", false, 0, null, 1));
        deviceColumns.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        deviceColumns.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        deviceColumns.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        // local_devices declares no foreign keys or indices in createAllTables, so both expected
        // sets stay empty.
        LinkedHashSet deviceForeignKeys = new LinkedHashSet();
        LinkedHashSet deviceIndices = new LinkedHashSet();
        TableInfo expectedDevices = new TableInfo("local_devices", deviceColumns, deviceForeignKeys, deviceIndices);
        TableInfo foundDevices = TableInfo.read(connection, "local_devices");
        if (!expectedDevices.equals(foundDevices)) {
            return new RoomOpenDelegate.ValidationResult(false, "local_devices(net.rendadex.mobile.data.database.model.LocalDeviceEntity).\n Expected:\n" + expectedDevices + "\n Found:\n" + foundDevices);
        }
        Map tenantColumns = new LinkedHashMap();
        tenantColumns.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 1, null, 1));
        tenantColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tenantColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        LinkedHashSet tenantForeignKeys = new LinkedHashSet();
        LinkedHashSet tenantIndices = new LinkedHashSet();
        TableInfo expectedTenants = new TableInfo("tenants", tenantColumns, tenantForeignKeys, tenantIndices);
        TableInfo foundTenants = TableInfo.read(connection, "tenants");
        if (!expectedTenants.equals(foundTenants)) {
            return new RoomOpenDelegate.ValidationResult(false, "tenants(net.rendadex.mobile.data.database.model.TenantEntity).\n Expected:\n" + expectedTenants + "\n Found:\n" + foundTenants);
        }
        Map locationColumns = new LinkedHashMap();
        locationColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        locationColumns.put("customId", new TableInfo.Column("customId", "TEXT", false, 0, null, 1));
        locationColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        locationColumns.put("endUserId", new TableInfo.Column("endUserId", "TEXT", true, 0, null, 1));
        locationColumns.put("rvtSeconds", new TableInfo.Column("rvtSeconds", "INTEGER", true, 0, null, 1));
        locationColumns.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0, null, 1));
        locationColumns.put("reachabilityStatus", new TableInfo.Column("reachabilityStatus", "TEXT", true, 0, null, 1));
        locationColumns.put("armState", new TableInfo.Column("armState", "TEXT", true, 0, null, 1));
        locationColumns.put("lastArmedDate", new TableInfo.Column("lastArmedDate", "INTEGER", false, 0, null, 1));
        LinkedHashSet locationForeignKeys = new LinkedHashSet();
        // Must mirror the locations foreign key in createAllTables: endUserId references tenantId, with ON
        // DELETE CASCADE and ON UPDATE NO ACTION.
        locationForeignKeys.add(new TableInfo.ForeignKey("tenants", "CASCADE", "NO ACTION", CollectionsKt.listOf("endUserId"), CollectionsKt.listOf("tenantId")));
        LinkedHashSet locationIndices = new LinkedHashSet();
        // Must mirror index_locations_endUserId in createAllTables: not unique, on endUserId, ascending.
        locationIndices.add(new TableInfo.Index("index_locations_endUserId", false, CollectionsKt.listOf("endUserId"), CollectionsKt.listOf("ASC")));
        TableInfo expectedLocations = new TableInfo("locations", locationColumns, locationForeignKeys, locationIndices);
        TableInfo foundLocations = TableInfo.read(connection, "locations");
        if (!expectedLocations.equals(foundLocations)) {
            return new RoomOpenDelegate.ValidationResult(false, "locations(net.rendadex.mobile.data.database.model.LocationEntity).\n Expected:\n" + expectedLocations + "\n Found:\n" + foundLocations);
        }
        Map alertRuleColumns = new LinkedHashMap();
        alertRuleColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        alertRuleColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        alertRuleColumns.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        LinkedHashSet alertRuleForeignKeys = new LinkedHashSet();
        LinkedHashSet alertRuleIndices = new LinkedHashSet();
        TableInfo expectedAlertRules = new TableInfo("alert_rules", alertRuleColumns, alertRuleForeignKeys, alertRuleIndices);
        TableInfo foundAlertRules = TableInfo.read(connection, "alert_rules");
        if (!expectedAlertRules.equals(foundAlertRules)) {
            return new RoomOpenDelegate.ValidationResult(false, "alert_rules(net.rendadex.mobile.data.database.model.AlertRuleEntity).\n Expected:\n" + expectedAlertRules + "\n Found:\n" + foundAlertRules);
        }
        // Reached only when all four tables match; a valid result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

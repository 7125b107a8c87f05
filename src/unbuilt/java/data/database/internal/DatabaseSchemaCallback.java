package data.database.internal;

import P.f_2;

import a4.s_2;

import android.content.Intent;

import i0.B_2;
import i0.V_2;
import i0.j_2;
import i0.o_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import m5.k_2;

import n0.i;
import n0.l_2;

import net.rendadex.mobile.data.database.ApexMobileDatabase_Impl;

/**
 * Creates, drops, opens and validates the four app tables: local_devices, tenants, locations and
 * alert_rules.
 */
public final class DatabaseSchemaCallback extends f_2 {
    public final ApexMobileDatabase_Impl database;

    public DatabaseSchemaCallback(ApexMobileDatabase_Impl database) {
        // The first hash must equal the identity_hash that a() writes into room_master_table.
        // Change both together whenever the schema changes.
        super("bf133ecde06a3b8e70b04796714cf8cf", 1, "7318ca8a0b8a9a46e395e96b6a1cd513");
        this.database = database;
    }

    @Override
    public final void a(r0.a_2 connection) {
        // Every CREATE uses IF NOT EXISTS, so running this on a database that already has the
        // tables does not fail.
        k_2.m(connection, "CREATE TABLE IF NOT EXISTS `local_devices` (`deviceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `lastResolvedIp` TEXT, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL)");
        k_2.m(connection, "CREATE TABLE IF NOT EXISTS `tenants` (`tenantId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`tenantId`))");
        // Deleting a tenant deletes its locations only while foreign keys are on, and d() turns
        // them on for each connection.
        k_2.m(connection, "CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `customId` TEXT, `name` TEXT NOT NULL, `endUserId` TEXT NOT NULL, `rvtSeconds` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `reachabilityStatus` TEXT NOT NULL, `armState` TEXT NOT NULL, `lastArmedDate` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`endUserId`) REFERENCES `tenants`(`tenantId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        k_2.m(connection, "CREATE INDEX IF NOT EXISTS `index_locations_endUserId` ON `locations` (`endUserId`)");
        k_2.m(connection, "CREATE TABLE IF NOT EXISTS `alert_rules` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        k_2.m(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite a single row rather than add a new row
        // per run.
        k_2.m(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf133ecde06a3b8e70b04796714cf8cf')");
    }

    /**
     * Only the four data tables are dropped. room_master_table and its hash stay in place.
     */
    @Override
    public final void b(r0.a_2 connection) {
        k_2.m(connection, "DROP TABLE IF EXISTS `local_devices`");
        k_2.m(connection, "DROP TABLE IF EXISTS `tenants`");
        k_2.m(connection, "DROP TABLE IF EXISTS `locations`");
        k_2.m(connection, "DROP TABLE IF EXISTS `alert_rules`");
    }

    @Override
    public final void c(r0.a_2 connection) {
    }

    @Override
    public final void d(r0.a_2 connection) {
        // SQLite enforces foreign keys per connection, so this must run on every open for the
        // cascade in locations to apply.
        k_2.m(connection, "PRAGMA foreign_keys = ON");
        B_2 database = this.database;
        j_2 tracker = database.d();
        V_2 trackerImpl = tracker.c;
        // The statement is closed on both paths. On failure it is closed with the error, and the
        // error is then rethrown.
        r0.c_2 statement = connection.V("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.L();
            queryOnly = statement.m(0) != 0L;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                a.a_2.e(statement, th);
            }
        }
        a.a_2.e(statement, null);
        // The modification log is only set up on writable connections.
        if (!queryOnly) {
            k_2.m(connection, "PRAGMA temp_store = MEMORY");
            k_2.m(connection, "PRAGMA recursive_triggers = 1");
            // Dropping the table first means the log always starts empty on this connection.
            k_2.m(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (trackerImpl.d) {
                k_2.m(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // Without the flag, the same statement is used with "TEMP" given to be replaced by
                // an empty string.
                k_2.m(connection, s_2.w0("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            i0.s_2 trackerState = trackerImpl.h;
            // The state flag is set under the state's own lock so readers on other threads see a
            // consistent value.
            ReentrantLock reentrantLock = (ReentrantLock) trackerState.b;
            reentrantLock.lock();
            try {
                trackerState.a = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        // A registered client is handed tracker.h while tracker.j is held. A client without an
        // intent set is an error.
        synchronized (tracker.j) {
            o_2 client = tracker.i;
            if (client != null) {
                Intent intent = tracker.h;
                if (intent == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                client.a(intent);
            }
        }
    }

    @Override
    public final void e(r0.a_2 connection) {
    }

    @Override
    public final void f(r0.a_2 connection) {
        y2.c_2 triggerNames = h1.a_2.i();
        // All names are read before any DROP runs, so sqlite_master is not changed while this
        // statement is still reading it.
        r0.c_2 statement = connection.V("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.L()) {
                triggerNames.add(statement.k(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                a.a_2.e(statement, th);
            }
        }
        a.a_2.e(statement, null);
        // Drop the FTS content sync triggers so they can be recreated.
        y2.a_2 iterator = (y2.a_2) h1.a_2.d(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            // Only triggers with this prefix are dropped. Any other trigger is left in place.
            if (s_2.y0(triggerName, "room_fts_content_sync_")) {
                k_2.m(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    /**
     * Compares each expected table with the one found on the connection, in order. The first
     * mismatch is returned with both descriptions, and later tables go unchecked.
     */
    @Override
    public final W0.a_2 g(r0.a_2 connection) {
        Map deviceColumns = new LinkedHashMap();
        // The third argument is false only for columns that a() declares nullable. The fourth
        // argument is 1 only for the primary key column.
        deviceColumns.put("deviceId", new i("deviceId", "INTEGER", true, 1, null, 1));
        deviceColumns.put("name", new i("name", "TEXT", true, 0, null, 1));
        deviceColumns.put("host", new i("host", "TEXT", true, 0, null, 1));
        deviceColumns.put("lastResolvedIp", new i("lastResolvedIp", "TEXT", false, 0, null, 1));
        deviceColumns.put("port", new i("port", "INTEGER", true, 0, null, 1));
        deviceColumns.put("username", new i("username", "TEXT", true, 0, null, 1));
        deviceColumns.put("password", new i("password", "TEXT", true, 0, null, 1));
        LinkedHashSet deviceForeignKeys = new LinkedHashSet();
        LinkedHashSet deviceIndices = new LinkedHashSet();
        l_2 expectedDevices = new l_2("local_devices", deviceColumns, deviceForeignKeys, deviceIndices);
        l_2 foundDevices = android.support.v4.media.session.a_2.s(connection, "local_devices");
        if (!expectedDevices.equals(foundDevices)) {
            return new W0.a_2("local_devices(net.rendadex.mobile.data.database.model.LocalDeviceEntity).\n Expected:\n" + expectedDevices + "\n Found:\n" + foundDevices, false);
        }
        Map tenantColumns = new LinkedHashMap();
        tenantColumns.put("tenantId", new i("tenantId", "TEXT", true, 1, null, 1));
        tenantColumns.put("name", new i("name", "TEXT", true, 0, null, 1));
        tenantColumns.put("type", new i("type", "TEXT", true, 0, null, 1));
        LinkedHashSet tenantForeignKeys = new LinkedHashSet();
        LinkedHashSet tenantIndices = new LinkedHashSet();
        l_2 expectedTenants = new l_2("tenants", tenantColumns, tenantForeignKeys, tenantIndices);
        l_2 foundTenants = android.support.v4.media.session.a_2.s(connection, "tenants");
        if (!expectedTenants.equals(foundTenants)) {
            return new W0.a_2("tenants(net.rendadex.mobile.data.database.model.TenantEntity).\n Expected:\n" + expectedTenants + "\n Found:\n" + foundTenants, false);
        }
        Map locationColumns = new LinkedHashMap();
        locationColumns.put("id", new i("id", "TEXT", true, 1, null, 1));
        locationColumns.put("customId", new i("customId", "TEXT", false, 0, null, 1));
        locationColumns.put("name", new i("name", "TEXT", true, 0, null, 1));
        locationColumns.put("endUserId", new i("endUserId", "TEXT", true, 0, null, 1));
        locationColumns.put("rvtSeconds", new i("rvtSeconds", "INTEGER", true, 0, null, 1));
        locationColumns.put("timeZone", new i("timeZone", "TEXT", true, 0, null, 1));
        locationColumns.put("reachabilityStatus", new i("reachabilityStatus", "TEXT", true, 0, null, 1));
        locationColumns.put("armState", new i("armState", "TEXT", true, 0, null, 1));
        locationColumns.put("lastArmedDate", new i("lastArmedDate", "INTEGER", false, 0, null, 1));
        LinkedHashSet locationForeignKeys = new LinkedHashSet();
        // Must mirror the locations foreign key in a(): endUserId references tenantId, with ON
        // DELETE CASCADE and ON UPDATE NO ACTION.
        locationForeignKeys.add(new n0.j_2("tenants", "CASCADE", "NO ACTION", h1.a_2.u("endUserId"), h1.a_2.u("tenantId")));
        LinkedHashSet locationIndices = new LinkedHashSet();
        // Must mirror index_locations_endUserId in a(): not unique, on endUserId, ascending.
        locationIndices.add(new n0.k_2("index_locations_endUserId", false, h1.a_2.u("endUserId"), h1.a_2.u("ASC")));
        l_2 expectedLocations = new l_2("locations", locationColumns, locationForeignKeys, locationIndices);
        l_2 foundLocations = android.support.v4.media.session.a_2.s(connection, "locations");
        if (!expectedLocations.equals(foundLocations)) {
            return new W0.a_2("locations(net.rendadex.mobile.data.database.model.LocationEntity).\n Expected:\n" + expectedLocations + "\n Found:\n" + foundLocations, false);
        }
        Map alertRuleColumns = new LinkedHashMap();
        alertRuleColumns.put("id", new i("id", "TEXT", true, 1, null, 1));
        alertRuleColumns.put("name", new i("name", "TEXT", true, 0, null, 1));
        alertRuleColumns.put("enabled", new i("enabled", "INTEGER", true, 0, null, 1));
        LinkedHashSet alertRuleForeignKeys = new LinkedHashSet();
        LinkedHashSet alertRuleIndices = new LinkedHashSet();
        l_2 expectedAlertRules = new l_2("alert_rules", alertRuleColumns, alertRuleForeignKeys, alertRuleIndices);
        l_2 foundAlertRules = android.support.v4.media.session.a_2.s(connection, "alert_rules");
        if (!expectedAlertRules.equals(foundAlertRules)) {
            return new W0.a_2("alert_rules(net.rendadex.mobile.data.database.model.AlertRuleEntity).\n Expected:\n" + expectedAlertRules + "\n Found:\n" + foundAlertRules, false);
        }
        // All four tables matched, so the result carries no message.
        return new W0.a_2(null, true);
    }
}

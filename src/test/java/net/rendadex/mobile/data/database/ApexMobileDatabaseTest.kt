package net.rendadex.mobile.data.database

import androidx.collection.ArrayMap
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.locations.LocationArmState
import app.locations.ReachabilityStatus
import data.database.entity.OwnerRef
import data.database.entity.OwnerType
import data.database.entity.ZoneRow
import data.database.internal.DatabaseSchemaCallback
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// APXApplication is not in the build yet; the database needs only a Context.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApexMobileDatabaseTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ApexMobileDatabase::class.java, "apex_database").build()
    private val home = ZoneRow("L1", null, "Home", "EU1", 30, "Europe/Oslo", ReachabilityStatus.SomeDevicesReachable, LocationArmState.ARMED, 1700000000000)
    private val shop = ZoneRow("L2", "C-2", "Shop", "EU1", 60, "UTC", ReachabilityStatus.Archived, LocationArmState.DISARMED, null)

    /** Runs [block] in a write transaction off the main thread, as the syncers do. */
    private fun <R> write(block: (SQLiteConnection) -> R): R =
        Executors.newSingleThreadExecutor().submit<R> { performBlocking(db, false, true, block) }.get()

    @After
    fun close() = db.close()

    /** The end users' locations, read as CloudSyncLambda 9 reads them: tenant keys, then loadLocations. */
    private fun endUserLocations(conn: SQLiteConnection): Map<String, List<ZoneRow>> {
        val map = ArrayMap<String, ArrayList<ZoneRow>>()
        conn.prepare("SELECT * FROM tenants WHERE type = 'END_USER' ORDER BY name ASC").use { stmt ->
            while (stmt.step()) map[stmt.getText(0)] = ArrayList()
        }
        db.locationsByUserLoader().loadLocations(conn, map)
        return map
    }

    @Test
    fun upsertedTenantAndLocationsReadBackThroughTheLoader() {
        val found = write { conn ->
            db.locationsByUserLoader().flow.upsert(conn, listOf(OwnerRef("EU1", "Ann", OwnerType.END_USER)))
            db.locationStore().flow.upsert(conn, arrayListOf(home, shop))
            // An arm state the app no longer knows reads back as NONE.
            conn.prepare("UPDATE locations SET armState = ? WHERE id = ?").use {
                it.bindText(1, "STAY")
                it.bindText(2, shop.id)
                it.step()
            }
            val stored = conn.prepare("SELECT reachabilityStatus, armState FROM locations WHERE id = ?").use {
                it.bindText(1, home.id)
                it.step()
                it.getText(0) + "/" + it.getText(1)
            }
            assertEquals("SomeDevicesReachable/ARMED", stored)
            // The tables created match what the open delegate validates after a migration.
            assertTrue(DatabaseSchemaCallback(db as ApexMobileDatabase_Impl).onValidateSchema(conn).isValid)
            endUserLocations(conn)
        }
        assertEquals(mapOf("EU1" to listOf(home, shop.copy(armState = LocationArmState.NONE))), found)
    }

    @Test
    fun upsertReplacesTheRowWithTheSameId() {
        val found = write { conn ->
            db.locationsByUserLoader().flow.upsert(conn, listOf(OwnerRef("EU1", "Ann", OwnerType.END_USER)))
            db.locationStore().flow.upsert(conn, listOf(home))
            db.locationStore().flow.upsert(conn, listOf(home.copy(name = "Cabin", armState = LocationArmState.DISARMED)))
            endUserLocations(conn)
        }
        assertEquals(mapOf("EU1" to listOf(home.copy(name = "Cabin", armState = LocationArmState.DISARMED))), found)
    }
}

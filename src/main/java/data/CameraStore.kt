/*
 * Reads locations rows with hand-written SQL on locationStore.database and turns them into
 * CloudEventSource values. observeLocations builds a flow that reruns the per-user query on every
 * change to the locations table, and findLocation runs a single read for one id. Both share
 * SELECT_LOCATIONS and readRow, and findLocation adds each location's tags from the in-memory
 * permissionTags map.
 */
package data

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.device.store.LocationStore
import app.event.EndUser
import app.locations.CloudEventSource
import app.locations.LocationArmState
import app.sync.EntityMapper
import data.database.entity.ZoneRow
import data.database.util.SqlUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The locations (camera sites) the cloud reported, kept in the database through [locationStore].
 * It is also the app's location service (app.sync.AccountSyncService): the home list observes an
 * end user's locations here and MainActivity finds the last one played.
 */
class CameraStore(val locationStore: LocationStore) {

    /** The cloud's permission tags of each synced location; the locations table does not hold them. */
    val permissionTags = java.util.concurrent.ConcurrentHashMap<String, List<String>>()

    /** The stored locations of [endUser], emitted again whenever the locations table changes. */
    fun observeLocations(endUser: EndUser): Flow<List<CloudEventSource>> {
        // Requeries inside a transaction whenever anything in locations changes, including other
        // users' rows, and emits a fresh list each time.
        val rows = SqlUtil.observe(
            database = locationStore.database,
            tables = arrayOf("locations"),
            inTransaction = true,
            selections = { connection ->
                connection.prepare("$SELECT_LOCATIONS WHERE endUserId = ?").use { statement ->
                    statement.bindText(1, endUser.tenantId)
                    // An end user without locations still gets an emission, an empty list.
                    val locations = ArrayList<ZoneRow>()
                    while (statement.step()) {
                        locations.add(readRow(statement))
                    }
                    locations
                }
            }
        )
        // EntityMapper kind 1 turns the rows into CloudEventSource values.
        @Suppress("UNCHECKED_CAST")
        return flow<Any?> { rows.collect(EntityMapper(this, 1)) } as Flow<List<CloudEventSource>>
    }

    /** The stored location with this id, or null when none is stored. */
    suspend fun findLocation(id: String): CloudEventSource? {
        // isReadOnly true picks a reader connection, and no transaction is opened for this single
        // SELECT.
        val row = performSuspending(locationStore.database, true, false) { connection ->
            connection.prepare("$SELECT_LOCATIONS WHERE id = ?").use { statement ->
                statement.bindText(1, id)
                // Only the first row is read; id is the primary key, so at most one row matches.
                if (statement.step()) readRow(statement) else null
            }
        } ?: return null
        // Tags come from permissionTags, not the database; a location whose tags were never put
        // there gets an empty list.
        return CloudEventSource(row.id, row.customId, row.name, row.endUserId, row.rvtSeconds, row.timeZone, row.reachabilityStatus, row.armState, row.lastArmedDate, permissionTags[row.id] ?: emptyList())
    }

    /**
     * Reads columns by position, so the indices must follow the column order of SELECT_LOCATIONS,
     * from 0 for id to 8 for lastArmedDate.
     */
    private fun readRow(statement: SQLiteStatement): ZoneRow {
        // An unknown arm-state name falls back to NONE, as LocationsByUserLoader reads it.
        val armState = try {
            LocationArmState.valueOf(statement.getText(7))
        } catch (_: IllegalArgumentException) {
            LocationArmState.NONE
        }
        // customId (1) and lastArmedDate (8) are checked with isNull first; rvtSeconds is read as
        // a Long and narrowed with toInt, which keeps its low 32 bits.
        return ZoneRow(
            statement.getText(0),
            if (statement.isNull(1)) null else statement.getText(1),
            statement.getText(2),
            statement.getText(3),
            statement.getLong(4).toInt(),
            statement.getText(5),
            LocationStore.parseReachability(statement.getText(6)),
            armState,
            if (statement.isNull(8)) null else statement.getLong(8),
        )
    }

    private companion object {
        /**
         * The column list fixes the positions readRow reads, so a new column is appended here and
         * read at its new index.
         */
        const val SELECT_LOCATIONS =
            "SELECT `id`,`customId`,`name`,`endUserId`,`rvtSeconds`,`timeZone`,`reachabilityStatus`,`armState`,`lastArmedDate` FROM `locations`"
    }
}

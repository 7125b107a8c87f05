/*
 * Reads all location ids through a reader connection into a set. It then removes, in one call,
 * every id the geofence client reports as registered that is absent from that set.
 */
package geofencing

import android.content.Context
import androidx.room.useReaderConnection
import app.device.store.LocationStore
import geo.GeofenceClient

/**
 * Before the Locations update the app registered a geofence under each location's id. The
 * locations are now kept in the database behind [locationStore]; [migrate] removes every
 * registered geofence whose location the database does not hold.
 */
class GeofenceMigrator(
    val app: Context,
    val locationStore: LocationStore,
    val geofenceClient: GeofenceClient,
) {
    suspend fun migrate() {
        // step() advances one row per call and returns false after the last. An empty locations
        // table yields an empty set, so every registered geofence is then removed.
        val locationIds = locationStore.database.useReaderConnection { transactor ->
            transactor.usePrepared("SELECT id FROM locations") { statement ->
                buildSet { while (statement.step()) add(statement.getText(0)) }
            }
        }
        geofenceClient.remove(geofenceClient.registeredIds().filterNot { it in locationIds })
    }
}

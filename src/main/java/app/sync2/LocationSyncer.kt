/*
 * Reconciles one end user's stored locations with the list the cloud returned. It reads the stored
 * ids and deletes those absent from the new list. It then records each location's permission tags
 * on the camera store, converts the locations to rows and saves them, and finally notifies the
 * listener.
 */
package app.sync2

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.device.store.SqlStringListExecutor
import app.event.EndUser
import app.locations.AdResponse
import app.locations.CloudEventSource
import app.ui.handlers.CloudSyncLambda
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener
import data.database.entity.ZoneRow

class LocationSyncer(
    private val account: CloudAccount,
    private val user: EndUser,
    private val locations: ArrayList<AdResponse>,
    private val listener: ConnectionStatusListener?,
) {
    suspend fun invokeSuspend() {
        val repository = account.cameraStore
        val locationStore = repository.locationStore
        val endUserId = user.endUserId
        val db = locationStore.database

        // Only ids belonging to this end user are read, so other end users' locations are never
        // deleted here.
        val existingIds: List<String> =
            performBlocking(db, true, false) { connection ->
                connection.prepare("SELECT id FROM locations WHERE endUserId = ?").use { statement ->
                    statement.bindText(1, endUserId)
                    val ids = ArrayList<String>()
                    while (statement.step()) {
                        ids.add(statement.getText(0))
                    }
                    ids
                }
            }
        // Every element must be a CloudEventSource, or the cast throws.
        val locationIds = locations.map { eventSource -> (eventSource as CloudEventSource).id }
        // Stored locations that the cloud no longer reports
        val toDelete = existingIds subtract locationIds.toSet()

        if (toDelete.isNotEmpty()) {
            val builder = StringBuilder()
            builder.append("DELETE FROM locations WHERE id IN (")
            // One placeholder per id, so three stale ids give IN (?,?,?).
            appendPlaceholders(builder, toDelete.size)
            val sql = builder.append(")").toString()
            performBlocking(db, false, true, SqlStringListExecutor(sql, toDelete, 1))
        }

        val toSave =
            locations.map {
                val source = it as CloudEventSource
                // Tags are kept beside the rows and replace any earlier entry for the same id.
                repository.permissionTags[source.id] = source.permissionTags
                ZoneRow(source.id, source.customId, source.name, source.endUserId, source.rvtSeconds, source.timeZone, source.reachability, source.armState, source.armStateLastModifiedDate)
            }

        // An empty cloud list deletes every stored location and skips the save, but still reaches
        // the listener.
        if (toSave.isNotEmpty()) {
            performSuspending(db, false, true, CloudSyncLambda(8, locationStore, toSave))
        }

        listener?.run()
    }
}

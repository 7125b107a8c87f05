// Stand-in for the device's geofencing service (a Play services device API that cannot run
// here): it keeps the app's registered geofences, by request id, in memory.
package geo

import android.content.Context

class GeofenceClient(val context: Context) {
    private val geofences = LinkedHashSet<String>()

    @Synchronized
    fun add(requestId: String) {
        geofences.add(requestId)
    }

    @Synchronized
    fun registeredIds(): Set<String> = geofences.toSet()

    @Synchronized
    fun remove(requestIds: Collection<String>) {
        geofences.removeAll(requestIds.toSet())
    }
}

package repository

import android.content.Context
import androidx.room.util.performSuspending
import app.device.store.LocalDeviceStore
import data.database.entity.AlertRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import model.NvrInfo
import org.koin.core.context.GlobalContext

/**
 * The local recorders. Each is a row of the app database's `local_devices` table, whose username
 * and password columns hold the recorder's site and extra; a setting written on its own goes to
 * the app's preferences. One repository is shared by the screens that use it: each counts itself
 * in [refCount] while started and gives its hold back with [release].
 */
class NvrRepository(val context: Context, val store: LocalDeviceStore) {

    class RefCount {
        var count = 0
    }

    var refCount = RefCount()

    /** Writes run off the main thread and finish even when the screen that asked has closed. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Stores [nvr] (as a new row when its nvrId is 0) and answers the row as stored. */
    fun save(nvr: NvrInfo, lastResolvedIp: String? = null): Deferred<AlertRecord> = scope.async {
        val row = AlertRecord(nvr.nvrId, nvr.name ?: "", nvr.host, lastResolvedIp, nvr.port, nvr.site, nvr.extra)
        val id = performSuspending(store.database, false, true) { store.flow.upsertAndReturnId(it, row) }
        // The upsert answers -1 when it replaced the row with this id.
        if (id == -1L) row else row.copy(deviceId = id)
    }

    /** Writes [value] under recorder [nvrId] in the preferences file [name]; answers 1 once written. */
    fun updateSetting(name: String, nvrId: Long, value: String, mode: Int): Int =
        if (context.getSharedPreferences(name, mode).edit().putString(nvrId.toString(), value).commit()) 1 else 0

    companion object {
        /** The mode of a recorder's settings file: private to the app. */
        const val SITE_SETTING = Context.MODE_PRIVATE

        private var shared: NvrRepository? = null

        /** The shared repository, made from the app's database when no screen holds one. */
        @Synchronized
        fun shared(): NvrRepository =
            shared ?: GlobalContext.get().let { NvrRepository(it.get(), it.get()) }.also { shared = it }

        /** Gives back one hold on [repository]; with none left it is no longer shared. */
        @Synchronized
        fun release(repository: NvrRepository) {
            val refCount = repository.refCount
            synchronized(refCount) {
                refCount.count--
            }
            if (refCount.count <= 0 && shared === repository) shared = null
        }
    }
}

package model

import cloudapi.ConnectionStatus
import data.database.entity.LocalDeviceEntity

/** What a local recorder save reports to its screen. */
interface NvrSettingsCallback {
    /** The recorder is stored, as [nvr] (its local_devices row). */
    fun onNvrSaved(nvr: LocalDeviceEntity)

    fun onStatusChanged(status: ConnectionStatus)
}

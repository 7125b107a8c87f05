/*
 * Lets a local recorder save report back to its screen: first the stored row, then any connection
 * status changes.
 */
package model

import cloudapi.ConnectionStatus
import data.database.entity.AlertRecord

/** What a local recorder save reports to its screen. */
interface NvrSettingsCallback {
    /** The recorder is stored, as [nvr] (its local_devices row). */
    fun onNvrSaved(nvr: AlertRecord)

    fun onStatusChanged(status: ConnectionStatus)
}

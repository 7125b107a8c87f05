/*
 * Wraps one status in a Runnable; each run builds a new error dialog and shows it.
 */
package task

import adc.integration.Dialogs
import android.app.Activity
import cloudapi.ConnectionStatus

/** Posted to the UI thread to report [status] in the app's error dialog. */
class StatusRunnable(val activity: Activity, val status: ConnectionStatus) : Runnable {
    override fun run() {
        Dialogs.createErrorDialog(activity, status).show()
    }
}

/*
 * Runs the save on the caller's coroutine. It shows the connecting dialog, wired to cancel this
 * coroutine's job, then resolves the host on the IO dispatcher. It then awaits the repository's
 * save and hands the stored row to the screen. Cancellation is rethrown so the coroutine ends as
 * cancelled, while any other error resets adding and reports Error.
 */
package settings

import adc.integration.Dialogs
import app.camera2.Refreshable
import cloudapi.ConnectionStatus
import java.net.InetAddress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import model.NvrInfo
import net.rendadex.mobile.ui.nvrsettings.LocalNvrSettingsActivity
import util.StringHolder

/**
 * Saves the recorder the form describes, with the connecting dialog up: resolves its host into
 * [resolvedHost], stores it through the screen's repository and reports to the screen, onNvrSaved
 * once stored, or the Error status when the host is unknown or the row can't be written. Closing
 * the dialog cancels it.
 */
class SaveNvrAction(
    val activity: LocalNvrSettingsActivity,
    val name: String,
    val host: String,
    val resolvedHost: StringHolder,
    val port: Int,
    val site: String,
    val extra: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling this job from the dialog interrupts whichever suspending step is running at
        // the time.
        val job = scope.coroutineContext.job
        activity.progressDialog = Dialogs.createConnectingDialog(activity, Refreshable { job.cancel() }).also { it.show() }
        activity.adding = true
        try {
            resolvedHost.value = withContext(Dispatchers.IO) { InetAddress.getByName(host).hostAddress!! }
            // Editing keeps the screen's existing nvrId, while a new recorder uses 0.
            val nvr = NvrInfo(activity.nvr?.nvrId ?: 0, name, host, port, site, extra)
            // The write runs in the repository's own scope, so cancelling here only stops the wait
            // and the row may still be written.
            activity.onNvrSaved(activity.nvrRepository.value.save(nvr, resolvedHost.value).await())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LocalNvrSettingsActivity.TAG.w { "Saving recorder $name failed: $e" }
            activity.adding = false
            activity.onStatusChanged(ConnectionStatus.Error)
        }
    }
}

/*
 * Adds one flag to the platform progress dialog. The flag starts false, and @JvmField exposes it
 * to Java as a plain public field.
 */
package dialogs

import android.app.ProgressDialog
import android.content.Context

/**
 * A progress dialog whose closing cancels the work it waits for (see listeners.DialogDismissListener),
 * unless the app closes it itself after the work finished: it sets [isDismissed] first.
 */
@Suppress("DEPRECATION")
class CancelableProgressDialog(context: Context) : ProgressDialog(context) {
    @JvmField
    var isDismissed = false
}

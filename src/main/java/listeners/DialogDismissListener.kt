/*
 * Both casts happen at dismiss time: the dialog must be a CancelableProgressDialog and the target
 * a Refreshable, or a ClassCastException is thrown then. Any kind other than 2 throws
 * IllegalStateException on dismiss.
 */
package listeners

import android.content.DialogInterface
import app.camera2.Refreshable
import dialogs.CancelableProgressDialog

/**
 * Dismiss listener; [kind] selects what [target] is. Kind 2: target is the Refreshable whose
 * requests a CancelableProgressDialog waits for.
 */
class DialogDismissListener(val kind: Int, val target: Any?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            // Closed by the user (back, cancel): the requests are cancelled. The app marks the
            // dialog dismissed before closing it when the work is done.
            2 -> if (!(dialog as CancelableProgressDialog).isDismissed) (target as Refreshable).refresh()
            else -> throw IllegalStateException("No dismiss listener of kind $kind")
        }
    }
}

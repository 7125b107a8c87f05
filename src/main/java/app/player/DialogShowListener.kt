/*
 * Disables an AlertDialog's positive and neutral buttons as soon as it is shown; any other dialog
 * type fails the cast.
 */
package app.player

import android.app.AlertDialog
import android.content.DialogInterface

class DialogShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(false)
    }
}

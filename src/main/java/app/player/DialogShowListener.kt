package app.player

import android.app.AlertDialog
import android.content.DialogInterface

class DialogShowListener : DialogInterface.OnShowListener {
    /**
     * -1 is BUTTON_POSITIVE and -3 is BUTTON_NEUTRAL; getButton returns them only once the dialog
     * is shown.
     */
    override fun onShow(dialog: DialogInterface) {
        (dialog as AlertDialog).getButton(-1).setEnabled(false)
        dialog.getButton(-3).setEnabled(false)
    }
}

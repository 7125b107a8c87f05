package listeners

import android.view.View
import app.ui.arm.ArmStateHolder
import dialog.BaseDialog

/**
 * A button in a [BaseDialog]. Kind 1 (the arm/disarm dialog's action) shows the progress and
 * runs the dialog's onConfirm; ControlsUpdater reports the result. Kind 2 (the arm/disarm
 * tutorial's button) closes the dialog.
 */
class DialogClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val dialog = target as ArmStateHolder
                dialog.binding?.progressLayout?.visibility = View.VISIBLE
                dialog.onConfirm?.invoke()
            }
            2 -> (target as BaseDialog).dismiss()
            else -> throw IllegalArgumentException("No click action for kind $kind")
        }
    }
}

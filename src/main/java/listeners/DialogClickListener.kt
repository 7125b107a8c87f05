/*
 * kind selects the action at click time. An unknown kind is accepted at construction and only
 * throws when clicked, and a target of the wrong type fails its cast then.
 */
package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.device.Dispatch
import app.locations.changeArmState
import app.ui.arm.ArmStateHolder
import dialog.BaseDialog
import kotlinx.coroutines.launch

/**
 * A button in a [BaseDialog]. Kind 1 (the arm/disarm dialog's action) shows the progress, sends
 * the offered state (changeArmState; ControlsUpdater reports the result), then runs the dialog's
 * onConfirm. Kind 2 (the arm/disarm
 * tutorial's button) closes the dialog.
 */
class DialogClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val dialog = target as ArmStateHolder
                dialog.binding?.progressLayout?.visibility = View.VISIBLE
                // The progress layout is shown only when the dialog still has a binding. The
                // launch itself happens either way. If changeArmState throws, onConfirm is
                // skipped. The coroutine belongs to the dialog's lifecycle scope and is cancelled
                // along with it.
                dialog.lifecycleScope.launch {
                    changeArmState(dialog.location, dialog.offeredState, Dispatch(2, dialog))
                    dialog.onConfirm?.invoke()
                }
            }
            2 -> (target as BaseDialog).dismiss()
            else -> throw IllegalArgumentException("No click action for kind $kind")
        }
    }
}

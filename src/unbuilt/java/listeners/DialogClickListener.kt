package listeners

import android.view.View
import dialog.BaseDialog

/**
 * A button in a [BaseDialog]. Kind 2 (the arm/disarm tutorial's button) closes the dialog.
 */
class DialogClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> (target as BaseDialog).dismiss()
            else -> throw IllegalArgumentException("No click action for kind $kind")
        }
    }
}

/*
 * Gaining focus does nothing. On losing it, the listener ignores the view argument and passes the
 * field's current text to the field's own validator function.
 */
package listeners

import android.view.View
import net.rendadex.mobile.ui.util.ValidatedEditText

/**
 * Validates the field's text with its validator when the field loses focus.
 */
class ValidationFocusListener(val field: ValidatedEditText) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            field.validator(field.text.toString())
        }
    }
}

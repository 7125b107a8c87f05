/*
 * Checks one required field: text that is blank or only spaces fails and puts the required-field
 * message on the field. kind does not change the check, so all four fields behave alike.
 */
package settings

import android.content.Context
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.util.ValidatedEditText

/**
 * Validator of one field of the local recorder form ([kind] 0 name, 1 host, 2 site, 3 extra):
 * each is required, and blank text shows the field's error.
 */
class FieldValidator(val context: Context, val field: ValidatedEditText, val kind: Int) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        val valid = text.isNotBlank()
        if (!valid) field.error = context.getString(R.string.field_required)
        return valid
    }
}

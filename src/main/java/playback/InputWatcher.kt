/*
 * Keeps the export button's enabled state in step with the title field and rechecks it after every
 * edit, so text of spaces only counts as empty.
 */
package playback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.player.ExportActivity

/**
 * Watches the title field of [activity] (kind 0, the only kind): the export button is enabled
 * only while the title has text.
 */
class InputWatcher(val kind: Int, val activity: ExportActivity) : TextWatcher {

    override fun afterTextChanged(text: Editable) {
        // requireViewById throws when btExport is missing from the activity's current layout.
        ActivityCompat.requireViewById<View>(activity, R.id.btExport).isEnabled = text.isNotBlank()
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit
}

package settings

import android.view.KeyEvent
import android.widget.TextView

/** Runs [submit] on the keyboard's next (5) or done (6) action, as the login form's listener does. */
class EditorActionListener(val submit: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != 5 && actionId != 6) return false
        submit()
        return true
    }
}

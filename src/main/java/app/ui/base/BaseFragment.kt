/*
 * baseActivity is null when the fragment is detached or when its host is some other kind of
 * activity.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import screens.BaseActivity

/** The app's fragments; [baseActivity] is the hosting screen while attached to one. */
open class BaseFragment : Fragment() {
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity
}

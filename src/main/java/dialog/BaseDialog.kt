/*
 * The framework's three-argument onCreateView forwards to the subclass's two-argument overload and
 * drops the saved state. onViewCreated then calls bindState after the superclass, so bindState
 * runs again whenever the fragment recreates its view.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose subclass builds its view in [onCreateView] and fills it in [bindState] once the
 * view exists.
 */
abstract class BaseDialog : DialogFragment() {

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun bindState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindState()
    }
}

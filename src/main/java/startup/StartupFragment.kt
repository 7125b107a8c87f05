/*
 * Inflates the startup layout without attaching it to the container, as a fragment must; it keeps
 * no state, so a recreated fragment simply inflates the layout again.
 */
package startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.rendadex.mobile.R

/**
 * The startup screen: the brand image, shown once per launch until MainActivity replaces it with
 * the home list.
 */
class StartupFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_startup, container, false)
}

/*
 * Shows a dialog of seven grid-size buttons, each bound to an AlertItem value, and highlights the
 * button that matches the selected_layout argument. onCreateView builds the binding by hand.
 * onViewCreated sets the title, wires the clicks and applies the highlight. updateButtonVisibility
 * hides sizes that do not suit the device type, the orientation or search mode, and runs again on
 * configuration changes. The binding exists only between onCreateView and onDestroyView. Clicks go
 * to an ArmDisarmClickListener built from this fragment and the button's value.
 */
package app.player

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.GridSelectionBinding
import app.ui.fragment.isPhone
import app.ui.fragment.isTablet
import app.ui.fragment.lazyArgument
import app.account.ui.ArmDisarmClickListener
import app.ui.util.colorDelegate
import net.rendadex.mobile.ui.player.StreamMode
import net.rendadex.mobile.R

class GridSelectionFragment : DialogFragment() {
    private val cloudBlue: Int by colorDelegate(R.color.cloud_blue, this)
    private var _binding: GridSelectionBinding? = null
    /**
     * Public slot for a chosen-layout callback; nothing in this class invokes it directly.
     */
    var onLayoutSelected: ((AlertItem) -> Unit)? = null
    /**
     * Comes from the selected_layout argument; styleGridButton compares each button's value
     * against it.
     */
    private val selectedLayout: AlertItem by lazyArgument("selected_layout")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's own layout params from XML are not applied.
        val view = inflater.inflate(R.layout.grid_selection, null, false)
        // id always holds the ID being looked up, so the exception below names the first button
        // that is missing.
        var id = R.id.grid_button_1x1
        val gridButton1x1 = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (gridButton1x1 != null) {
            id = R.id.grid_button_1x2
            val gridButton1x2 = ViewBindings.findChildViewById<ImageButton>(view, id)
            if (gridButton1x2 != null) {
                id = R.id.grid_button_2x1
                val gridButton2x1 = ViewBindings.findChildViewById<ImageButton>(view, id)
                if (gridButton2x1 != null) {
                    id = R.id.grid_button_2x2
                    val gridButton2x2 = ViewBindings.findChildViewById<ImageButton>(view, id)
                    if (gridButton2x2 != null) {
                        id = R.id.grid_button_2x3
                        val gridButton2x3 = ViewBindings.findChildViewById<ImageButton>(view, id)
                        if (gridButton2x3 != null) {
                            id = R.id.grid_button_3x2
                            val gridButton3x2 = ViewBindings.findChildViewById<ImageButton>(view, id)
                            if (gridButton3x2 != null) {
                                id = R.id.grid_button_3x3
                                val gridButton3x3 = ViewBindings.findChildViewById<ImageButton>(view, id)
                                if (gridButton3x3 != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    _binding = GridSelectionBinding(
                                        view as ConstraintLayout,
                                        gridButton1x1,
                                        gridButton1x2,
                                        gridButton2x1,
                                        gridButton2x2,
                                        gridButton2x3,
                                        gridButton3x2,
                                        gridButton3x3
                                    )
                                    return view
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that button's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Clearing the binding releases the old views. Later visibility updates then find no
        // binding and change nothing.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The dialog is null when the fragment is embedded instead of shown as a dialog, and then
        // the title is skipped.
        val dialog = dialog
        if (dialog != null) {
            dialog.setTitle(getString(R.string.grid_selection_title))
        }
        val binding = _binding
        if (binding != null) {
            styleGridButton(binding.gridButton1x1, AlertItem.Single)
            // Both 1x2 and 2x1 map to Double, so a selected Double highlights both buttons; 2x3
            // and 3x2 share Sex the same way.
            styleGridButton(binding.gridButton1x2, AlertItem.Double)
            styleGridButton(binding.gridButton2x1, AlertItem.Double)
            styleGridButton(binding.gridButton2x2, AlertItem.Quad)
            styleGridButton(binding.gridButton2x3, AlertItem.Sex)
            styleGridButton(binding.gridButton3x2, AlertItem.Sex)
            styleGridButton(binding.gridButton3x3, AlertItem.Non)
        }
        // Runs after styling, so hidden buttons still carry their listener and highlight if they
        // later become visible.
        updateButtonVisibility()
    }

    fun styleGridButton(button: ImageButton, layout: AlertItem) {
        button.setOnClickListener(ArmDisarmClickListener(1, this, layout))
        // Only a match is tinted; the other buttons keep their layout background.
        if (selectedLayout == layout) {
            button.setBackgroundColor(cloudBlue)
        }
    }

    fun updateButtonVisibility() {
        val arguments = arguments
        // A missing bundle, a missing key or a value that is not a StreamMode all count as not
        // searching.
        val streamMode = if (arguments != null) arguments.get("stream_mode") as? StreamMode else null
        val isSearch = streamMode == StreamMode.StreamModeSearch
        val binding = _binding
        if (binding != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            binding.gridButton1x2.setVisibility(if (isTablet()) 0 else 8)
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so 2x1 appears only in
            // landscape.
            binding.gridButton2x1.setVisibility(if (getResources().getConfiguration().orientation == 2) 0 else 8)
            // For example, a device where isTablet is true and isPhone is false shows 2x3 in live
            // mode but hides it in search mode.
            binding.gridButton2x3.setVisibility(if (isTablet() && !isPhone() && !isSearch) 0 else 8)
            binding.gridButton3x2.setVisibility(if (getResources().getConfiguration().orientation == 2 && !isPhone() && !isSearch) 0 else 8)
            // 3x3 is the only size shown on phones, and search mode hides it as well.
            binding.gridButton3x3.setVisibility(if (isPhone() && !isSearch) 0 else 8)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the rules when the configuration changes without the view being recreated, for
        // example on rotation.
        updateButtonVisibility()
    }
}

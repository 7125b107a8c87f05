/*
 * Applies a Support Tools switch as soon as it toggles, with no confirmation step. kind picks what
 * the switch changes. Every kind above 4 falls through to the debug setting.
 */
package screens

import android.content.Context
import android.widget.CompoundButton
import net.rendadex.mobile.ui.SupportToolsActivity

/**
 * The switches of Support Tools. Kinds 0-2 store a debug flag in oe_prefs, 3 and 4 set the
 * account's RSP and HRT options, 5 turns two-way audio debugging on or off.
 */
class SupportSwitchListener(val activity: SupportToolsActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> storeFlag("debug_camera_refresh", isChecked)
            1 -> storeFlag("debug_nvr_reconnect", isChecked)
            2 -> storeFlag("debug_arm_disarm_tutorial", isChecked)
            3 -> activity.currentAccount().rspEnabled = isChecked
            4 -> activity.currentAccount().hrtEnabled = isChecked
            else -> SupportToolsActivity.setDebugEnabled(activity, isChecked)
        }
    }

    private fun storeFlag(key: String, value: Boolean) {
        // apply() writes in the background, so reads in this process see the flag at once while
        // the file update may come later.
        activity.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}

/*
 * Each state carries an optional icon, a color and an optional label, and NONE has neither icon
 * nor label. Names are stored and parcelled, so renaming a constant breaks valueOf on read.
 */
package app.locations

import net.rendadex.mobile.R

/** Arm state of a location; stored by name in `locations.armState`. */
enum class LocationArmState(private val iconRes: Int?, private val colorRes: Int, private val label: String?) {
    NONE(null, R.color.arm_none, null),
    ARMED(R.drawable.ic_arm_armed, R.color.arm_armed, "Arm"),
    DISARMED(R.drawable.ic_arm_disarmed, R.color.arm_disarmed, "Disarm");

    // The arm dialog's icon (null keeps the layout's), tint and action label.
    fun getIconRes(): Int? = iconRes
    fun getColorRes(): Int = colorRes
    fun getLabel(): String? = label
}

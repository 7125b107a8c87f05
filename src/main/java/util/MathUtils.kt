/*
 * Holds one rounding helper; @JvmStatic lets Java call it as a static method.
 */
package util

import kotlin.math.roundToLong

object MathUtils {

    /** Rounds to two decimal places, e.g. 0.12549 gives 0.13; PTZ speeds are sent with them. */
    @JvmStatic
    fun round(value: Double): Double = (value * 100.0).roundToLong() / 100.0
}

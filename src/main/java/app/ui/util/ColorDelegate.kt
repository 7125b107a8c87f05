/*
 * Lets a fragment declare a colour property before it has a context.
 */
package app.ui.util

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** A property that reads the colour resource [colorRes] from the fragment's context on first use. */
fun colorDelegate(colorRes: Int, fragment: Fragment): ReadOnlyProperty<Any?, Int> {
    // Resolved once per delegate; reading it before the fragment is attached makes requireContext
    // throw.
    val color by lazy { ContextCompat.getColor(fragment.requireContext(), colorRes) }
    return ReadOnlyProperty { _, _ -> color }
}

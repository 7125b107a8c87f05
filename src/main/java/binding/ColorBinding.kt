/*
 * Works like colorDelegate but for views; getColor runs once, on the property's first read.
 */
package binding

import android.view.View
import kotlin.properties.ReadOnlyProperty

/**
 * A property that reads the colour resource [colorRes] from the view's context on first use.
 */
fun bindColor(view: View, colorRes: Int): ReadOnlyProperty<Any?, Int> {
    val color by lazy { view.context.getColor(colorRes) }
    return ReadOnlyProperty { _, _ -> color }
}

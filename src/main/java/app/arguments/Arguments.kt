package app.arguments

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Delegate reading the [key] argument of [fragment] when first read; an absent or null argument
 * throws, as a required argument.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> argument(fragment: Fragment, key: String): ReadOnlyProperty<Any?, T> = ReadOnlyProperty { _, _ ->
    fragment.arguments?.get(key) as T? ?: throw IllegalStateException("Required argument $key must not be null")
}

/*
 * Helpers any Fragment can call to check form factor and to read arguments lazily.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment

/** Screens at least 600 dp wide on their shortest side are tablets. */
fun Fragment.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/**
 * The exact complement: 599 dp is a phone, 600 dp a tablet.
 */
fun Fragment.isPhone(): Boolean = !isTablet()

/** The fragment argument [key], read on first use. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.lazyArgument(key: String): Lazy<T> = lazy { requireArguments().get(key) as T }

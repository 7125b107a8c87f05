package net.rendadex.mobile.util.extensions

import s2.l_2

/** Simple wrapper for an array of content. */
@l_2(generateAdapter = true)
data class ArrayContent<T>(val content: List<T>)

/*
 * Builds an ArrayContent<T> from the reader. The value under the name content is parsed by
 * listAdapter, any other name is skipped, and content must be both present and non-null.
 */
package net.rendadex.mobile.util.extensions

import s1.m0_2
import s2.D
import s2.k_2
import s2.n_2
import s2.y_2
import u2.e
import x2.u_2
import java.lang.reflect.Type

@Suppress("DEPRECATION", "NO_REFLECTION_IN_CLASS_PATH", "LocalVariableName", "RedundantVisibilityModifier")
public class ArrayContentJsonAdapter<T>(moshi: y_2, types: Array<out Type>) :
        k_2<ArrayContent<T>>() {

    /**
     * Exactly one type argument is required because types[0] becomes the element type for
     * listAdapter; passing two types fails with a message reporting 2.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic " +
                    "type variables [T], but received ${types.size}"
        }
    }

    private val options: m0_2 = m0_2.f("content")

    private val listAdapter: k_2<List<T>> = moshi.c(D.e(MutableList::class.java, types[0]),
            u_2.n, "content")

    override fun a(reader: n_2): ArrayContent<T> {
        reader.c()
        var content: List<T>? = null
        while (reader.q()) {
            when (reader.Q(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.S()
                    reader.X()
                }
                0 -> {
                    content = listAdapter.a(reader)
                    // A null value throws here, while a content name that never appears throws
                    // after the loop instead.
                    if (content == null) throw e.j("content", "content", reader)
                }
            }
        }
        reader.j()
        return ArrayContent(
                content = content ?: throw e.e("content", "content", reader)
        )
    }
    override fun toString(): String = "GeneratedJsonAdapter(ArrayContent)"
}

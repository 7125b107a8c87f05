/*
 * Builds a BrandingVersion from the reader by reading the single version name as a Long through
 * longAdapter and skipping every other name.
 */
package net.rendadex.mobile.util.extensions

import s1.m0_2
import s2.k_2
import s2.n_2
import s2.y_2
import u2.e
import x2.u_2

@Suppress("DEPRECATION", "NO_REFLECTION_IN_CLASS_PATH", "LocalVariableName", "RedundantVisibilityModifier")
public class BrandingVersionJsonAdapter(moshi: y_2) : k_2<BrandingVersion>() {
    private val options: m0_2 = m0_2.f("version")

    /**
     * Requested for the primitive long type, which matches the non-null Long property.
     */
    private val longAdapter: k_2<Long> = moshi.c(Long::class.javaPrimitiveType, u_2.n, "version")

    override fun a(reader: n_2): BrandingVersion {
        reader.c()
        var version: Long? = null
        while (reader.q()) {
            when (reader.Q(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.S()
                    reader.X()
                }
                0 -> {
                    version = longAdapter.a(reader)
                    // An explicit null fails here and an absent version fails after the loop, so
                    // the returned object always carries a value.
                    if (version == null) throw e.j("version", "version", reader)
                }
            }
        }
        reader.j()
        return BrandingVersion(
                version = version ?: throw e.e("version", "version", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrandingVersion)"
}

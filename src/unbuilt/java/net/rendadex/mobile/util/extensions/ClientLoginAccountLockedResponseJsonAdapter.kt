package net.rendadex.mobile.util.extensions

import s1.m0_2
import s2.k_2
import s2.n_2
import s2.y_2
import u2.e
import x2.u_2

@Suppress("DEPRECATION", "NO_REFLECTION_IN_CLASS_PATH", "LocalVariableName", "RedundantVisibilityModifier")
public class ClientLoginAccountLockedResponseJsonAdapter(moshi: y_2) :
        k_2<ClientLoginAccountLockedResponse>() {
    /**
     * Branch numbers below follow this order of names.
     */
    private val options: m0_2 = m0_2.f("userName", "locked", "lockoutEndTime")

    private val stringAdapter: k_2<String> = moshi.c(String::class.java, u_2.n, "userName")

    private val booleanAdapter: k_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType, u_2.n,
            "locked")

    private val longAdapter: k_2<Long> = moshi.c(Long::class.javaPrimitiveType, u_2.n,
            "lockoutEndTime")

    override fun a(reader: n_2): ClientLoginAccountLockedResponse {
        reader.c()
        var userName: String? = null
        var locked: Boolean? = null
        var lockoutEndTime: Long? = null
        while (reader.q()) {
            when (reader.Q(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.S()
                    reader.X()
                }
                0 -> {
                    userName = stringAdapter.a(reader)
                    if (userName == null) throw e.j("userName", "userName", reader)
                }
                1 -> {
                    locked = booleanAdapter.a(reader)
                    if (locked == null) throw e.j("locked", "locked", reader)
                }
                2 -> {
                    lockoutEndTime = longAdapter.a(reader)
                    if (lockoutEndTime == null) throw e.j("lockoutEndTime", "lockoutEndTime",
                            reader)
                }
            }
        }
        reader.j()
        // All three fields are required and have no defaults, so there is no mask path. A missing
        // key throws with its name.
        return ClientLoginAccountLockedResponse(
                userName = userName ?: throw e.e("userName", "userName", reader),
                locked = locked ?: throw e.e("locked", "locked", reader),
                lockoutEndTime = lockoutEndTime ?: throw e.e("lockoutEndTime", "lockoutEndTime",
                        reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientLoginAccountLockedResponse)"
}

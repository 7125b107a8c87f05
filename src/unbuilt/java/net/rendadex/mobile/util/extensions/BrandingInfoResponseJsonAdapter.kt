/*
 * Builds a BrandingInfoResponse from the reader, mapping the android-prefixed JSON names onto the
 * shorter property names and skipping unknown names. Each field that is read clears one bit in
 * _mask. If all seven were read, the primary constructor is called; otherwise a constructor found
 * by reflection, which also takes the mask, fills in the declared defaults for the missing ones.
 * That constructor is looked up once and cached in constructorRef.
 */
package net.rendadex.mobile.util.extensions

import s1.m0_2
import s2.k_2
import s2.n_2
import s2.y_2
import u2.e
import x2.u_2
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "NO_REFLECTION_IN_CLASS_PATH", "LocalVariableName", "RedundantVisibilityModifier")
public class BrandingInfoResponseJsonAdapter(moshi: y_2) : k_2<BrandingInfoResponse>() {
    /**
     * A name's position in this list is its branch number in the reader loop, so index 3,
     * androidSplashBackgroundColor, feeds splashBackgroundColor.
     */
    private val options: m0_2 = m0_2.f("tenantId", "version", "webServicesName",
          "androidSplashBackgroundColor", "androidLoginBackgroundColor", "androidLoginButtonColor",
          "androidLoginButtonTextColor")

    private val stringAdapter: k_2<String> = moshi.c(String::class.java, u_2.n, "tenantId")

    /**
     * Kept separate because version is the only nullable property.
     */
    private val versionAdapter: k_2<BrandingVersion?> = moshi.c(BrandingVersion::class.java, u_2.n,
          "version")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * calls may each do the lookup and get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BrandingInfoResponse>? = null

    override fun a(reader: n_2): BrandingInfoResponse {
        // Starts with all 32 bits set; bits 0 to 6 follow the property order from tenantId through
        // loginButtonTextColor.
        var _mask = -1
        reader.c()
        var tenantId: String? = null
        var version: BrandingVersion? = null
        var webServicesName: String? = null
        var splashBackgroundColor: String? = null
        var loginBackgroundColor: String? = null
        var loginButtonColor: String? = null
        var loginButtonTextColor: String? = null
        while (reader.q()) {
            when (reader.Q(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.S()
                    reader.X()
                }
                0 -> {
                    tenantId = stringAdapter.a(reader)
                    if (tenantId == null) throw e.j("tenantId", "tenantId", reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // Unlike the string fields, an explicit null is kept here, and it still counts
                    // as present because bit 1 is cleared.
                    version = versionAdapter.a(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    webServicesName = stringAdapter.a(reader)
                    if (webServicesName == null) throw e.j("webServicesName", "webServicesName", reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    splashBackgroundColor = stringAdapter.a(reader)
                    if (splashBackgroundColor == null) throw e.j("splashBackgroundColor",
                            "androidSplashBackgroundColor", reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    loginBackgroundColor = stringAdapter.a(reader)
                    if (loginBackgroundColor == null) throw e.j("loginBackgroundColor",
                            "androidLoginBackgroundColor", reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    loginButtonColor = stringAdapter.a(reader)
                    if (loginButtonColor == null) throw e.j("loginButtonColor",
                            "androidLoginButtonColor", reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }
                6 -> {
                    loginButtonTextColor = stringAdapter.a(reader)
                    if (loginButtonTextColor == null) throw e.j("loginButtonTextColor",
                            "androidLoginButtonTextColor", reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.j()
        // 0xffffff80 is -1 with the low seven bits cleared, so this path runs only when every
        // property appeared, which is what makes the !! assertions hold.
        return if (_mask == 0xffffff80.toInt()) {
            BrandingInfoResponse(
                tenantId = tenantId!!,
                version = version,
                webServicesName = webServicesName!!,
                splashBackgroundColor = splashBackgroundColor!!,
                loginBackgroundColor = loginBackgroundColor!!,
                loginButtonColor = loginButtonColor!!,
                loginButtonTextColor = loginButtonTextColor!!
            )
        } else {
            // If the JSON holds only tenantId and version, _mask is 0xfffffffc. Kotlin's defaults
            // constructor treats the still-set bits 2 to 6 as properties to default, so
            // webServicesName and the four colors become empty strings.
            val localConstructorRef = constructorRef
            val constructorToUse =
                    localConstructorRef ?: BrandingInfoResponse::class.java.getDeclaredConstructor(String::class.java, BrandingVersion::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, e.c).also { constructorRef = it }
            // Unread locals are passed as null and replaced by their defaults, and the trailing
            // null fills the constructor's last parameter.
            constructorToUse.newInstance(
                tenantId,
                version,
                webServicesName,
                splashBackgroundColor,
                loginBackgroundColor,
                loginButtonColor,
                loginButtonTextColor,
                _mask,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrandingInfoResponse)"
}

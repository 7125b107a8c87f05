package session

import accounts.CloudTarget
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The root URL of the cloud API. The target starts from "cloud_api_target" in oe_prefs; Support
 * Tools sets [target] and stores the new id.
 */
class CloudEndpoint(val context: Context) {

    val target = MutableStateFlow(
        CloudTarget.byId[context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getInt("cloud_api_target", 0)]
            ?: CloudTarget.Production
    )

    val changes: Flow<CloudTarget> get() = target

    /**
     * A builder on the target's root, to which callers add "api/..." path segments. A Custom
     * target whose stored URL does not parse falls back to Production.
     */
    fun urlBuilder(): HttpUrl.Builder {
        val current = target.value
        val root = if (current == CloudTarget.Custom) {
            context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getString("cloud_api_custom_target", null)?.trim()?.toHttpUrlOrNull()
        } else {
            current.root!!.toHttpUrl()
        }
        return (root ?: CloudTarget.Production.root!!.toHttpUrl()).newBuilder()
    }
}

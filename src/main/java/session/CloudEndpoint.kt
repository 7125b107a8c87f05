/*
 * Works out the cloud API root from the chosen target and, under Custom, from a stored address.
 * target is a state flow seeded from oe_prefs, and urlBuilder reads it afresh on each call and
 * returns a new builder. changes merges two sources into root strings: the target's emissions and
 * every oe_prefs change. It drops a root equal to the one sent just before.
 */
package session

import accounts.CloudTarget
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The root URL of the cloud API. The target starts from "cloud_api_target" in oe_prefs; Support
 * Tools sets [target] and stores the new id.
 */
class CloudEndpoint(val context: Context) {

    /**
     * A stored id with no matching target falls back to Production.
     */
    val target = MutableStateFlow(
        CloudTarget.byId[context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getInt("cloud_api_target", 0)]
            ?: CloudTarget.Production
    )

    /**
     * The root, again whenever it changes: a new target, or a new custom address under Custom
     * (setting Custom again does not make the target emit).
     */
    val changes: Flow<String> get() = callbackFlow {
        val prefs = context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE)
        // Fires on any key in oe_prefs, not only the custom address, and distinctUntilChanged
        // drops the emissions that leave the root unchanged.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(urlBuilder().toString()) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // A StateFlow gives its current value first, so the starting root is sent as soon as
        // collection begins.
        launch { target.collect { send(urlBuilder().toString()) } }
        // Unregisters the listener when the collector stops, so the listener lives no longer than
        // the collection does.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /**
     * A builder on the target's root, to which callers add "api/..." path segments. A Custom
     * target whose stored URL does not parse falls back to Production.
     */
    fun urlBuilder(): HttpUrl.Builder {
        val current = target.value
        val root = if (current == CloudTarget.Custom) {
            // Trimmed before parsing; an address that is missing or won't parse gives null and so
            // the Production fallback below.
            context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getString("cloud_api_custom_target", null)?.trim()?.toHttpUrlOrNull()
        } else {
            // Every target other than Custom must carry a root, or !! throws here.
            current.root!!.toHttpUrl()
        }
        return (root ?: CloudTarget.Production.root!!.toHttpUrl()).newBuilder()
    }
}

/*
 * Moshi-mapped alert rule entry that exposes its private id through the NamedItem getId override.
 */
package net.rendadex.mobile.util.extensions

import model.NamedItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertRuleEnumerationResponseObject(
    private val id: String,
    override val name: String,
    val enabled: Boolean
) : NamedItem {
    override fun getId(): String = id
}
